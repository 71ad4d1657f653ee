/*
 * Filters a PPA evaluation query and converts the filter into named JDBC parameters. The explicit
 * accessors replace the ones Lombok would generate. getDescricaoProjeto returns an Optional, while
 * the setter takes a plain String. toJdbcParameter binds only exercicio and descricaoProjeto.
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
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AvaliacaoPPAParams {

	private Long entidade;

	private Long exercicio;

	private String descricaoProjeto;

	public MapSqlParameterSource toJdbcParameter() {
		var params = new MapSqlParameterSource();

		addExercicio(params);

		addDescricaoProjeto(params);

		return params;
	}

	private void addExercicio(MapSqlParameterSource params) {
		if (Objects.nonNull(getExercicio())) {
			params.addValue("exercicio", getExercicio(), Types.NUMERIC);
		}
	}

	private void addDescricaoProjeto(MapSqlParameterSource params) {
		// Because the getter returns an Optional, a null description leaves "descricaoProjeto"
		// unbound. A present description is bound as given, without LIKE wrapping.
		if (getDescricaoProjeto().isPresent()) {
			params.addValue("descricaoProjeto", getDescricaoProjeto().get(), Types.VARCHAR);
		}
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	/**
	 * Wraps the field anew on each call. Lombok does not generate a getter here, because one with
	 * this name already exists.
	 */
	public Optional<String> getDescricaoProjeto() {
		return Optional.ofNullable(descricaoProjeto);
	}

	public void setDescricaoProjeto(String descricaoProjeto) {
		this.descricaoProjeto = descricaoProjeto;
	}
}
