/*
 * Holds optional search filters for diario records and converts them into named JDBC parameters.
 * Each getter wraps its field in an Optional, and toJdbcParameter adds a value only for filters
 * that are set, so an absent filter leaves its name out of the map. Date-only bounds are widened
 * into timestamps spanning whole days.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.domain;

import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Optional;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
public class DiarioOficialParams {
	/**
	 * Hour and minute of the end-of-day bound built by addDataFim.
	 */
	public static final int HOUR = 23;
	public static final int MINUTE = 59;
	private Long numero;
	private Long tipo;
	private Long mesPublicacao;
	private Long anoPublicacao;
	private String palavraChave;

	@DateTimeFormat(iso = ISO.DATE_TIME, pattern = "yyyy-MM-dd")
	private LocalDate dataInicio;

	@DateTimeFormat(iso = ISO.DATE_TIME, pattern = "yyyy-MM-dd")
	private LocalDate dataFim;

	/**
	 * These Optional getters replace the plain ones Lombok would generate; the add methods test
	 * presence through them but bind the raw field.
	 */
	public Optional<Long> getNumero() {
		return Optional.ofNullable(numero);
	}

	public Optional<Long> getTipo() {
		return Optional.ofNullable(tipo);
	}

	public Optional<Long> getMesPublicacao() {
		return Optional.ofNullable(mesPublicacao);
	}

	public Optional<Long> getAnoPublicacao() {
		return Optional.ofNullable(anoPublicacao);
	}

	public Optional<String> getPalavraChave() {
		return Optional.ofNullable(palavraChave);
	}

	public Optional<LocalDate> getDataInicio() {
		return Optional.ofNullable(dataInicio);
	}

	public Optional<LocalDate> getDataFim() {
		return Optional.ofNullable(dataFim);
	}

	/**
	 * Builds a new map on each call; with only numero and tipo set, it holds just those two
	 * entries, so the SQL must tolerate missing names.
	 */
	public MapSqlParameterSource toJdbcParameter() {
		MapSqlParameterSource params = new MapSqlParameterSource();
		addNumero(params);
		addTipo(params);
		addMesPublicacao(params);
		addAnoPublicacao(params);
		addPalavraChave(params);
		addDataInicio(params);
		addDataFim(params);
		return params;
	}

	private void addNumero(MapSqlParameterSource params) {
		if (getNumero().isPresent()) {
			params.addValue("numero", numero, Types.NUMERIC);
		}
	}

	private void addTipo(MapSqlParameterSource params) {
		if (getTipo().isPresent()) {
			params.addValue("tipo", tipo, Types.NUMERIC);
		}
	}

	private void addPalavraChave(MapSqlParameterSource params) {
		if (getPalavraChave().isPresent()) {
			params.addValue("palavraChave", SqlUtils.toSqlLike(palavraChave), Types.VARCHAR);
		}
	}

	private void addMesPublicacao(MapSqlParameterSource params) {
		if (getMesPublicacao().isPresent()) {
			params.addValue("mesPublicacao", mesPublicacao, Types.NUMERIC);
		}
	}

	private void addAnoPublicacao(MapSqlParameterSource params) {
		if (getAnoPublicacao().isPresent()) {
			params.addValue("anoPublicacao", anoPublicacao, Types.NUMERIC);
		}
	}

	private void addDataInicio(MapSqlParameterSource params) {
		if (getDataInicio().isPresent()) {
			// The start bound is midnight of dataInicio, so the first day is included whole.
			params.addValue("dataInicio", LocalDateTime.of(dataInicio, LocalTime.of(0, 0)), Types.TIMESTAMP);
		}
	}

	private void addDataFim(MapSqlParameterSource params) {
		if (getDataFim().isPresent()) {
			// The end bound is HOUR:MINUTE on dataFim, so a day D becomes D at 23:59.
			params.addValue("dataFim", LocalDateTime.of(dataFim, LocalTime.of(HOUR, MINUTE)), Types.TIMESTAMP);
		}
	}
}
