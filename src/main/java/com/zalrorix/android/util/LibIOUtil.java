/*
 * Turns a whole reply stream into text; BaseMenHuJsonHelper.request feeds it the body that
 * BaseXmlServiceHelper.post returns.
 */
package com.zalrorix.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class LibIOUtil {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String convertStreamToStr(InputStream is) {

        // The stream is closed here on success or failure, so the caller must not read it
        // afterwards.
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps intact a UTF-8 character that is split across two
            // 4096-byte reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapping the failure in UncheckedIOException lets the method declare no checked
            // exception.
            throw new UncheckedIOException(e);
        }
    }
}
