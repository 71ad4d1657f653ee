/*
 * Holds vehicle query filters and offers two outputs. toJdbcParameter builds named JDBC
 * parameters, adding each value only when present, while toOxyObject copies the fields into a
 * VeiculoOxyParams. The date range is derived rather than stored: exercicio supplies the year and
 * mes the month. Both bounds are added together or not at all, since the two date helpers test the
 * same condition.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import static java.util.Objects.nonNull;

import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoOxyParams;

import java.sql.Date;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Locale;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoParams {
	private Long entidade;
	private Long exercicio;
	private Long veiculo;
	private String chapa;
	/**
	 * A primitive, so a month that was never set is 0 rather than null, and 0 is what the date
	 * helpers' check receives.
	 */
	private int mes;
	private UUID veiculoOxy;
	
	public MapSqlParameterSource toJdbcParameter() {
		var params = new MapSqlParameterSource();
		
		addEntidade(params);
		addExercicio(params);
		addVeiculo(params);
		addChapa(params);
		addDataInicio(params);
		addDataFim(params);
		
		return params;
	}
	
	private void addVeiculo(MapSqlParameterSource params) {
		if (nonNull(veiculo)) {
			params.addValue("veiculo", veiculo, Types.NUMERIC);
		}
	}
	
	private void addExercicio(MapSqlParameterSource params) {
		if (nonNull(exercicio)) {
			params.addValue("exercicio", exercicio, Types.NUMERIC);
		}
	}
	
	private void addEntidade(MapSqlParameterSource params) {
		if (nonNull(entidade)) {
			params.addValue("entidade", entidade, Types.NUMERIC);
		}
	}
	
	private void addChapa(MapSqlParameterSource params) {
		if (nonNull(chapa)) {
			params.addValue("chapa", chapa, Types.VARCHAR);
		}
	}
	
	private void addDataInicio(MapSqlParameterSource params) {
		// Needs both a year and a month accepted by NumberUtils.isBiggerThanZero; otherwise no
		// dataInicio key is added.
		if (nonNull(exercicio) && NumberUtils.isBiggerThanZero(mes)) {
			params.addValue("dataInicio", dateFormated(DateUtils.firstDayOfMonth(mes, exercicio.intValue())), Types.DATE);
		}
	}
	
	private void addDataFim(MapSqlParameterSource params) {
		if (nonNull(exercicio) && NumberUtils.isBiggerThanZero(mes)) {
			params.addValue("dataFim", dateFormated(DateUtils.lastDayOfMonth(mes, exercicio.intValue())), Types.DATE);
		}
	}
	
	/**
	 * Converts the date to midnight in the system zone, then to a java.util.Date, and formats it
	 * as a zero-padded yyyy-MM-dd string, so day 5 of month 3 renders as 03 and 05. The value
	 * bound as Types.DATE is therefore text.
	 */
	private String dateFormated(LocalDate data) {
		DateFormat df = new SimpleDateFormat("yyyy'-'MM'-'dd", Locale.getDefault());
		
		return df.format(Date.from(data.atStartOfDay(ZoneId.systemDefault()).toInstant()));
	}

	/**
	 * Unlike toJdbcParameter, passes mes and veiculoOxy through unchanged, with no date range
	 * derived.
	 */
	public VeiculoOxyParams toOxyObject() {
		return VeiculoOxyParams.builder()
				.entidade(entidade)
				.exercicio(exercicio)
				.chapa(chapa)
				.mes(mes)
				.veiculo(veiculo)
				.veiculoOxy(veiculoOxy)
				.build();
	}
}
