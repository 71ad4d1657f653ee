/*
 * Carries the search filters for public hearings and renders them in three forms. montaFiltro
 * appends SQL AND clauses, toJdbcParameter binds the matching named values, and toFiltroOxy builds
 * a separate expression string. montaFiltro and toJdbcParameter apply the same null checks to the
 * dates, natureza and tipo, so every placeholder that montaFiltro emits has a bound value.
 * entidade, exercicio and id are only bound.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Objects;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@NoArgsConstructor
public class AudienciasPublicasParams {

	private Long entidade;
	private Long exercicio;
	private String natureza;
	private String tipo;

	/**
	 * ISO.DATE lets Spring parse a request value in yyyy-MM-dd form into this LocalDate.
	 */
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataInicial;

	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataFinal;

	private Long id;
	private String exportType;

	/**
	 * Each clause starts with " AND ", so the result can follow an existing WHERE condition. With
	 * no filters set, it returns an empty string. The ${db.contabilidade.schema} tokens are not
	 * resolved here.
	 */
	public String montaFiltro() {
		var where = new StringBuilder();

		if (Objects.nonNull(dataInicial)) {
			where.append(" AND DATA >= :dataInicial");
		}

		if (Objects.nonNull(dataFinal)) {
			where.append(" AND DATA <= :dataFinal");
		}

		// Both sides pass through UPPER and tiraacento, so case does not affect the match. The
		// pattern itself comes from SqlUtils.toSqlLike in toJdbcParameter.
		if (Objects.nonNull(natureza)) {
			where.append(
					" AND ${db.contabilidade.schema}.tiraacento(UPPER(NATUREZAAUDIENCIA.DESCRICAO)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:natureza))");
		}

		if (Objects.nonNull(tipo)) {
			where.append(
					" AND ${db.contabilidade.schema}.tiraacento(UPPER(TIPOAUDIENCIA.DESCRICAO)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:tipo))");
		}

		return where.toString();
	}

	public MapSqlParameterSource toJdbcParameter() {

		var params = new MapSqlParameterSource();

		if (Objects.nonNull(entidade)) {
			params.addValue("entidade", entidade, Types.NUMERIC);
		}

		if (Objects.nonNull(exercicio)) {
			params.addValue("exercicio", exercicio, Types.NUMERIC);
		}

		if (Objects.nonNull(id)) {
			params.addValue("id", id, Types.NUMERIC);
		}

		if (Objects.nonNull(dataInicial)) {
			// Converts to java.sql.Date so the driver receives a value that matches Types.DATE.
			params.addValue("dataInicial", Date.valueOf(dataInicial), Types.DATE);
		}

		if (Objects.nonNull(dataFinal)) {
			params.addValue("dataFinal", Date.valueOf(dataFinal), Types.DATE);
		}

		if (Objects.nonNull(natureza)) {
			params.addValue("natureza", SqlUtils.toSqlLike(natureza), Types.VARCHAR);
		}

		if (Objects.nonNull(tipo)) {
			params.addValue("tipo", SqlUtils.toSqlLike(tipo), Types.VARCHAR);
		}

		return params;
	}

	/**
	 * Joins the conditions with " and ". For example, id=5 with dataFinal set gives "id == 5 and
	 * data <= '…'", where the date text comes from LocalDate.toString. natureza and tipo are not
	 * included.
	 */
	public String toFiltroOxy() {
		var filtros = new ArrayList<String>();

		if (Objects.nonNull(id)) {
			filtros.add(String.format("id == %s", id));
		}
		if (Objects.nonNull(dataInicial)) {
			filtros.add(String.format("data >= '%s'", dataInicial));
		}

		if (Objects.nonNull(dataFinal)) {
			filtros.add(String.format("data <= '%s'", dataFinal));
		}

		return String.join(" and ", filtros);
	}
}
