/*
 * Holds an entity id and turns it into a Spring JDBC named-parameter source, so a query can bind
 * it as :entidade.
 */
package br.com.ralronex.portaltransparencia.protocportal.params;

import java.sql.Types;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class EntidadeParams {

	private Long entidade;

	public MapSqlParameterSource toJdbcParameter() {
		MapSqlParameterSource params = new MapSqlParameterSource();
		addEntidade(params);
		return params;
	}

	private void addEntidade(MapSqlParameterSource params) {
		// The SQL type is fixed to NUMERIC, so a null entity is still bound with a known type.
		params.addValue("entidade", entidade, Types.NUMERIC);
	}
	
}
