/*
 * Collects search filters for processes and renders them three ways: named JDBC parameters, RSQL
 * filter strings and a PesquisaProcessoParams object. The two RSQL builders produce the same
 * conditions but differ in some property paths, so a filter change usually has to be made in both.
 * Date ranges arrive as raw strings and go into RSQL unchanged apart from escaping. Each renderer
 * reads the current field values, so it can be called again after setters change them.
 */
package br.com.ralronex.portaltransparencia.protocportal.params;

import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.protocolo.dto.params.PesquisaProcessoParams;

import java.sql.Types;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Getter
@Setter
@ToString
public class ConsultaProcessoParams {

  private Long entidade;

  @Caption("Ano")
  private Long exercicio;

  @Caption("Número")
  private Long numero;

  @Caption("Senha")
  private String senha;

  @Caption("Tipo")
  private Long tipo;

  @Caption("Sigiloso")
  private Boolean sigiloso;

  @Caption("Desclassificado")
  private Boolean desclassificado;

  @Caption("Dt. Inicial Abertura")
  private String dataInicialAbertura;

  @Caption("Dt. Final Abertura")
  private String dataFinalAbertura;

  @Caption("Dt. Inicial Desclassificação")
  private String dataInicialDesclassificacao;

  @Caption("Dt. Final Desclassificação")
  private String dataFinalDesclassificacao;

  @Caption("Tipo do Grau de Sigilo")
  private String tipoGrauSigilo;

  private String exportType;

  /**
   * Binds only entidade and exercicio, the latter under the name ano, and skips either when null.
   * The other filters reach queries only through the RSQL strings or toOxyParams.
   */
  public MapSqlParameterSource toJdbcParameter() {
    MapSqlParameterSource params = new MapSqlParameterSource();
    this.addAno(params);
    this.addEntidade(params);
    return params;
  }
  
  private void addEntidade(MapSqlParameterSource params) {
    if (Objects.nonNull(this.entidade)) {
      params.addValue("entidade", this.entidade, Types.NUMERIC);
    }
  }

  private void addAno(MapSqlParameterSource params) {
    if (Objects.nonNull(this.exercicio)) {
      params.addValue("ano", this.exercicio, Types.NUMERIC);
    }
  }

