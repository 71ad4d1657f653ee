/*
 * Carries optional filters for a repasse query and turns them into named JDBC parameters through
 * toJdbcParameter. Spring binding can fill the fields, with the two dates read as ISO dates. Each
 * add method copies one field into the parameter source only when that field is non-null, so a
 * filter that was not supplied adds no parameter name at all. Getters for the nullable filters
 * wrap the value in Optional so callers check for presence instead of null.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.math.BigDecimal;
import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
public class FindRepasseParams {

    @Setter
    Long entidade;
    @Setter
    Long entidadeDestinoOrigem;
    @Setter
    Long exercicio;
    @Setter
    String tipo;
    @Setter
    String conta;
    Long idContaCorrente;
    /**
     * exportType is never written into the JDBC parameters; it only travels with the object.
     */
    @Setter
    String exportType;
    /**
     * ISO.DATE means binding expects year-month-day text with no time part.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    LocalDate dataInicial;
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    LocalDate dataFinal;
    Long mes;
    String orgao;
    Long mesInicial;
    Long mesFinal;
    BigDecimal valorRecebido;

    /**
     * Returns an empty Optional when no current-account id was supplied.
     */
    public Optional<Long> getIdContaCorrente() {
        return Optional.ofNullable(idContaCorrente);
    }

    public Optional<Long> getMes(){
        return Optional.ofNullable(mes);
    }

    public Optional<Long> getMesInicial(){
        return Optional.ofNullable(mesInicial);
    }
    public Optional<Long> getMesFinal(){
        return Optional.ofNullable(mesFinal);
    }

    public Optional<String> getOrgao(){
        return Optional.ofNullable(orgao);
    }

    public Optional<BigDecimal> getValorRecebido() {
        return Optional.ofNullable(valorRecebido);
    }

    /**
     * Builds a fresh source on each call, so repeated calls never share state. Each add method
     * writes its own parameter name, so the call order does not change the result. A statement run
     * with this source should only use names that are present, because null filters leave their
     * names out.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        addEntidade(params);
        addEntidadeDestinoOrigem(params);
        addExercicio(params);
        addTipo(params);
        addConta(params);
        addIdContaCorrente(params);
        addDataInicial(params);
        addDataFinal(params);
        addMes(params);
        addValorRecebido(params);
        addMesInicial(params);
        addMesFinal(params);
        addOrgao(params);


        return params;
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            // Types.NUMERIC tags the Long so the driver binds it as a numeric SQL value.
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)){
            params.addValue("entidade", entidade, Types.NUMERIC);
        }

    }

    private void addEntidadeDestinoOrigem(MapSqlParameterSource params) {
        if (Objects.nonNull(entidadeDestinoOrigem)){
            params.addValue("entidadeDestinoOrigem", entidadeDestinoOrigem, Types.NUMERIC);
        }

    }

    private void addTipo(MapSqlParameterSource params) {
        if (Objects.nonNull(tipo)){
            // Types.VARCHAR binds the text as is, with no trimming or wildcards, unlike orgao.
            params.addValue("tipo", tipo, Types.VARCHAR);
        }
    }

    private void addConta(MapSqlParameterSource params) {
        if (Objects.nonNull(conta)){
            params.addValue("conta", conta, Types.VARCHAR);
        }

    }

    private void addIdContaCorrente(MapSqlParameterSource params) {

        if (Objects.nonNull(idContaCorrente)) {
            params.addValue("idContaCorrente", idContaCorrente, Types.NUMERIC);
        }
    }

    public Optional<LocalDate> getDataInicial() {
        return Optional.ofNullable(dataInicial);
    }

    public Optional<LocalDate> getDataFinal() {
        return Optional.ofNullable(dataFinal);
    }

    private void addDataInicial(MapSqlParameterSource params) {
        if (Objects.nonNull(dataInicial)) {
            // java.sql.Date.valueOf turns the LocalDate into a SQL DATE for the same day, carrying
            // no time of day.
            params.addValue("dataInicial", java.sql.Date.valueOf
                    (dataInicial), Types.DATE);
        }
    }

    private void addDataFinal(MapSqlParameterSource params) {
        if (Objects.nonNull(dataFinal)) {
            params.addValue("dataFinal", java.sql.Date.valueOf
                    (dataFinal), Types.DATE);
        }
    }

    private void addMes(MapSqlParameterSource params) {
        if (Objects.nonNull(mes)) {
            params.addValue("mes", mes, Types.NUMERIC);
        }
    }

    private void addValorRecebido(MapSqlParameterSource params) {
        if (Objects.nonNull(valorRecebido)) {
            // BigDecimal keeps its exact scale when bound as NUMERIC.
            params.addValue("valorRecebido", valorRecebido, Types.NUMERIC);
        }
    }

    private void addMesInicial(MapSqlParameterSource params) {
        if (Objects.nonNull(mesInicial)) {
            params.addValue("mesInicial", mesInicial, Types.NUMERIC);
        }
    }

    private void addMesFinal(MapSqlParameterSource params) {
        if (Objects.nonNull(mesFinal)) {
            params.addValue("mesFinal", mesFinal, Types.NUMERIC);
        }
    }

    private void addOrgao(MapSqlParameterSource params) {
        if (Objects.nonNull(orgao)) {
            // Wraps orgao in % wildcards so a LIKE comparison matches it anywhere in the column,
            // e.g. "SAU" becomes "%SAU%". A char added to a String concatenates, so the result is
            // text.
            params.addValue("orgao", '%' + orgao + '%', Types.VARCHAR);
        }
    }



}
