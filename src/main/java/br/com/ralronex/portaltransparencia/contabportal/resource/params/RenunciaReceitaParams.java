/*
 * Collects the optional filters for a revenue-waiver query and turns them into named JDBC
 * parameters. Spring binding fills the nullable fields, with the two dates parsed from ISO text.
 * Most getters expose the fields as Optional. Helper methods map tax-type and modality
 * descriptions to fixed numeric codes. toJdbcParameter copies each non-null filter into a
 * MapSqlParameterSource, so a field left null leaves its name out of the source entirely.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import static java.sql.Types.DATE;
import static java.sql.Types.NUMERIC;
import static java.sql.Types.VARCHAR;
import static java.util.Objects.nonNull;
import static java.util.Optional.ofNullable;

import com.amazonaws.util.StringUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Lombok does not generate a getter whose name is already declared, so the hand-written Optional
 * getters below replace the generated ones. Lombok still generates getTipoModalidadeOxy and
 * getExportType, which return the plain values.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RenunciaReceitaParams {
    /**
     * Turns a LocalDate into zero-padded year-month-day text before the date is bound as a JDBC
     * parameter.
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
    private Long tipoModalidadeOxy;
    private String exportType;
    private String receita;
    private String descReceita;
    private Long idTipoOperacaoReceita;

    /**
     * Lets Spring parse request values such as 2024-03-15 into LocalDate. Other formats fail to
     * bind.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicio;

    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataFim;

    /**
     * Returns an empty Optional when the filter was not supplied. The Optional getters that follow
     * work the same way.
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

    public Optional<Long> getTipoModalidadeOxyParam() {
        return ofNullable(tipoModalidadeOxy);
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
     * Unlike the other getters, the dates are returned as they are and may be null.
     */
    public LocalDate getDataInicio() {
        return dataInicio;
    }

    public LocalDate getDataFim() {
        return dataFim;
    }

    /**
     * Calls get() on the Optional, so a null descTipoTributo throws NoSuchElementException instead
     * of returning null. For example, "ISS" gives 3 and an unlisted text gives 0.
     */
    public Long getTipoTributo() {
        return getTipo(getDescTipoTributo().get());
    }

    /**
     * Throws NoSuchElementException when descTipoModalidade is null. The lookup is an exact match,
     * so "anistia" in lower case gives 0, not 10.
     */
    public Long getTipoModalidade() {
        return getModalidade(getDescTipoModalidade().get());
    }

    /**
     * Null input returns null. An empty string is not caught here, so it reaches the lookup and
     * gives 0.
     */
    public Long getTipoModalidade(final String modalidade) {
        if (modalidade == null) {
            return null;
        }
        return getModalidade(modalidade);
    }

    /**
     * The switch compares exact strings, including accents and case. Any text that is not listed
     * returns 0.
     */
    private static long getModalidade(final String modalidade) {
        return switch (modalidade) {
            case "Anistia" -> 10L;
            case "Remissão" -> 20L;
            case "Subsídio" -> 30L;
            case "Crédito Presumido" -> 40L;
            case "Alteração de Alíquota ou Modificação de Base de Cálculo" -> 50L;
            case "Outros Benefícios" -> 60L;
            case "Concessão de Isenção em caráter não geral" -> 70L;
            default -> 0L;
        };
    }

    /**
     * Both null and empty input return null, while an unlisted non-empty text such as "IPVA"
     * returns 0.
     */
    public Long getTipoTributo(final String tipo) {
        if (StringUtils.isNullOrEmpty(tipo)) {
            return null;
        } else {
            return getTipo(tipo);
        }
    }

    private static long getTipo(final String tipo) {
        return switch (tipo) {
            case "IPTU" -> 1L;
            case "ITBI" -> 2L;
            case "ISS" -> 3L;
            case "CONTRIBUIÇÃO DE MELHORIA" -> 4L;
            case "TAXAS" -> 5L;
            case "OUTROS TRIBUTOS" -> 6L;
            case "COSIP" -> 7L;
            case "IMPUGNAÇÕES/IMPOSIÇÕES" -> 8L;
            default -> 0L;
        };
    }

    /**
     * Each add step checks its own field, so the steps run independently and no name is added
     * twice. Fields that are not included here, such as exportType and tipoModalidadeOxy, never
     * reach the SQL parameters.
     */
    public MapSqlParameterSource toJdbcParameter() {
        final var params = new MapSqlParameterSource();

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

    private void addId(final MapSqlParameterSource params) {
        if (nonNull(id)) {
            params.addValue("id", this.id, NUMERIC);
        }
    }

    private void addEntidade(final MapSqlParameterSource params) {
        if (nonNull(entidade)) {
            params.addValue("entidade", this.entidade, NUMERIC);
        }
    }

    private void addExercicio(final MapSqlParameterSource params) {
        if (nonNull(exercicio)) {
            params.addValue("exercicio", this.exercicio, NUMERIC);
        }
    }

    private void addSetorBeneficiario(final MapSqlParameterSource params) {
        if (nonNull(setorBeneficiario)) {
            params.addValue("setorBeneficiario", this.setorBeneficiario, VARCHAR);
        }
    }

    private void addTributo(final MapSqlParameterSource params) {
        if (nonNull(tributo)) {
            params.addValue("tributo", this.tributo, VARCHAR);
        }
    }

    private void addCompensacao(final MapSqlParameterSource params) {
        if (nonNull(compensacao)) {
            params.addValue("compensacao", this.compensacao, VARCHAR);
        }
    }

    /**
     * Passes the description text itself under descTipoTributo, not the numeric code from
     * getTipoTributo.
     */
    private void addTipoTributo(final MapSqlParameterSource params) {
        if (nonNull(descTipoTributo)) {
            params.addValue("descTipoTributo", this.descTipoTributo, VARCHAR);
        }
    }

    private void addTipoModalidade(final MapSqlParameterSource params) {
        if (nonNull(descTipoModalidade)) {
            params.addValue("descTipoModalidade", this.descTipoModalidade, VARCHAR);
        }
    }

    private void addDataInicio(final MapSqlParameterSource params) {
        if (nonNull(dataInicio)) {
            // Binds the formatted string but declares the SQL type DATE, leaving the driver to
            // convert the text.
            params.addValue("dataInicio", this.dataInicio.format(DATE_FORMAT), DATE);
        }
    }

    private void addDataFim(final MapSqlParameterSource params) {
        if (nonNull(dataFim)) {
            params.addValue("dataFim", this.dataFim.format(DATE_FORMAT), DATE);
        }
    }

    private void addReceita(final MapSqlParameterSource params) {
        if (nonNull(receita)) {
            params.addValue("receita", this.receita, VARCHAR);
        }
    }

    private void addDescReceita(final MapSqlParameterSource params) {
        if (nonNull(descReceita)) {
            params.addValue("descReceita", this.descReceita, VARCHAR);
        }
    }

    /**
     * Appended last. Its position does not matter, because parameters are looked up by name.
     */
    private void addIdTipoOperacaoReceita(final MapSqlParameterSource params) {
        if (nonNull(idTipoOperacaoReceita)) {
            params.addValue("idTipoOperacaoReceita", this.idTipoOperacaoReceita, NUMERIC);
        }
    }
}
