/*
 * Holds optional filter criteria for a revenue-waiver query and turns the ones that are set into
 * named JDBC parameters. Most filter getters wrap their field in an Optional, so an unset filter
 * shows up as empty rather than null. Two private switch tables map tax and modality descriptions
 * to numeric codes, with 0 for any text they do not know. toJdbcParameter reads the raw fields and
 * binds only the non-null ones, so the parameter set changes with the filters supplied. exportType
 * is held but never bound.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import static com.amazonaws.util.StringUtils.isNullOrEmpty;
import static java.util.Optional.ofNullable;

import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RenunciaReceitaParams {

  /**
   * DateTimeFormatter is immutable, so this single static instance can be shared. The pattern
   * writes a four-digit year, then a two-digit month and a two-digit day, zero padded and joined
   * by dashes.
   */
  private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

  private Long id;
  private Long entidade;
  private Long exercicio;
  private String setorBeneficiario;
  private String tributo;
  private String compensacao;
  private String descTipoTributo;
  private String descTipoModalidade;
  private String exportType;
  private String receita;
  private String descReceita;
  private Long idTipoOperacaoReceita;

  /**
   * With ISO.DATE, Spring parses incoming text for this field only in the yyyy-MM-dd form.
   */
  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
  private LocalDate dataInicio;

  @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
  private LocalDate dataFim;

  /**
   * An unset field gives Optional.empty() instead of null, so callers must unwrap the value or
   * branch on it.
   */
  public Optional<Long> getId() {
    return ofNullable(id);
  }

  public Optional<Long> getEntidade() {
    return ofNullable(entidade);
  }

  public Optional<Long> getExercicio() {
    return ofNullable(exercicio);
  }

  public Optional<String> getSetorBeneficiario() {
    return ofNullable(setorBeneficiario);
  }

  public Optional<String> getCompensacao() {
    return ofNullable(compensacao);
  }

  public Optional<String> getTributo() {
    return ofNullable(tributo);
  }

  public Optional<String> getDescTipoTributo() {
    return ofNullable(descTipoTributo);
  }

  public Optional<String> getDescTipoModalidade() {
    return ofNullable(descTipoModalidade);
  }

  public Optional<String> getDescReceita() {
    return ofNullable(descReceita);
  }

  public Optional<String> getReceita() {
    return ofNullable(receita);
  }

  public Optional<Long> getIdTipoOperacaoReceita() {
    return ofNullable(idTipoOperacaoReceita);
  }

  /**
   * Converte a descrição da modalidade em código.
   * Retorna null quando a descrição é nula e 0 quando não é reconhecida.
   */
  public Long getTipoModalidade(String descTipoModalidade) {
    // The null guard is needed because a switch on a null String throws NullPointerException. An
    // empty string is not caught here and falls through to the default code 0, whereas
    // getTipoTributo returns null for empty text.
    if (descTipoModalidade == null) return null;
    return getModalidade(descTipoModalidade);
  }

  /**
   * Converte a descrição do tributo em código.
   * Retorna null quando a descrição é nula ou vazia e 0 quando não é reconhecida.
   */
  public Long getTipoTributo(String descTipoTributo) {
    // isNullOrEmpty also catches "", so blank text gives null rather than the unrecognised code 0.
    if (isNullOrEmpty(descTipoTributo)) return null;
    return getTipo(descTipoTributo);
  }

  /**
   * Retorna o código da modalidade como Long, ou null se não houver descrição.
   */
  public Long getTipoModalidadeOxy() {
    // The outer ofNullable wraps an Optional that is never null, so flatMap always runs.
    // desc.orElse(null) then sends null to getTipoModalidade when no description is set, which
    // yields null. For example, "Subsídio" gives 30 and "xyz" gives 0.
    return ofNullable(getDescTipoModalidade())
        .flatMap(desc -> ofNullable(getTipoModalidade(desc.orElse(null))))
        .orElse(null);
  }

  public LocalDate getDataInicio() {
    return this.dataInicio;
  }

  public LocalDate getDataFim() {
    return this.dataFim;
  }

  public Long getTipoTributo() {
    // get() throws NoSuchElementException when descTipoTributo is null. Use getTipoTributo(String)
    // to get null instead; for example, "ISS" gives 3.
    return getTipo(getDescTipoTributo().get());
  }

  public Long getTipoModalidade() {
    // This throws NoSuchElementException when descTipoModalidade is unset, the same way the no-arg
    // getTipoTributo does.
    return getModalidade(getDescTipoModalidade().get());
  }

  /**
   * The match is exact and sensitive to case and accents, so "Remissao" without the tilde gives 0.
   */
  private static long getModalidade(String modalidade) {
    switch (modalidade) {
      case "Anistia":
        return 10L;
      case "Remissão":
        return 20L;
      case "Subsídio":
        return 30L;
      case "Crédito Presumido":
        return 40L;
      case "Alteração de Alíquota ou Modificação de Base de Cálculo":
        return 50L;
      case "Outros Benefícios":
        return 60L;
      default:
        return 0L;
    }
  }

  /**
   * Only the upper-case labels match, so "iptu" gives 0.
   */
  private static long getTipo(String tipo) {
    switch (tipo) {
      case "IPTU":
        return 1L;
      case "ITBI":
        return 2L;
      case "ISS":
        return 3L;
      case "CONTRIBUIÇÃO DE MELHORIA":
        return 4L;
      case "TAXAS":
        return 5L;
      case "OUTROS TRIBUTOS":
        return 6L;
      case "COSIP":
        return 7L;
      case "IMPUGNAÇÕES/IMPOSIÇÕES":
        return 8L;
      default:
        return 0L;
    }
  }

  /**
   * Each add step writes its own key and only when its field is non-null, so the order of the
   * steps does not change the result. SQL run with this source must reference only keys that were
   * added, because NamedParameterJdbcTemplate rejects named parameters that have no value.
   */
  public MapSqlParameterSource toJdbcParameter() {
    MapSqlParameterSource params = new MapSqlParameterSource();
    addId(params);
    addEntidade(params);
    addExercicio(params);
    addSetorBeneficiario(params);
    addTributo(params);
    addCompensacao(params);
    addTipoTributo(params);
    addTipoModalidade(params);
    addDataInicio(params);
    addDataFim(params);
    addReceita(params);
    addDescReceita(params);
    addIdTipoOperacaoReceita(params);
    return params;
  }

  private void addId(MapSqlParameterSource params) {
    if (Objects.nonNull(this.id)) {
      params.addValue("id", this.id, Types.NUMERIC);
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

  private void addSetorBeneficiario(MapSqlParameterSource params) {
    if (Objects.nonNull(this.setorBeneficiario)) {
      params.addValue("setorBeneficiario", this.setorBeneficiario, Types.VARCHAR);
    }
  }

  private void addTributo(MapSqlParameterSource params) {
    if (Objects.nonNull(this.tributo)) {
      params.addValue("tributo", this.tributo, Types.VARCHAR);
    }
  }

  private void addCompensacao(MapSqlParameterSource params) {
    if (Objects.nonNull(this.compensacao)) {
      params.addValue("compensacao", this.compensacao, Types.VARCHAR);
    }
  }

  /**
   * This binds the description text under "descTipoTributo", not the numeric code that getTipo
   * would give.
   */
  private void addTipoTributo(MapSqlParameterSource params) {
    if (Objects.nonNull(this.descTipoTributo)) {
      params.addValue("descTipoTributo", this.descTipoTributo, Types.VARCHAR);
    }
  }

  private void addTipoModalidade(MapSqlParameterSource params) {
    if (Objects.nonNull(this.descTipoModalidade)) {
      params.addValue("descTipoModalidade", this.descTipoModalidade, Types.VARCHAR);
    }
  }

  private void addDataInicio(MapSqlParameterSource params) {
    if (Objects.nonNull(this.dataInicio)) {
      // The date is passed as formatted text tagged Types.DATE, so turning it into a SQL date is
      // left to the driver.
      params.addValue("dataInicio", this.dataInicio.format(DATE_FORMAT), Types.DATE);
    }
  }

  private void addDataFim(MapSqlParameterSource params) {
    if (Objects.nonNull(this.dataFim)) {
      params.addValue("dataFim", this.dataFim.format(DATE_FORMAT), Types.DATE);
    }
  }

  private void addReceita(MapSqlParameterSource params) {
    if (Objects.nonNull(this.receita)) {
      params.addValue("receita", this.receita, Types.VARCHAR);
    }
  }

  private void addDescReceita(MapSqlParameterSource params) {
    if (Objects.nonNull(this.descReceita)) {
      params.addValue("descReceita", this.descReceita, Types.VARCHAR);
    }
  }

  private void addIdTipoOperacaoReceita(MapSqlParameterSource params) {
    if (Objects.nonNull(this.idTipoOperacaoReceita)) {
      params.addValue("idTipoOperacaoReceita", this.idTipoOperacaoReceita, Types.NUMERIC);
    }
  }
}
