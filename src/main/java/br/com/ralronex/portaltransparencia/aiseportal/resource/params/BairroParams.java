/*
 * Carries the filters for a bairro lookup. toJdbcParameter binds only entidade, as a NUMERIC named
 * parameter, and only when it is non-null.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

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
public class BairroParams implements AiseParams {
	
	private Long entidade;
	private String descricao;
	
	public MapSqlParameterSource toJdbcParameter() {
		MapSqlParameterSource params = new MapSqlParameterSource();
		addEntidade(params);
		return params;
	}
	
	private void addEntidade(MapSqlParameterSource params) {
		if (Objects.nonNull(this.entidade)) {
			params.addValue("entidade", this.entidade, Types.NUMERIC);
		}
	}

	/**
	 * The AiseParams entity accessors read and write the same entidade field, so a value set here
	 * is the one toJdbcParameter binds.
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
