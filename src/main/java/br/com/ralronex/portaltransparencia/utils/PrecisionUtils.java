/*
 * Compares BigDecimal values after rounding both to a scale, two decimals by default, with
 * HALF_UP, so differences below that scale count as equal.
 */
package br.com.ralronex.portaltransparencia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class PrecisionUtils {

    private static final int DEFAULT_SCALE = 2;

    /**
     * Rounding happens before comparing, and compareTo ignores scale: at scale 2, 1.005 rounds to
     * 1.01 and equals 1.01, and 2.0 equals 2.00.
     */
    public static int compareTo(final BigDecimal value1, final BigDecimal value2, int scale) {
        return value1.setScale(scale, RoundingMode.HALF_UP)
                     .compareTo(value2.setScale(scale, RoundingMode.HALF_UP));
    }

    public static int compareTo(final BigDecimal value1, final BigDecimal value2) {
        return compareTo(value1, value2, DEFAULT_SCALE);
    }

    public static Boolean isEquals(final BigDecimal value1, final BigDecimal value2, int scale) {
        return compareTo(value1, value2, scale) == 0;
    }

    public static Boolean isEquals(final BigDecimal value1, final BigDecimal value2) {
        return isEquals(value1, value2, DEFAULT_SCALE);
    }

    public static Boolean isBiggerThanZero(final BigDecimal value) {
        return compareTo(value, BigDecimal.ZERO, DEFAULT_SCALE) > 0;
    }

    public static Boolean isLowerThanZero(final BigDecimal value) {
        return compareTo(value, BigDecimal.ZERO, DEFAULT_SCALE) < 0;
    }

    /**
     * The rounded value decides: 0.004 rounds to 0.00 and is not different from zero, while -0.005
     * rounds away from zero to -0.01 and is.
     */
    public static Boolean isDifferentFromZero(final BigDecimal value) {
        return isBiggerThanZero(value) || isLowerThanZero(value);
    }

}
