/*
 * Trims the input, Base64-decodes it with Android's default flags and reads the bytes as UTF-8;
 * malformed Base64 makes Base64.decode throw IllegalArgumentException.
 */
package com.cd.statussaver.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The MX TakaTak share page answers with its post data Base64-encoded.
 */
public class StringDecoder {

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
