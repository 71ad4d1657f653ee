/*
 * Stateless static helpers that callers use in place of SQL-side functions. Some turn a year and
 * month, or an ISO date string, into the first or last day of that month as a Date at midnight in
 * the JVM default time zone. Others pad strings left or right, strip accents, or count days
 * between two dates. The remaining lookups return fixed values whatever their arguments.
 */
package br.com.ralronex.portaltransparencia.h2;

import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.core.utils.StringUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;

public final class Function {

	/**
	 * Direction codes accepted by completaString; any other value returns the text unpadded.
	 */
	private static final String DIREITA = "D";
	private static final String ESQUERDA = "E";

	private Function() {
	}

	/**
	 * LocalDate.of throws DateTimeException for a month outside 1..12. For example, (2024, 2)
	 * gives 1 Feb 2024 00:00 local time.
	 */
	public static Date inicioCompetencia(final int ano, final int mes) {
		final LocalDate localDate = LocalDate.of(ano, mes, 1);

		return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * This is midnight at the start of the last day, not its end: (2024, 2) gives 29 Feb 2024
	 * 00:00, so a timestamp later that day compares as after it.
	 */
	public static Date fimCompetencia(final int ano, final int mes) {
		final LocalDate endOfMonth = YearMonth.of(ano, mes).atEndOfMonth();

		return Date.from(endOfMonth.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public static BigDecimal getSalarioFuncionario(final int entidade, final int matricula, final int mesCompetencia, final int anoCompetencia) {
		return BigDecimal.TEN;
	}

	public static String tiraAcento(final String texto) {
		return StringUtils.retiraAcentos(texto);
	}

	/**
	 * direcao must not be null, because equals is called on it. leftPad("7", 3, "0") gives "007",
	 * and text already at least qtde long comes back unchanged.
	 */
	public static String completaString(final String texto, final String caracter, final String direcao, final int qtde) {
		if (direcao.equals(ESQUERDA)) {
			return org.apache.commons.lang.StringUtils.leftPad(texto,qtde, caracter);
		} else if (direcao.equals(DIREITA)) {
			return org.apache.commons.lang.StringUtils.rightPad(texto,qtde, caracter);
		} else {
			return texto;
		}
	}

	public static String getNumeroFaixa(final String faixa, final String padraoNivelInicial) {
		return "N-160";
	}

	public static String getTipoFolhaPrincipal(final String entidade) {
		return "1";
	}

	public static BigDecimal getSalarioFuncPortal(final int entidade, final int matricula, final int mesCompetencia,
			final int anoCompetencia, final int tipoFolha, final Date competenciaLancamento) {
		return BigDecimal.TEN;
	}

	public static String blobToVarchar(final String texto) { return texto; }

	/**
	 * data must be ISO yyyy-MM-dd or LocalDate.parse throws; "2023-07-15" gives 2023.
	 */
	public static int buscaAno(final String data) {
		final LocalDate date = LocalDate.parse(data);
		return date.getYear();
	}

	/**
	 * Counts whole days from dateCompare to date, positive when date is later: date 10 Mar and
	 * dateCompare 1 Mar give 9, and the swapped order gives -9.
	 */
	public static Long dateMinus(final Date date, final Date dateCompare) { return ChronoUnit.DAYS.between(DateUtils.toLocalDate(dateCompare), DateUtils.toLocalDate(date)); }

	public static String fnc_getlotacaonivel(final Long entidade, final Long modeloLotacao, final String lotacao,
			final Long nivel,final String tipo) {
		return "M.CEIS EDIS R60";
	}

	/**
	 * "2024-02-17" gives 1 Feb 2024 00:00 in the default zone; any day of the month maps to the
	 * same result.
	 */
	public static Date inicioCompetenciaData(final String data) {
		final LocalDate localDate = LocalDate.parse(data).with(TemporalAdjusters.firstDayOfMonth());

		return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * "2024-02-17" gives 29 Feb 2024 00:00, at the start of that day, the same as fimCompetencia.
	 */
	public static Date fimCompetenciaData(final String data) {
		final LocalDate localDate = LocalDate.parse(data).with(TemporalAdjusters.lastDayOfMonth());

		return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public static String buscaRazaoSocialFornecedor(final Long fornecedor, final String data) {
		return "FORNECEDOR EXEMPLO";
	}
}
