/*
 * Exercises the static helpers of the core library directly, with no Spring context:
 * document-number cleanup, decimal rounding with null handling, date conversions and month bounds,
 * and text normalisation. Each case pins the exact value or string a caller receives. A change of
 * rounding, scale or null policy in a helper therefore fails here.
 */
package br.com.ralronex.portaltransparencia.core;

import static org.assertj.core.api.Assertions.assertThat;

import br.com.ralronex.core.utils.CpfCnpjUtils;
import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.core.utils.StringUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The helpers of the core library as their callers use them.
 */
class CoreUtilsTest {

	@Test
	void cpfCnpjKeepsOnlyTheDocumentCharacters() {
		// Masks are stripped: the dots, dash and slash of a CPF or CNPJ are removed.
		assertThat(CpfCnpjUtils.normalizeNumbers("123.456.789-09")).isEqualTo("12345678909");
		assertThat(CpfCnpjUtils.normalizeNumbers("11.222.333/0001-81")).isEqualTo("11222333000181");
		// A null document stays null; it does not become an empty string.
		assertThat(CpfCnpjUtils.normalizeNumbers(null)).isNull();
		// The alphanumeric form keeps letters and upper-cases them.
		assertThat(CpfCnpjUtils.normalizeAlphaNumeric("12.abc.345/01de-35")).isEqualTo("12ABC34501DE35");
		assertThat(CpfCnpjUtils.normalizeAlphaNumeric(null)).isNull();
	}

	@Test
	void numberUtilsRoundsAndReadsNullAsZero() {
		// hasToString checks the scale as well as the value, so 0.30 must keep its trailing zero.
		// 0.2999999 is not a tie and goes up to 0.30.
		assertThat(NumberUtils.formatBigDecimal(new BigDecimal("0.2999999"))).isEqualByComparingTo("0.30")
				.hasToString("0.30");
		// 2.345 gives 2.34 here but 2.35 from formatBigDecimalRound, so the two helpers differ on
		// a tie at the third decimal place.
		assertThat(NumberUtils.formatBigDecimal(new BigDecimal("2.345"))).hasToString("2.34");
		// Null reads as zero with two places, giving 0.00 rather than null.
		assertThat(NumberUtils.formatBigDecimal(null)).hasToString("0.00");
		// The overload with a scale keeps that many places: 1.23456 at 4 gives 1.2346.
		assertThat(NumberUtils.formatBigDecimal(new BigDecimal("1.23456"), 4)).hasToString("1.2346");
		assertThat(NumberUtils.formatBigDecimalRound(new BigDecimal("2.345"))).hasToString("2.35");
		assertThat(NumberUtils.formatBigDecimalRound(null)).hasToString("0.00");
		// isBiggerThanZero accepts BigDecimal, double and long alike and is strictly positive.
		// Zero, negatives and null all give false.
		assertThat(NumberUtils.isBiggerThanZero(new BigDecimal("0.01"))).isTrue();
		assertThat(NumberUtils.isBiggerThanZero(BigDecimal.ZERO)).isFalse();
		assertThat(NumberUtils.isBiggerThanZero(0.5d)).isTrue();
		assertThat(NumberUtils.isBiggerThanZero(-1L)).isFalse();
		assertThat(NumberUtils.isBiggerThanZero(null)).isFalse();
		// toLong trims before parsing and gives 0 for text it can't parse. The two-argument form
		// returns its default for null.
		assertThat(NumberUtils.toLong(" 42 ")).isEqualTo(42L);
		assertThat(NumberUtils.toLong("abc")).isZero();
		assertThat(NumberUtils.toLong(null, 7L)).isEqualTo(7L);
	}

	@Test
	void dateUtilsGivesMonthBoundsConversionsAndInclusiveRanges() {
		// Month bounds take the month first, then the year. February 2024 ends on the 29th because
		// it is a leap year, and February 2023 on the 28th.
		assertThat(DateUtils.firstDayOfMonth(2, 2024)).isEqualTo(LocalDate.of(2024, 2, 1));
		assertThat(DateUtils.lastDayOfMonth(2, 2024)).isEqualTo(LocalDate.of(2024, 2, 29));
		assertThat(DateUtils.lastDayOfMonth(2, 2023)).isEqualTo(LocalDate.of(2023, 2, 28));
		assertThat(DateUtils.lastDayOfMonth(12, 2023)).isEqualTo(LocalDate.of(2023, 12, 31));

		LocalDate dia = LocalDate.of(2023, 8, 20);
		// A round trip through java.util.Date must return the same day, and the date-time form
		// must be midnight of that day.
		Date data = DateUtils.fromLocalDate(dia);
		assertThat(DateUtils.toLocalDate(data)).isEqualTo(dia);
		assertThat(DateUtils.toLocalDateTime(data)).isEqualTo(dia.atStartOfDay());
		// java.sql.Date must convert too, even though its toInstant throws
		// UnsupportedOperationException.
		assertThat(DateUtils.toLocalDate(java.sql.Date.valueOf(dia))).isEqualTo(dia);
		assertThat(DateUtils.toLocalDateTime(java.sql.Date.valueOf(dia))).isEqualTo(LocalDateTime.of(2023, 8, 20, 0, 0));
		// Null in gives null out for both directions.
		assertThat(DateUtils.fromLocalDate(null)).isNull();
		assertThat(DateUtils.toLocalDate(null)).isNull();
		assertThat(DateUtils.toLocalDate(DateUtils.getCurrentDate())).isEqualTo(LocalDate.now());

		LocalDate inicio = LocalDate.of(2023, 1, 1);
		LocalDate fim = LocalDate.of(2023, 12, 31);
		// isBetween includes both ends: the first and last days of 2023 are inside, and 2024-01-01
		// is not.
		assertThat(DateUtils.isBetween(inicio, inicio, fim)).isTrue();
		assertThat(DateUtils.isBetween(fim, inicio, fim)).isTrue();
		assertThat(DateUtils.isBetween(LocalDate.of(2024, 1, 1), inicio, fim)).isFalse();
		assertThat(DateUtils.isAfterOrEquals(LocalDate.of(2022, 12, 31), inicio)).isFalse();
		// A null date compares as false rather than throwing.
		assertThat(DateUtils.isBeforeOrEquals(null, fim)).isFalse();
	}

	@Test
	void stringUtilsSimplifiesPortugueseText() {
		// retiraAcentos drops accents but keeps case and spacing. simplify also lower-cases, trims
		// and collapses runs of spaces, and turns null into an empty string.
		assertThat(StringUtils.retiraAcentos("Açúcar São João")).isEqualTo("Acucar Sao Joao");
		assertThat(StringUtils.retiraAcentos(null)).isNull();
		assertThat(StringUtils.simplify("  Ação   Social ")).isEqualTo("acao social");
		assertThat(StringUtils.simplify(null)).isEmpty();
		assertThat(StringUtils.somenteNumeros("123.456.789-01")).isEqualTo("12345678901");
		// Month numbers are padded to two digits.
		assertThat(StringUtils.getStringNumeroMes(1)).isEqualTo("01");
		assertThat(StringUtils.getStringNumeroMes(12)).isEqualTo("12");
		// safeSubstring clamps the end to the length and returns empty when the start is past the
		// end, instead of throwing.
		assertThat(StringUtils.safeSubstring("ABC", 1, 10)).isEqualTo("BC");
		assertThat(StringUtils.safeSubstring("ABC", 5, 10)).isEmpty();
		assertThat(StringUtils.isBlank("  ")).isTrue();
	}
}
