package com.evrerel.core.android.integration.identity.session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    /**
     * Reads to end of stream in 512-byte chunks and decodes with the platform default charset. The
     * caller must close the stream.
     */
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[512];
        while (true) {
            int n = is.read(b);
            if (n == -1) {
                return new String(bo.toByteArray());
            }
            bo.write(b, 0, n);
        }
    }
}
