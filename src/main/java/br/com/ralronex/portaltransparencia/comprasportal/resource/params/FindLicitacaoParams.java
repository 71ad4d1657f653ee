/*
 * Holds the search filters for licitações and turns them into three outputs. toJdbcParameter gives
 * named JDBC values, filtrosLicitacao adds SQL conditions to a base query the caller supplies, and
 * toComprasOxyParams builds a DTO for the Oxy compras client. The Optional getters drive
 * filtrosLicitacao, so a condition is appended only when its field is set, while the check methods
 * bind the matching :name under the same null rule. Callers that pair the query with the
 * parameters should use the same instance. Date filters stay as text and are parsed again on every
 * read.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoPortalParamsDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FindLicitacaoParams {

  /**
   * When set, toComprasOxyParams sends only this id and drops every other filter.
   */
  @Schema(example = "550e8400-e29b-41d4-a716-446655440000",
      description = "Identificador único da licitação no sistema Oxy (UUID).")
  private UUID oxyId;

  /**
   * Bound as :entidade and also read by the cnpjCpf subquery in filtrosLicitacao. It is copied to
   * the DTO only when ignoraEntidadeLogada is exactly FALSE.
   */
  @Schema(example = "1",
      description = "Código da entidade do município.")
  private Long entidade;

  @Schema(example = "2026",
      description = "Ano do exercício.")
  private Long exercicio;

  @Schema(example = "1",
      description = "Tipo da licitação (compõe a chave junto com licitação).")
  private Long tipoLicitacao;

  @Schema(example = "100",
      description = "Número sequencial da licitação no exercício.")
  private Long licitacao;

  /**
   * filtrosLicitacao compares this value with column L.TIPOLICITACAO, not with the tipoLicitacao
   * field.
   */
  @Schema(example = "8",
      description = "Modalidade da licitação (1 = Concorrência, 2 = Tomada de Preços, 3 = Convite, "
          + "5 = Pregão, 8 = Dispensa, etc.).")
  private Long modalidade;

  @Schema(example = "42",
      description = "Número da licitação informado pelo órgão.")
  private Long numeroLicitacao;

  @Schema(example = "12345",
      description = "Número do processo administrativo associado.")
  private Long numeroProcesso;

  /**
   * Matched case-insensitively against the label computed by the CASE in filtrosLicitacao, so "em
   * andamento" also matches "Em Andamento".
   */
  @Schema(example = "Em Andamento",
      description = "Situação da licitação. Valores: Aguardando Abertura, Em Andamento, "
          + "Adjudicada, Homologada, Anulada, Deserta, Fracassada, Revogada, Suspensa.")
  private String situacao;

  /**
   * Neither bound nor turned into SQL here; it is only forwarded by toComprasOxyParams.
   */
  @Schema(example = "ABERTURA",
      description = "Evento da licitação (uso interno do filtro).")
  private String evento;

  /**
   * Bound as a contains-match, so any position in L.OBJETO can satisfy it.
   */
  @Schema(example = "Aquisição de material de escritório",
      description = "Trecho do objeto da licitação (busca parcial).")
  private String objeto;

  @Schema(hidden = true)
  private String exportType;

  /**
   * Kept as received text; getDataAbertura and checkDataAbertura both parse it and throw on text
   * that is not yyyy-mm-dd.
   */
  @Schema(example = "2026-05-15",
      description = "Data de abertura exata (ISO YYYY-MM-DD).")
  private String dataAbertura;

  @Schema(example = "2026-01-01",
      description = "Filtro: licitações abertas a partir desta data (ISO YYYY-MM-DD).")
  private String dataAberturaMaior;

  /**
   * Must parse as an ISO LocalDateTime; only its date part is bound, so the time of day is
   * dropped.
   */
  @Schema(example = "2026-01-01T00:00:00",
      description = "Início do intervalo de data de abertura (ISO datetime).")
  private String dataAberturaInicio;

  @Schema(example = "2026-12-31T23:59:59",
      description = "Fim do intervalo de data de abertura (ISO datetime).")
  private String dataAberturaFim;

  /**
   * Bound with a trailing % only, so it matches the start of N.DESCRICAO.
   */
  @Schema(example = "Bens e Serviços",
      description = "Natureza da licitação (busca por prefixo na descrição).")
  private String natureza;

  @Schema(example = "12345678901",
      description = "CNPJ ou CPF de fornecedor participante.")
  private String cnpjCpf;

  @Schema(example = "S",
      description = "Indica filtro Covid (S, N).")
  private String isCovid;

  @Schema(example = "S",
      description = "Indica licitações regidas pela Lei 14.133/2021 (S, N).")
  private String aplicaLei14133;

  /**
   * Only copied to the DTO; no binding or SQL in this class reads it.
   */
  @Schema(example = "false",
      description = "Ignora filtro de exercício logado e considera todos os anos.")
  @Default
  private Boolean ignoraExercicioLogado = Boolean.FALSE;

  @Schema(example = "true",
      description = "Ignora filtro de exercício logado nos processos administrativos.")
  @Default
  private Boolean ignoraExercicioLogadoProcAdm = Boolean.TRUE;

  /**
   * A null value behaves like TRUE in toComprasOxyParams, because only an exact FALSE copies
   * entidade.
   */
  @Schema(example = "false",
      description = "Ignora filtro de entidade logada e considera todas.")
  @Default
  private Boolean ignoraEntidadeLogada = Boolean.FALSE;

  @Schema(example = "550e8400-e29b-41d4-a716-446655440001",
      description = "ID do processo administrativo (UUID).")
  private UUID processoAdmId;

  @Schema(example = "2026",
      description = "Ano do empenho de NAD (Nota de Aprovação de Despesa).")
  private Long anoNadEmpenho;

  @Schema(example = "100",
      description = "Número do empenho de NAD.")
  private Long noNadEmpenho;

  @Schema(example = "1234",
      description = "Número do empenho associado.")
  private Long empenho;

  @Schema(example = "S",
      description = "Filtra apenas atas de adesão (S, N).")
  private String ataDeAdesao;

  public Optional<Long> getTipoLicitacao() {
    return Optional.ofNullable(tipoLicitacao);
  }

  public Optional<Long> getLicitacao() {
    return Optional.ofNullable(licitacao);
  }

  public Optional<Long> getModalidade() {
    return Optional.ofNullable(modalidade);
  }

  public Optional<Long> getNumeroLicitacao() {
    return Optional.ofNullable(numeroLicitacao);
  }

  public Optional<Long> getNumeroProcesso() {
    return Optional.ofNullable(numeroProcesso);
  }

  /**
   * An empty string still counts as present, so situacao "" appends the whole CASE filter and
   * compares it with ''.
   */
  public Optional<String> getSituacao() {
    return Optional.ofNullable(situacao);
  }

  public Optional<String> getObjeto() {
    return Optional.ofNullable(objeto);
  }

  /**
   * Null and empty text give an empty Optional. Other text is parsed, for example "2026-05-15"
   * becomes 2026-05-15, and malformed text throws DateTimeParseException instead of being skipped.
   */
  public Optional<LocalDate> getDataAbertura() {
    LocalDate localDate = null;
    if (StringUtils.isNotEmpty(dataAbertura)) {
      localDate = LocalDate.parse(dataAbertura);
    }
    return Optional.ofNullable(localDate);
  }
  public Optional<LocalDate> getDataAberturaMaior() {
    LocalDate localDate = null;
    if (StringUtils.isNotEmpty(dataAberturaMaior)) {
      localDate = LocalDate.parse(dataAberturaMaior);
    }
    return Optional.ofNullable(localDate);
  }
  /**
   * Needs both date and time, as in "2026-01-01T00:00:00"; a bare date such as "2026-01-01" throws
   * DateTimeParseException.
   */
  public Optional<LocalDateTime> getDataAberturaInicio() {
    LocalDateTime localDateTime = null;
    if (StringUtils.isNotEmpty(dataAberturaInicio)) {
      localDateTime = LocalDateTime.parse(dataAberturaInicio);
    }
    return Optional.ofNullable(localDateTime);
  }
  public Optional<LocalDateTime> getDataAberturaFim() {
    LocalDateTime localDateTime = null;
    if (StringUtils.isNotEmpty(dataAberturaFim)) {
      localDateTime = LocalDateTime.parse(dataAberturaFim);
    }
    return Optional.ofNullable(localDateTime);
  }

  public Optional<String> getNatureza() {
    return Optional.ofNullable(natureza);
  }

  public Optional<String> getCnpjCpf() {
    return Optional.ofNullable(cnpjCpf);
  }

  public Optional<String> getIsCovid() {
    return Optional.ofNullable(isCovid);
  }

  public Optional<String> getAplicaLei14133() {
    return Optional.ofNullable(aplicaLei14133);
  }

  public Optional<Long> getAnoNadEmpenho() {
    return Optional.ofNullable(anoNadEmpenho);
  }

  public Optional<Long> getNoNadEmpenho() {
    return Optional.ofNullable(noNadEmpenho);
  }

  public Optional<Long> getEmpenho() {
    return Optional.ofNullable(empenho);
  }

  /**
   * Returns the raw Boolean, which can be null if it was set to null, unlike the Optional getters
   * around it.
   */
  public Boolean getIgnoraEntidadeLogada() {
    return ignoraEntidadeLogada;
  }

  public Optional<String> getAtaDeAdesao() {
    return Optional.ofNullable(ataDeAdesao);
  }

  /**
   * Binds one named value for each non-null filter, and each key must match a :placeholder in the
   * final SQL. A null field adds no key, so any query that still names it is left without a value.
   * oxyId, evento, exportType, isCovid and ataDeAdesao are never bound here.
   */
  public MapSqlParameterSource toJdbcParameter() {
    MapSqlParameterSource params = new MapSqlParameterSource();
    // The call order has no effect, because each check writes a distinct key.
    chechEntidade(params);
    checkExercicio(params);
    checkTipoLicitacao(params);
    checkLicitacao(params);
    checkModalidade(params);
    checkNumeroLicitacao(params);
    checkNumeroProcesso(params);
    checkSituacao(params);
    checkObjeto(params);
    checkDataAbertura(params);
    checkDataAberturaMaior(params);
    checkDataAberturaInicio(params);
    checkDataAberturaFim(params);
    checkNatureza(params);
    checkCnpjCpf(params);
    checkAplicaLei14133(params);
    checkNoNadEmpenho(params);
    checkAnoNadEmpenho(params);
    checkEmpenho(params);

    return params;
  }

  private void checkEmpenho(MapSqlParameterSource params) {
    if (Objects.nonNull(empenho)) {
      // Each Long filter is bound with Types.NUMERIC, which fixes the SQL type even for values the
      // driver could infer.
      params.addValue("empenho", empenho, Types.NUMERIC);
    }
  }

  private void checkNoNadEmpenho(MapSqlParameterSource params) {
    if (Objects.nonNull(noNadEmpenho)) {
      // The key is all lowercase, so SQL must refer to it as :nonadempenho and :anonadempenho
      // below.
      params.addValue("nonadempenho", noNadEmpenho, Types.NUMERIC);
    }
  }

  private void checkAnoNadEmpenho(MapSqlParameterSource params) {
    if (Objects.nonNull(anoNadEmpenho)) {
      params.addValue("anonadempenho", anoNadEmpenho, Types.NUMERIC);
    }
  }

  private void checkAplicaLei14133(MapSqlParameterSource params) {
    if (Objects.nonNull(aplicaLei14133)) {
      params.addValue("aplicaLei14133", aplicaLei14133, Types.VARCHAR);
    }
  }

  private void checkNatureza(MapSqlParameterSource params) {
    if (Objects.nonNull(natureza)) {
      // Example: natureza "Bens" is bound as "Bens%", which matches "Bens e Serviços" but not
      // "Outros Bens".
      params.addValue("natureza", natureza + "%", Types.VARCHAR);
    }
  }

  private void checkCnpjCpf(MapSqlParameterSource params) {
    if (Objects.nonNull(cnpjCpf)) {
      params.addValue("cnpjCpf", cnpjCpf, Types.VARCHAR);
    }
  }

  private void checkDataAbertura(MapSqlParameterSource params) {
    if (StringUtils.isNotEmpty(dataAbertura)) {
      // Date.valueOf requires yyyy-[m]m-[d]d and throws IllegalArgumentException otherwise.
      // Null and empty text are both skipped here, matching getDataAbertura.
      params.addValue("dataAbertura", Date.valueOf(dataAbertura), Types.DATE);
    }
  }

  private void checkDataAberturaInicio(MapSqlParameterSource params) {
    if (StringUtils.isNotEmpty(dataAberturaInicio)) {
      // Example: "2026-12-31T23:59:59" is parsed, cut to 2026-12-31 and bound as that
      // java.sql.Date.
      params.addValue("dataAberturaInicio", Date.valueOf(
          LocalDateTime.parse(dataAberturaInicio).toLocalDate()), Types.DATE);
    }
  }
  private void checkDataAberturaFim(MapSqlParameterSource params) {
    if (StringUtils.isNotEmpty(dataAberturaFim)) {
      // Same conversion as the start bound, so an end time of 23:59:59 still binds only the date
      // 2026-12-31.
      params.addValue("dataAberturaFim", Date.valueOf(
          LocalDateTime.parse(dataAberturaFim).toLocalDate()), Types.DATE);
    }
  }

  private void checkDataAberturaMaior(MapSqlParameterSource params) {
    if (StringUtils.isNotEmpty(dataAberturaMaior)) {
      // Unlike dataAberturaInicio, this must be a plain date; Date.valueOf throws
      // IllegalArgumentException on datetime text.
      params.addValue("dataAberturaMaior", Date.valueOf(dataAberturaMaior), Types.DATE);
    }
  }

  private void checkObjeto(MapSqlParameterSource params) {
    if (Objects.nonNull(objeto)) {
      // Example: "papel" is bound as "%papel%". Any % or _ the user types also acts as a LIKE
      // wildcard.
      params.addValue("objeto", "%" + objeto + "%", Types.VARCHAR);
    }
  }

  private void checkSituacao(MapSqlParameterSource params) {
    if (Objects.nonNull(situacao)) {
      // Bound exactly as received; the LOWER needed for case-insensitive matching is applied in
      // the SQL.
      params.addValue("situacao", situacao, Types.VARCHAR);
    }
  }

  private void checkNumeroProcesso(MapSqlParameterSource params) {
    if (Objects.nonNull(numeroProcesso)) {
      params.addValue("numeroProcesso", numeroProcesso, Types.NUMERIC);
    }
  }

  private void checkNumeroLicitacao(MapSqlParameterSource params) {
    if (Objects.nonNull(numeroLicitacao)) {
      params.addValue("numeroLicitacao", numeroLicitacao, Types.NUMERIC);
    }
  }

  private void checkModalidade(MapSqlParameterSource params) {
    if (Objects.nonNull(modalidade)) {
      params.addValue("modalidade", modalidade, Types.NUMERIC);
    }
  }

  private void checkLicitacao(MapSqlParameterSource params) {
    if (Objects.nonNull(licitacao)) {
      params.addValue("licitacao", licitacao, Types.NUMERIC);
    }
  }

  private void checkTipoLicitacao(MapSqlParameterSource params) {
    if (Objects.nonNull(tipoLicitacao)) {
      params.addValue("tipoLicitacao", tipoLicitacao, Types.NUMERIC);
    }
  }

  private void checkExercicio(MapSqlParameterSource params) {
    if (Objects.nonNull(exercicio)) {
      params.addValue("exercicio", exercicio, Types.NUMERIC);
    }
  }

  /**
   * Guards the :entidade key, which the cnpjCpf subquery needs as well.
   */
  private void chechEntidade(MapSqlParameterSource params) {
    if (Objects.nonNull(entidade)) {
      params.addValue("entidade", entidade, Types.NUMERIC);
    }
  }

  /**
   * Copies sql and appends one AND clause for each set filter, so the base text must end where an
   * AND can follow. Each fragment begins with a space to keep tokens apart. The
   * ${db.compras.schema} placeholders are left unreplaced in the returned text, and platform only
   * affects the CNPJ/CPF comparison.
   */
  public StringBuilder filtrosLicitacao(String sql, String platform) {
    StringBuilder query = new StringBuilder(sql);

    getModalidade().ifPresent(item -> query.append(" AND L.TIPOLICITACAO = :modalidade "));
    getNumeroLicitacao().ifPresent(item -> query.append(" AND L.NUMEROLICITACAO = :numeroLicitacao"));
    getNumeroProcesso().ifPresent(item -> query.append(" AND L.PROTOCOLO = :numeroProcesso "));

    // Computes a status label for each row, taking the first matching branch. Cancellation codes
    // come first, then an acompanhamento row with situacao '09' gives Adjudicada, then a
    // homologation joined to a winning vencedor row gives Homologada, then a past opening date
    // gives Em Andamento, and otherwise status decides. For example, a row with both '09' and a
    // homologation reports Adjudicada, so "homologada" does not match it.
    getSituacao().ifPresent(item ->
        query
            .append(" AND LOWER(CASE ")
            .append("WHEN L.tipocancelamento = 'A' THEN 'Anulada' ")
            .append("WHEN L.tipocancelamento = 'D' THEN 'Deserta' ")
            .append("WHEN L.tipocancelamento = 'F' THEN 'Fracassada' ")
            .append("WHEN L.tipocancelamento = 'R' THEN 'Revogada' ")
            .append("WHEN L.tipocancelamento = 'S' THEN 'Suspensa pelo TCE' ")
            .append("WHEN L.tipocancelamento = 'P' THEN 'Suspensa' ")
            .append("WHEN (EXISTS(")
            .append("   SELECT 1")
            .append("   FROM ${db.compras.schema}.clAcompanhamento ac")
            .append("   WHERE ac.entidade = l.entidade")
            .append("     AND ac.exercicioLicitacao = l.exercicio")
            .append("     AND ac.tipoLicitacao = l.tipoLicitacao")
            .append("     AND ac.licitacao = l.licitacao")
            .append("     AND ac.situacao = '09'")
            .append("   )) THEN 'Adjudicada' ")
            .append("WHEN (EXISTS( SELECT h.entidade ")
            .append("                FROM ${db.compras.schema}.clhomologacao h ")
            .append("                JOIN ${db.compras.schema}.clanalisevencedor v ")
            .append("                  ON h.entidade = v.entidade ")
            .append("                 AND h.exerciciolicitacao = v.exerciciolicitacao ")
            .append("                 AND h.tipolicitacao = v.tipolicitacao ")
            .append("                 AND h.licitacao = v.licitacao ")
            .append("                 AND h.pessoa = v.pessoa ")
            .append("                 AND v.vencedor = 'S' ")
            .append("               WHERE L.entidade = h.entidade ")
            .append("                 AND L.exercicio = h.exerciciolicitacao ")
            .append("                 AND L.tipolicitacao = h.tipolicitacao ")
            .append("                 AND L.licitacao = h.licitacao)) THEN 'Homologada' ")
            .append("WHEN L.dataabertura < CURRENT_DATE THEN 'Em Andamento' ")
            .append("ELSE CASE WHEN L.status = 2 THEN 'Descartada' ")
            .append("          ELSE 'Aguardando Abertura' ")
            .append("     END ")
            .append("END) = LOWER(:situacao) ")
    );
    // tiraacento and LOWER are applied to both the column and the parameter, so accents and case
    // do not affect the contains-match.
    getObjeto().ifPresent(item -> query.append(" " +
        "AND ${db.compras.schema}.tiraacento(LOWER(L.OBJETO)) LIKE ${db.compras.schema}.tiraacento(LOWER(:objeto)) "));
    // Casting DATAABERTURA to DATE drops any time part, so a row opened at 14:30 on 2026-05-15
    // still matches :dataAbertura 2026-05-15.
    getDataAbertura().ifPresent(item -> query.append(" AND CAST(L.DATAABERTURA AS DATE) = :dataAbertura "));

    getNatureza()
        .ifPresent(item -> query.append(" AND ${db.compras.schema}.tiraacento(LOWER(N.DESCRICAO)) "
            + "LIKE ${db.compras.schema}.tiraacento(LOWER(:natureza)) "));

    // The subquery matches on L.LICITACAO alone and is scoped by :entidade and :exercicio.
    // toJdbcParameter binds those two only when their fields are non-null. The document comparison
    // comes from SqlUtils.andEqualAlphaNumeric for the given platform.
    getCnpjCpf()
        .ifPresent(item -> query.append(" AND L.LICITACAO IN (SELECT PD.LICITACAO")
            .append("  FROM ${db.compras.schema}.PESSOA P")
            .append("  JOIN ${db.compras.schema}.CLFORNECEDORDOCUMENTACAO PD")
            .append("    ON P.PESSOA = PD.PESSOA")
            .append(" WHERE PD.ENTIDADE  = :entidade")
            .append("   AND PD.EXERCICIO = :exercicio")
            .append(SqlUtils.andEqualAlphaNumeric("P.CNPJ_CPF", ":cnpjCpf", platform))
            .append(")"));

    // Only "S" adds the MPCOVID19 = 'S' condition; "N" leaves the query unfiltered. The value
    // itself is never bound.
    getIsCovid().filter("S"::equals).ifPresent(isCovid -> {
      query.append(" AND L.MPCOVID19 = 'S'");
    });

    // Unlike isCovid, any value, including "N", is bound and compared with lei_14133_2021sn.
    getAplicaLei14133().ifPresent(item -> query.append(" AND L.lei_14133_2021sn = :aplicaLei14133 "));

    // Only "S" appends a literal condition; "N" or any other value leaves the query unfiltered,
    // and the value is never bound.
    getAtaDeAdesao()
        .filter(value -> "S".equals(value))
        .ifPresent(ataDeAdesao -> query.append(" AND L.ATADEADESAO = 'S'"));

    return query;
  }

  /**
   * Maps the filters onto the portal DTO without parsing any dates, so the date fields pass
   * through as the text they were given.
   */
  public FindLicitacaoPortalParamsDTO toComprasOxyParams() {

    FindLicitacaoPortalParamsDTO dto = new FindLicitacaoPortalParamsDTO();

    // An id makes every other filter irrelevant, so the DTO is returned with only the id set.
    if(Objects.nonNull(this.oxyId)) {
      dto.setId(this.oxyId);
      return dto;
    }

    // Boolean.FALSE.equals handles a null flag without an exception, and null leaves entidade
    // unset.
    if(Boolean.FALSE.equals(this.ignoraEntidadeLogada)) {
      dto.setEntidade(this.entidade);
    }
    // exercicio is copied whatever the ignora flags hold; the flags themselves are forwarded
    // further down.
    dto.setExercicio(this.exercicio);

    dto.setTipoLicitacao(this.tipoLicitacao);
    dto.setLicitacao(this.licitacao);
    dto.setModalidade(this.modalidade);
    dto.setNumeroLicitacao(this.numeroLicitacao);
    dto.setNumeroProcesso(this.numeroProcesso);
    dto.setSituacao(this.situacao);
    dto.setEvento(this.evento);
    dto.setObjeto(this.objeto);
    dto.setExportType(this.exportType);
    dto.setDataAbertura(this.dataAbertura);
    dto.setDataAberturaInicio(this.dataAberturaInicio);
    dto.setDataAberturaFim(this.dataAberturaFim);
    dto.setDataAberturaMaior(this.dataAberturaMaior);
    dto.setNatureza(this.natureza);
    dto.setCnpjCpf(this.cnpjCpf);
    dto.setIsCovid(this.isCovid);
    dto.setAplicaLei14133(this.aplicaLei14133);
    dto.setIgnoraExercicioLogado(this.ignoraExercicioLogado);
    dto.setIgnoraExercicioLogadoProcAdm(this.ignoraExercicioLogadoProcAdm);
    dto.setAtaDeAdesao(this.ataDeAdesao);

    return dto;
  }
}
