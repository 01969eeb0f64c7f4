/*
 * Reads an input stream to its end, 512 bytes at a time, and decodes the bytes with the platform
 * default charset; the stream is not closed here.
 */
package com.evrerel.core.android.integration.identity.session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        while (true) {
            int count = is.read(buffer);
            // read returns -1 only at end of stream, so a zero-length read just loops again.
            if (count == -1) {
                return new String(output.toByteArray());
            }
            output.write(buffer, 0, count);
        }
    }
}
