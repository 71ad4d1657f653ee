/*
 * Holds the filters for expense queries, built either by Spring from request values or through the
 * Lombok builder. Only the two dates are turned into JDBC parameters; the other fields are exposed
 * through accessors alone.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DespesaParams {
  /**
   * The pattern matches ISO dates, so a LocalDate of March 5, 2024 formats as "2024-03-05".
   */
  private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

  private Long entidade;
  private Long exercicio;
  private Long nivel;
  private Long nivelPrograma;
  private String exportType;

  /**
   * ISO.DATE makes Spring parse request text such as "2024-03-05" into this field.
   */
  @DateTimeFormat(iso = ISO.DATE)
  private LocalDate dataInicial;

  @DateTimeFormat(iso = ISO.DATE)
  private LocalDate dataFinal;

  /**
   * Replaces the Lombok getter, so callers get an empty Optional instead of null when no start
   * date was given.
   */
  public Optional<LocalDate> getDataInicial() {
    return Optional.ofNullable(dataInicial);
  }

  public Optional<LocalDate> getDataFinal() {
    return Optional.ofNullable(dataFinal);
  }

  /**
   * Only the dates that are present are added; an empty map results when both are null.
   */
  public MapSqlParameterSource toJdbcParameter() {
    final var params = new MapSqlParameterSource();

    addDataInicial(params);
    addDataFinal(params);

    return params;
  }

  private void addDataInicial(MapSqlParameterSource params) {
    if (Objects.nonNull(dataInicial)) {
      // The value goes in as a yyyy-MM-dd string, though it is tagged with the SQL DATE type.
      params.addValue("dataInicial", dataInicial.format(DATE_FORMAT), Types.DATE);
    }
  }

  private void addDataFinal(MapSqlParameterSource params) {
    if (Objects.nonNull(dataFinal)) {
      params.addValue("dataFinal", dataFinal.format(DATE_FORMAT), Types.DATE);
    }
  }
}