  // Escapes a value for use inside a double-quoted RSQL argument
  private static String escapeRsql(String value) {
    // Backslashes are doubled before quotes are escaped, because in the opposite order the
    // backslash added for a quote would itself be doubled. For example a"b becomes a\"b and a\b
    // becomes a\\b.
    return value.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  /**
   * Each non-null field adds one comparison and the parts are joined with and, so an instance with
   * no filters gives an empty string. Numeric ids are written bare while text is quoted and
   * escaped: with entidade 3 and senha a"b the result is id.entidade.id==3 and senha=="a\"b".
   */
  public String getRSqlWhere() {
    List<String> filter = new ArrayList<>();
    Optional.ofNullable(this.entidade)
            .ifPresent(entidade -> filter.add(String.format("id.entidade.id==%s", entidade)));
    Optional.ofNullable(this.exercicio)
            .ifPresent(exercicio -> filter.add(String.format("id.ano==%s", exercicio)));
    Optional.ofNullable(this.numero)
            .ifPresent(numero -> filter.add(String.format("id.numero==%s", numero)));
    Optional.ofNullable(this.tipo)
            .ifPresent(tipo -> filter.add(String.format("id.tipo.id==%s", tipo)));
    Optional.ofNullable(this.senha)
            .ifPresent(senha -> filter.add(String.format("senha==\"%s\"", escapeRsql(senha))));
    Optional.ofNullable(this.tipoGrauSigilo)
            .ifPresent(tipoGrauSigilo -> filter.add(String.format("tipoGrauSigilo==\"%s\"", escapeRsql(tipoGrauSigilo))));
    Optional.ofNullable(this.dataInicialAbertura)
            .ifPresent(dataInicialAbertura -> filter.add(String.format("dataprocesso>=\"%s\"", escapeRsql(dataInicialAbertura))));
    Optional.ofNullable(this.dataFinalAbertura)
            .ifPresent(dataFinalAbertura -> filter.add(String.format("dataprocesso<=\"%s\"", escapeRsql(dataFinalAbertura))));
    Optional.ofNullable(this.dataInicialDesclassificacao)
            .ifPresent(dataInicialDesclassificacao -> filter.add(String
                    .format("prazoDesclassificacao>=\"%s\"", escapeRsql(dataInicialDesclassificacao))));
    Optional.ofNullable(this.dataFinalDesclassificacao)
            .ifPresent(dataFinalDesclassificacao -> filter.add(String.format("prazoDesclassificacao<=\"%s\"", escapeRsql(dataFinalDesclassificacao))));
    // Sigiloso keeps secret processes whose declassification deadline is today or later, compared
    // with the current date in the JVM default time zone and written bare as yyyy-MM-dd.
    // Desclassificado below keeps those whose deadline has already passed.
    if (Boolean.TRUE.equals(this.sigiloso)) {
      filter.add(String.format("sigiloso==true and prazoDesclassificacao>=%s", LocalDate.now()));
    }
    if (Boolean.TRUE.equals(this.desclassificado)) {
      filter.add(String.format("sigiloso==true and prazoDesclassificacao<%s", LocalDate.now()));
    }

    // The and inside the sigiloso and desclassificado parts needs no grouping, because every part
    // is joined with and.
    return String.join(" and ", filter);
  }

  /**
   * Builds the same conditions as getRSqlWhere, but matches the secrecy grade through
   * grauSigilo.tipo and spells the opening date property dataProcesso, so this string targets a
   * model with those paths.
   */
  public String getRSqlWhereToOxy() {
    List<String> filter = new ArrayList<>();
    Optional.ofNullable(this.entidade)
            .ifPresent(entidade -> filter.add(String.format("id.entidade.id==%s", entidade)));
    Optional.ofNullable(this.exercicio)
            .ifPresent(exercicio -> filter.add(String.format("id.ano==%s", exercicio)));
    Optional.ofNullable(this.numero)
            .ifPresent(numero -> filter.add(String.format("id.numero==%s", numero)));
    Optional.ofNullable(this.tipo)
            .ifPresent(tipo -> filter.add(String.format("id.tipo.id==%s", tipo)));
    Optional.ofNullable(this.senha)
            .ifPresent(senha -> filter.add(String.format("senha==\"%s\"", escapeRsql(senha))));
    Optional.ofNullable(this.tipoGrauSigilo)
            .ifPresent(tipoGrauSigilo -> filter.add(String.format("grauSigilo.tipo==\"%s\"", escapeRsql(tipoGrauSigilo))));
    Optional.ofNullable(this.dataInicialAbertura)
            .ifPresent(dataInicialAbertura -> filter.add(String.format("dataProcesso>=\"%s\"", escapeRsql(dataInicialAbertura))));
    Optional.ofNullable(this.dataFinalAbertura)
            .ifPresent(dataFinalAbertura -> filter.add(String.format("dataProcesso<=\"%s\"", escapeRsql(dataFinalAbertura))));
    Optional.ofNullable(this.dataInicialDesclassificacao)
            .ifPresent(dataInicialDesclassificacao -> filter.add(String
                    .format("prazoDesclassificacao>=\"%s\"", escapeRsql(dataInicialDesclassificacao))));
    Optional.ofNullable(this.dataFinalDesclassificacao)
            .ifPresent(dataFinalDesclassificacao -> filter.add(String.format("prazoDesclassificacao<=\"%s\"", escapeRsql(dataFinalDesclassificacao))));
    if (Boolean.TRUE.equals(this.sigiloso)) {
      filter.add(String.format("sigiloso==true and prazoDesclassificacao>=%s", LocalDate.now()));
    }
    if (Boolean.TRUE.equals(this.desclassificado)) {
      filter.add(String.format("sigiloso==true and prazoDesclassificacao<%s", LocalDate.now()));
    }

    return String.join(" and ", filter);
  }

  /**
   * Copies entidade, exercicio as ano, tipo, numero, and senha as cpfSenha. The secrecy, date and
   * tipoGrauSigilo filters are not carried over.
   */
  public PesquisaProcessoParams toOxyParams() {
    final PesquisaProcessoParams pesquisaProcessoParams = new PesquisaProcessoParams();
    pesquisaProcessoParams.setEntidade(this.getEntidade());
    pesquisaProcessoParams.setAno(this.getExercicio());
    pesquisaProcessoParams.setTipo(this.getTipo());
    pesquisaProcessoParams.setNumero(this.getNumero());
    pesquisaProcessoParams.setCpfSenha(this.getSenha());
    return pesquisaProcessoParams;
  }
}
