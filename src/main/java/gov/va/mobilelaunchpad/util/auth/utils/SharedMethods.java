/*
 * Two static string helpers: one drains an InputStream into a String, the other tests for null or
 * empty.
 */
package gov.va.mobilelaunchpad.util.auth.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SharedMethods {

    /**
     * Reads the whole stream as UTF-8 text. The caller closes the stream.
     */
    public static String convertStreamToString(InputStream inputStream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads 4096-byte chunks until read returns -1 at end of stream, writing only the length
        // actually read each time, so a short last chunk adds no stale bytes.
        byte[] buffer = new byte[4096];
        try {
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * True for null or "".
     */
    public static boolean nullEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
