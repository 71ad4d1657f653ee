/*
 * Compares and divides BigDecimal amounts at two decimal places, rounding half-up before every
 * comparison, and moves rounding leftovers from split amounts onto one item. Each predicate ends
 * in the three-argument compareTo, so DEFAULT_SCALE sets how close two values must be to count as
 * equal.
 */
package br.com.ralronex.orcamento.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class PrecisionUtils {

  public static final int DEFAULT_SCALE = 2;
  public static final Long CEM = 100L;

  private PrecisionUtils() {}

  /**
   * Both sides are rounded before comparing, so at scale 2 the values 1.004 and 1.00 are equal,
   * while 1.005 rounds to 1.01 and is greater. BigDecimal.compareTo ignores scale, so 1.0 and 1.00
   * are also equal.
   */
  public static int compareTo(BigDecimal value1, BigDecimal value2, int scale) {
    return value1
        .setScale(scale, RoundingMode.HALF_UP)
        .compareTo(value2.setScale(scale, RoundingMode.HALF_UP));
  }

  public static int compareTo(BigDecimal value1, BigDecimal value2) {
    return compareTo(value1, value2, DEFAULT_SCALE);
  }

  public static boolean isEquals(BigDecimal value1, BigDecimal value2, int scale) {
    return compareTo(value1, value2, scale) == 0;
  }

  public static boolean isEquals(BigDecimal value1, BigDecimal value2) {
    return isEquals(value1, value2, DEFAULT_SCALE);
  }

  public static boolean isBiggerThanZero(BigDecimal value) {
    return compareTo(value, BigDecimal.ZERO, DEFAULT_SCALE) > 0;
  }

  public static boolean isLowerThanZero(BigDecimal value) {
    return compareTo(value, BigDecimal.ZERO, DEFAULT_SCALE) < 0;
  }

  public static boolean isDifferent(BigDecimal value1, BigDecimal value2) {
    return !isEquals(value1, value2, DEFAULT_SCALE);
  }

  public static boolean isLowerOrEqualThanZero(BigDecimal value) {
    return isLowerThanZero(value) || isEquals(value, BigDecimal.ZERO);
  }

  public static boolean isLowerThan(BigDecimal value1, BigDecimal value2) {
    return compareTo(value1, value2) < 0;
  }

  public static boolean isBiggerThan(BigDecimal value1, BigDecimal value2) {
    return compareTo(value1, value2) > 0;
  }

  public static BigDecimal divideSafe(BigDecimal dividendo, BigDecimal divisor) {
    // A divisor that rounds to zero, such as 0.004, also returns zero instead of dividing.
    if (isEquals(divisor, BigDecimal.ZERO)) return BigDecimal.ZERO;

    return dividendo.divide(divisor, DEFAULT_SCALE, RoundingMode.HALF_UP);
  }

  // Applies the gap between valorTotal and the sum of the items' values to the item with the largest percentage.
  public static <T> void ajustarDiferencaNoMaiorPercentual(
      List<T> itens,
      BigDecimal valorTotal,
      Function<T, BigDecimal> percentualExtractor,
      Function<T, BigDecimal> valorExtractor,
      BiFunction<T, BigDecimal, T> aplicarDiferenca) {
    // The list must be mutable, because set replaces the chosen item.
    if (itens.isEmpty()) return;

    BigDecimal somaAtual =
        itens.stream()
            .map(valorExtractor)
            .reduce(BigDecimal.ZERO, BigDecimal::add);

    BigDecimal diferenca = valorTotal.subtract(somaAtual);

    // A gap below half a cent, such as 0.004, counts as zero and leaves the items unchanged.
    // Example: a total of 100.00 split into three items of 33.33 leaves a gap of 0.01.
    if (isEquals(diferenca, BigDecimal.ZERO)) return;

    // Percentages that round to the same two-decimal value count as ties.
    T maiorPercentual =
        Collections.max(
            itens,
            Comparator.comparing(percentualExtractor, PrecisionUtils::compareTo));

    // indexOf uses equals, so the first element equal to the chosen item is the one replaced.
    itens.set(itens.indexOf(maiorPercentual), aplicarDiferenca.apply(maiorPercentual, diferenca));
  }
}
