/*
 * Holds the filter values for an amendment lookup and turns them into named JDBC parameters, with
 * accessors, constructors and a builder generated by Lombok. toJdbcParameter calls one helper per
 * numeric field. Each helper binds its value as NUMERIC only when the value is non-null, so a
 * query using this source must not need names that were left unset.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AditivoParams {

	private Optional<Long> aditivoId;
	private Long entidade;
	private Long exercicio;
	private Long subvencao;
	private Long anoSubvencao;
	private Long numeroAditivo;
	private Long anoAditivo;

	/**
	 * Builds a new source on each call. For example, setting only entidade=1 and exercicio=7 gives
	 * exactly two entries, "entidade" and "exercicio". If every field is null, the result is
	 * empty.
	 */
	public MapSqlParameterSource toJdbcParameter() {
		var params = new MapSqlParameterSource();

		addEntidade(params);
		addExercicio(params);
		addSubvencao(params);
		addAnoSubvencao(params);
		addNumeroAditivo(params);
		addAnoAditivo(params);

		return params;
	}

	/**
	 * The key must match the :entidade placeholder in the consuming SQL. A null field leaves the
	 * name unbound rather than binding SQL NULL.
	 */
	private void addEntidade(MapSqlParameterSource params) {
		if (Objects.nonNull(entidade)) {
			params.addValue("entidade", entidade, Types.NUMERIC);
		}
	}

	private void addExercicio(MapSqlParameterSource params) {
		if (Objects.nonNull(exercicio)) {
			params.addValue("exercicio", exercicio, Types.NUMERIC);
		}
	}

	private void addSubvencao(MapSqlParameterSource params) {
		if (Objects.nonNull(subvencao)) {
			params.addValue("subvencao", subvencao, Types.NUMERIC);
		}
	}

	private void addAnoSubvencao(MapSqlParameterSource params) {
		if (Objects.nonNull(anoSubvencao)) {
			params.addValue("anoSubvencao", anoSubvencao, Types.NUMERIC);
		}
	}

	private void addNumeroAditivo(MapSqlParameterSource params) {
		if (Objects.nonNull(numeroAditivo)) {
			params.addValue("numeroAditivo", numeroAditivo, Types.NUMERIC);
		}
	}

	private void addAnoAditivo(MapSqlParameterSource params) {
		if (Objects.nonNull(anoAditivo)) {
			params.addValue("anoAditivo", anoAditivo, Types.NUMERIC);
		}
	}
}
