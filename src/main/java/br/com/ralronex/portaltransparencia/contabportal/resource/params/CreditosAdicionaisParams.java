/*
 * Carries the optional filters for the additional-credits query and turns them into named JDBC
 * parameters, with Lombok supplying getters, setters, equals and toString.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;

import lombok.Data;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
public class CreditosAdicionaisParams {
  private Long entidade;
  private Long exercicio;
  private String despesa;
  private String nroDecreto;
  private String exportType;

  /**
   * Each filter is added only when non-null, so the returned map holds just the supplied values;
   * exportType is never added.
   */
  public MapSqlParameterSource toJdbcParameter() {
    final var params = new MapSqlParameterSource();

    if (Objects.nonNull(entidade)) params.addValue("entidade", entidade, Types.NUMERIC);
    if (Objects.nonNull(exercicio)) params.addValue("exercicio", exercicio, Types.NUMERIC);
    if (Objects.nonNull(despesa)) params.addValue("despesa", despesa, Types.VARCHAR);
    if (Objects.nonNull(nroDecreto)) params.addValue("nroDecreto", nroDecreto, Types.VARCHAR);

    return params;
  }
}
