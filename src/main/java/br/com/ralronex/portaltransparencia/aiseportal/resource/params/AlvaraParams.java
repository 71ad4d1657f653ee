/*
 * Holds optional filter values for a query and turns them into named JDBC parameters.
 * toJdbcParameter adds one named, SQL-typed entry for each field that is set, so an absent filter
 * leaves no key in the parameter source. The entidade field also backs the AiseParams entity
 * accessors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import com.google.common.base.Strings;

import java.sql.Types;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AlvaraParams implements AiseParams {
	private Long entidade;
	private Long exercicio;
	private Long pessoa;
	private String nome;
	private String nomeFantasia;
	private String cnpjCpf;
	private String exportType;
	
	public MapSqlParameterSource toJdbcParameter() {
		MapSqlParameterSource params = new MapSqlParameterSource();
		addEntidade(params);
		addExercicio(params);
		addPessoa(params);
		addNome(params);
		addNomeFantasia(params);
		addCnpjCpf(params);
		return params;
	}
	
	private void addEntidade(MapSqlParameterSource params) {
		if (Objects.nonNull(this.entidade)) {
			params.addValue("entidade", this.entidade, Types.NUMERIC);
		}
	}
	
	private void addExercicio(MapSqlParameterSource params) {
		if (Objects.nonNull(this.exercicio)) {
			params.addValue("exercicio", this.exercicio, Types.NUMERIC);
		}
	}
	
	private void addPessoa(MapSqlParameterSource params) {
		if (Objects.nonNull(this.pessoa)) {
			params.addValue("pessoa", this.pessoa, Types.NUMERIC);
		}
	}	
	
	private void addNome(MapSqlParameterSource params) {
		// Text filters are skipped on null and also on an empty string, unlike the Long filters,
		// which are skipped only on null; so nome = "" adds no nome key.
		if (!Strings.isNullOrEmpty(this.nome)) {
			params.addValue("nome", this.nome, Types.VARCHAR);
		}
	}
	
	private void addNomeFantasia(MapSqlParameterSource params) {
		if (!Strings.isNullOrEmpty(this.nomeFantasia)) {
			params.addValue("nomeFantasia", this.nomeFantasia, Types.VARCHAR);
		}
	}
	
	private void addCnpjCpf(MapSqlParameterSource params) {
		if (!Strings.isNullOrEmpty(this.cnpjCpf)) {
			params.addValue("cnpjCpf", this.cnpjCpf, Types.VARCHAR);
		}
	}

	/**
	 * Writes through the Lombok setter to entidade, so after setEntidadeAise(5L) both
	 * getEntidade() and getEntidadeAise() return 5 and toJdbcParameter binds entidade = 5.
	 */
	@Override
	public void setEntidadeAise(Long entidadeAise) {
		this.setEntidade(entidadeAise);
	}

	@Override
	public Long getEntidadeAise() {
		return this.entidade;
	}
}
