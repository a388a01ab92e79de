package com.quavafen.callshow;

/**
 * Wraps the code's hidden strings. The literals it is given were emptied; it hands each back
 * as it is and decodes nothing.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
