package br.com.ralronex.core.utils;

/**
 * The dbconfig file of a production installation keeps its passwords encoded. The encoding is
 * the maker's own and is not reproduced here: a blank password passes as it is, an encoded one is
 * refused.
 */
public final class Cipher {

    private Cipher() {
    }

    public static String xorDecodeHex(final String value) {
        if (value == null || value.isBlank()) {
            return value;
        }
        throw new UnsupportedOperationException("Encoded dbconfig passwords are not supported by this build");
    }
}
