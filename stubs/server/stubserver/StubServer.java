package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the hosts that the app names, on 127.0.0.1:80 (http) and :443 (https, with the key in
 * stubs/server/stand-in.p12 that stubs/trust.p12 trusts), where stubs/hosts points those names. By the Host header:
 * the comment service (EchoService), the identity service and the Yahoo profile query (IdentityService), the Twitter
 * and Yahoo sign-in (OAuthService); otherwise the files kept under stubs/sites/&lt;host&gt;/, such as the feeds and
 * images of www. and tv.magazine.example.
 */
public final class StubServer {

	private static final char[] PASSWORD = "stand-in".toCharArray();

	private static final Path SITES = Paths.get("stubs", "sites").toAbsolutePath();

	private static HttpServer http;

	private static HttpsServer https;

	private StubServer() {
	}

	/** Starts the servers once and resets the comments to their seed; servers that another test sandbox of this JVM started are left serving. */
	public static synchronized void start() throws Exception {
		EchoService.load();
		IdentityService.reset();
		if (http != null) {
			return;
		}
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (BindException alreadyServing) {
			return;
		}
		KeyStore key = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get("stubs", "server", "stand-in.p12"))) {
			key.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(key, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : new HttpServer[] {http, https}) {
			server.createContext("/", StubServer::serve);
			server.start();
		}
	}

	/** Stops the servers, so that the app's requests fail as with hosts that are down. */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			https.stop(0);
			http = null;
		}
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		if (host.endsWith("echoenabled.com")) {
			EchoService.handle(exchange);
		} else if (host.startsWith("id")) {
			IdentityService.handle(exchange);
		} else if (host.equals("query.yahooapis.com")) {
			IdentityService.yahooProfile(exchange);
		} else if (host.equals("api.twitter.com") || host.equals("api.login.yahoo.com")) {
			OAuthService.handle(exchange);
		} else {
			serveFile(exchange, host);
		}
	}

	/** The form or query parameters of a request, decoded; one value a name. */
	static Map<String, String> params(String query) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return params;
	}

	static void notFound(HttpExchange exchange) throws IOException {
		exchange.sendResponseHeaders(404, -1);
		exchange.close();
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void serveFile(HttpExchange exchange, String host) throws IOException {
		Path file = SITES.resolve(host + exchange.getRequestURI().getPath());
		if (!Files.isRegularFile(file)) {
			notFound(exchange);
			return;
		}
		boolean image = file.toString().endsWith(".png") || file.toString().endsWith(".gif");
		send(exchange, image ? "image/png" : "application/rss+xml", Files.readAllBytes(file));
	}
}
