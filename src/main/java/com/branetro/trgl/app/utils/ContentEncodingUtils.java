/*
 * Detects a gzip Content-Encoding header and inflates the whole body into memory.
 */
package com.branetro.trgl.app.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;

/**
 * Gzip handling for response bodies that arrive still compressed.
 */
public class ContentEncodingUtils {

    public static boolean isEncoded(Headers headers) {
        // A missing header gives null, which equalsIgnoreCase treats as no match, so the body
        // counts as plain.
        return "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
    }

    public static byte[] decode(byte[] data) throws IOException {
        // The constructor already reads the gzip header and throws IOException when the data is
        // not gzip. The finally block closes the stream if any read fails.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
