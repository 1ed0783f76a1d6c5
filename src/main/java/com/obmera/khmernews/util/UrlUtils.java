package com.obmera.khmernews.util;

public final class UrlUtils {

    private static final String ALLOWED = "_-!.~'()*";

    /**
     * Whether the text holds characters that a URL path must encode. Letters and digits of ASCII,
     * the marks in ALLOWED and complete %XX escapes need none, so encoded text is left as it is.
     */
    public static boolean needsEncoding(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2))) {
                i += 2;
            } else if (!(c < 128 && (Character.isLetterOrDigit(c) || ALLOWED.indexOf(c) >= 0))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0 && c < 128;
    }
}
