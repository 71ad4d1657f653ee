/*
 * Converts text so it can be encoded in both windows-1252 and ISO-8859-1, trying progressively
 * harsher steps and returning at the first one that passes isStrSafe.
 */
package br.com.ralronex.portaltransparencia.utils;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Slf4j
public final class CharsetConverterUtils {
    private static final Charset CHARSET_1252 = Charset.forName("windows-1252");

    public static String sanitize(final String oldString) {
        if (Objects.isNull(oldString))
            return null;
        if (isStrSafe(oldString))
            return oldString;

        // NFKC folds compatibility characters into plain forms, for example the ligature ﬁ into
        // fi.
        var newString = Normalizer.normalize(CharBuffer.wrap(oldString), Normalizer.Form.NFKC);
        if (isStrSafe(newString))
            return newString;

        // Reinterprets the ISO-8859-1 bytes as windows-1252; characters with no ISO-8859-1 byte
        // are replaced while encoding.
        newString = StringUtils.toEncodedString(
                newString.getBytes(StandardCharsets.ISO_8859_1), CHARSET_1252);
        if (isStrSafe(newString))
            return newString;

        // Last resort round trip: anything windows-1252 cannot encode becomes the encoder's
        // replacement, and the result is returned without another check.
        return new String(newString.getBytes(CHARSET_1252), CHARSET_1252);
    }

    public static boolean isStrSafe(String str) {
        CharsetEncoder encoder = CHARSET_1252.newEncoder();
        if (!encoder.canEncode(str))
            return false;

        encoder = StandardCharsets.ISO_8859_1.newEncoder();
        return encoder.canEncode(str);
    }
}
