package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the magazine's web hosts (feeds and images on www. and tv.magazine.example). It answers on
 * 127.0.0.1:80, where stubs/hosts points those names, and serves the files kept under stubs/sites/&lt;host&gt;/.
 */
public final class StubServer {

	private static final Path SITES = Paths.get("stubs", "sites").toAbsolutePath();

	private static HttpServer http;

	private StubServer() {
	}

	/** Starts the server once; a server that another test sandbox of this JVM started is left serving. */
	public static synchronized void start() throws IOException {
		if (http != null) {
			return;
		}
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException alreadyServing) {
			return;
		}
		http.createContext("/", StubServer::serveFile);
		http.start();
	}

	/** Stops the server, so that the app's requests fail as with a host that is down. */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	private static void serveFile(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		Path file = SITES.resolve(host + exchange.getRequestURI().getPath()).normalize();
		if (!file.startsWith(SITES) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png") ? "image/png" : "application/rss+xml");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
