package com.lanrera.utils;

import java.nio.charset.Charset;

/**
 * Base64 text of a string's UTF-8 bytes, as the server expects passwords.
 */
public class Base64 {

    public static String encodeToBase64(String text) {
        return android.util.Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), android.util.Base64.NO_WRAP);
    }
}
