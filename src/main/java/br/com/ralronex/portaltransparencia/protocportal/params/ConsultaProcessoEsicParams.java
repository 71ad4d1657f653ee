/*
 * Holds filter values for a process query from the e-SIC channel and turns the ones that are set
 * into named JDBC parameters. Lombok generates the accessors, but the hand-written getters wrap
 * nullable fields in Optional, and setUsuario accepts only the e-SIC user. toJdbcParameter calls
 * one add helper per bound field, and each helper skips null, so a parameter name is present only
 * when its value was given.
 */
package br.com.ralronex.portaltransparencia.protocportal.params;

import br.com.ralronex.core.metamodel.annotation.Caption;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
public class ConsultaProcessoEsicParams {

  private Long entidade;

  @Caption("Ano")
  private Long exercicio;

  @Caption("Número")
  private Long numero;

  @Caption("Tipo Processo")
  private Long tipo;

  /**
   * Spring formatting parses these dates from ISO yyyy-MM-dd text when the object is bound from a
   * request, and dataFinal follows the same rule.
   */
  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
  private LocalDate dataInicial;

  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
  private LocalDate dataFinal;

  @Caption("Usuario")
  private String usuario;

  private String exportType;

  private Long situacao;

  private Boolean sigiloso;

  private Boolean cancelado;

  private Boolean interessePublico;

  private Long assuntoId;

  private String complementoAssunto;

  public Optional<LocalDate> getDataInicial() {
    return Optional.ofNullable(dataInicial);
  }

  public Optional<LocalDate> getDataFinal() {
    return Optional.ofNullable(dataFinal);
  }

  public Optional<String> getUsuario() {
    return Optional.ofNullable(usuario);
  }

  public Optional<Boolean> getSigiloso() {
    return Optional.ofNullable(sigiloso);
  }

  public Optional<Long> getSituacao() {
    return Optional.ofNullable(situacao);
  }

  public Optional<Boolean> getCancelado() {
    return Optional.ofNullable(cancelado);
  }

  public Optional<Boolean> getInteressePublico() {
    return Optional.ofNullable(interessePublico);
  }

  public Optional<Long> getAssuntoId() {
    return Optional.ofNullable(assuntoId);
  }

  public Optional<String> getComplementoAssunto() {
    return Optional.ofNullable(complementoAssunto);
  }

  /**
   * Only a value equal to e-sic, ignoring case, is stored, so E-SIC passes. Any other name throws
   * IllegalArgumentException and leaves the field unchanged, and a null argument fails with
   * NullPointerException from equalsIgnoreCase.
   */
  public void setUsuario(String usuario) {
    if (!usuario.equalsIgnoreCase("e-sic"))
      throw new IllegalArgumentException("Usuário inválido");
    this.usuario = usuario;
  }

  /**
   * Binds exercicio, entidade, tipo, both dates, usuario and situacao under those names. Other
   * fields, such as numero or sigiloso, are not bound here, and an instance with every bound field
   * null yields an empty source.
   */
  public MapSqlParameterSource toJdbcParameter() {
    MapSqlParameterSource params = new MapSqlParameterSource();
    this.addExercicio(params);
    this.addEntidade(params);
    this.addTipo(params);
    this.addDataInicial(params);
    this.addDataFinal(params);
    this.addUsuario(params);
    this.addSituacao(params);
    return params;
  }

  private void addDataFinal(MapSqlParameterSource params) {
    if (Objects.nonNull(this.dataFinal)) {
      // Date.valueOf converts the LocalDate to java.sql.Date so it can be bound with Types.DATE,
      // and addDataInicial does the same for the start date.
      params.addValue("dataFinal", Date.valueOf(this.dataFinal), Types.DATE);
    }
  }

  private void addDataInicial(MapSqlParameterSource params) {
    if (Objects.nonNull(this.dataInicial)) {
      params.addValue("dataInicial", Date.valueOf(this.dataInicial), Types.DATE);
    }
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

  private void addTipo(MapSqlParameterSource params) {
    if (Objects.nonNull(this.tipo)) {
      params.addValue("tipo", this.tipo, Types.NUMERIC);
    }
  }
  
  private void addSituacao(MapSqlParameterSource params) {
    if (Objects.nonNull(this.situacao)) {
      params.addValue("situacao", this.situacao, Types.NUMERIC);
    }
  }
  
  private void addUsuario(MapSqlParameterSource params) {
    if (Objects.nonNull(this.usuario)) {
      params.addValue("usuario", this.usuario, Types.VARCHAR);
    }
  }

}
