/*
 * Converts between byte arrays and standard Base64 text, using the A-Z, a-z, 0-9, '+', '/'
 * alphabet with '=' padding. encode works in three-byte groups and adds a space after every sixty
 * output characters. decode hands the string to decodeToStream, which maps each character through
 * decodeSextet and skips whitespace between four-character groups, so text spaced that way decodes
 * again.
 */
package com.branetro.trgl.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Utils {
    /**
     * The index of a character is its 6-bit value: 0-25 upper case, 26-51 lower case, 52-61
     * digits, 62 '+', 63 '/'; decodeSextet is the inverse mapping.
     */
    private final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * 将字节数组转换为base64字符串
     */
    public static String encode(byte[] in) {
        int iLen = in.length;
        StringBuffer out;
        int ip;
        // The capacity is only a starting size; the output is about 4/3 of the input plus spaces,
        // and StringBuffer grows as needed.
        out = new StringBuffer(iLen * 3 / 2);
        int i0, i1, i2;
        int line = 0;
        ip = 0;
        // The loop takes whole three-byte groups only. For empty input iEnd is -3, so nothing
        // runs, neither tail branch matches, and an empty string is returned.
        int iEnd = iLen - 3;
        while (ip <= iEnd) {
            // Masking with 0xff turns signed bytes into 0-255, so the right shifts below bring in
            // no sign bits.
            i0 = in[ip++] & 0xff;
            i1 = in[ip++] & 0xff;
            i2 = in[ip++] & 0xff;
            // The 24 bits of three bytes are split into four 6-bit indexes, high bits first; &
            // 0x3f drops the bits shifted in from the neighbouring byte.
            out.append(ALPHABET[(i0 >> 2) & 0x3f]);
            out.append(ALPHABET[((i0 << 4) | (i1 >> 4)) & 0x3f]);
            out.append(ALPHABET[((i1 << 2) | (i2 >> 6)) & 0x3f]);
            out.append(ALPHABET[i2 & 0x3f]);
            // a space after every 15 groups of four characters
            if (line++ >= 14) {
                line = 0;
                out.append(" ");
            }
        }
        // Two leftover bytes give 16 bits; two zero bits are added to make three characters,
        // followed by one '='.
        if (ip == iLen - 2) {
            i0 = in[ip++] & 0xff;
            i1 = in[ip++] & 0xff;
            out.append(ALPHABET[(i0 >> 2) & 0x3f]);
            out.append(ALPHABET[((i0 << 4) | (i1 >> 4)) & 0x3f]);
            out.append(ALPHABET[((i1 << 2)) & 0x3f]);
            out.append("=");
        } else if (ip == iLen - 1) {
            i0 = in[ip++] & 0xff;
            out.append(ALPHABET[(i0 >> 2) & 0x3f]);
            out.append(ALPHABET[((i0 << 4)) & 0x3f]);
            out.append("==");
        }
        return out.toString();
    }

    /**
     * Maps one Base64 character back to its 6-bit value. '=' counts as 0, so padding adds no bits.
     * Any other character throws RuntimeException, and that includes whitespace inside a group.
     */
    private static int decodeSextet(char ch) {
        if ((ch >= 'A') && (ch <= 'Z')) {
            return ch - 'A';
        } else if ((ch >= 'a') && (ch <= 'z')) {
            return ch + 26 - 'a';
        } else {
            if ((ch >= '0') && (ch <= '9')) {
                return ch + 52 - '0';
            } else {
                if (ch == '+') {
                    return 62;
                } else {
                    if (ch == '/') {
                        return 63;
                    } else {
                        if (ch == '=') {
                            return 0;
                        } else {
                            throw new RuntimeException("unexpected code: " + ch);
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the given Base64 encoded String to a new byte array. The byte
     * array holding the decoded data is returned.
     */

    public static byte[] decode(String s) {

        // Collects the decoded bytes in memory. An IOException from decodeToStream is rethrown
        // unchecked. A failing close is only logged, because the bytes have already been copied
        // out.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeToStream(s, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err
                    .println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decodeToStream(String s, OutputStream out)
            throws IOException {

        int sLen = s.length();
        int sIx = 0;
        // Leading characters at or below space, such as spaces, tabs and line breaks, are skipped;
        // an empty or all-whitespace string writes nothing.
        while ((sIx < sLen) && (s.charAt(sIx) <= ' ')) {
            sIx++;
        }
        if (sIx == sLen) {
            return;
        }

        // Chunks of 4 encoded characters are decoded into chunks of 3 octets
        while (true) {
            // Each group must have four characters, and a string that ends partway through a group
            // fails with an index exception from charAt; the four sextets are packed into one
            // 24-bit value d.
            int d = decodeSextet(s.charAt(sIx++)) << 18;
            d += decodeSextet(s.charAt(sIx++)) << 12;
            d += decodeSextet(s.charAt(sIx++)) << 6;
            d += decodeSextet(s.charAt(sIx++));

            // Tracing "/w==": d = 63 << 18 + 48 << 12, so d >> 16 = 255 is written, and the '=' in
            // the third slot stops decoding after that single byte.
            out.write((d >> 16) & 0xff);
            if (s.charAt(sIx - 2) == '=') {
                break;
            }
            out.write((d >> 8) & 0xff);
            // A '=' only in the fourth slot means two bytes. Any padding ends decoding, so text
            // after a padded group is ignored.
            if (s.charAt(sIx - 1) == '=') {
                break;
            }
            out.write(d & 0xff);

            // Whitespace between groups is skipped here, which lets the spaces inserted by encode
            // through; reaching the end of the string ends the loop.
            while ((sIx < sLen) && (s.charAt(sIx) <= ' ')) {
                sIx++;
            }
            if (sIx == sLen) {
                break;
            }
        }
    }
}
