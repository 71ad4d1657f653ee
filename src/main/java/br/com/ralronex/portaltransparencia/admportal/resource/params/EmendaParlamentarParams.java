/*
 * Collects optional search filters and turns the ones that are set into named JDBC parameters.
 * Lombok supplies the builder, constructors, setters and the remaining getters, while eight
 * hand-written getters wrap their fields in Optional. toJdbcParameter calls one helper per filter.
 * Each helper adds its value only when it is non-null, binding numbers as NUMERIC and text wrapped
 * in % for substring matching.
 */
package br.com.ralronex.portaltransparencia.admportal.resource.params;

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
@NoArgsConstructor
@AllArgsConstructor
public class EmendaParlamentarParams {

  private Long id;
  private Long entidade;
  private Long exercicio;
  private String autoria;
  private String tipo;
  private Long numero;
  private String objeto;
  private String funcao;
  private Long ano;
  private Long idArquivo;
  private String vinculadoConvenio;
  private String exportType;

  public Optional<Long> getId() {
    return Optional.ofNullable(id);
  }

  public Optional<Long> getEntidade() {
    return Optional.ofNullable(entidade);
  }

  public Optional<Long> getExercicio() {
    return Optional.ofNullable(exercicio);
  }

  public Optional<String> getAutoria() {
    return Optional.ofNullable(autoria);
  }

  public Optional<String> getTipo() {
    return Optional.ofNullable(tipo);
  }

  public Optional<Long> getNumero() {
    return Optional.ofNullable(numero);
  }

  public Optional<String> getObjeto() {
    return Optional.ofNullable(objeto);
  }

  public Optional<String> getFuncao() {
    return Optional.ofNullable(funcao);
  }

  /**
   * Unset filters are left out entirely, so the SQL that uses this source may only reference names
   * whose filter was set. id, ano, idArquivo, vinculadoConvenio and exportType are never bound
   * here.
   */
  public MapSqlParameterSource toJdbcParameter() {
    var params = new MapSqlParameterSource();

    addEntidade(params);
    addExercicio(params);
    addAutoria(params);
    addTipo(params);
    addNumero(params);
    addObjeto(params);
    addFuncao(params);

    return params;
  }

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

  private void addAutoria(MapSqlParameterSource params) {
    if (Objects.nonNull(autoria)) {
      // For example, autoria "Silva" is bound as "%Silva%", which matches it anywhere in the
      // column under LIKE. An empty string becomes "%%", which matches every non-null value.
      params.addValue("autoria", "%" + autoria + "%", Types.VARCHAR);
    }
  }

  private void addTipo(MapSqlParameterSource params) {
    if (Objects.nonNull(tipo)) {
      params.addValue("tipo", "%" + tipo + "%", Types.VARCHAR);
    }
  }

  private void addNumero(MapSqlParameterSource params) {
    if (Objects.nonNull(numero)) {
      params.addValue("numero", numero, Types.NUMERIC);
    }
  }

  private void addFuncao(MapSqlParameterSource params) {
    if (Objects.nonNull(funcao)) {
      params.addValue("funcao", "%" + funcao + "%", Types.VARCHAR);
    }
  }

  private void addObjeto(MapSqlParameterSource params) {
    if (Objects.nonNull(objeto)) {
      params.addValue("objeto", "%" + objeto + "%", Types.VARCHAR);
    }
  }

}
