/*
 * Holds the filters for an active-debt query, together with display and export flags that are not
 * part of the query, and turns the filters into named JDBC parameters. toJdbcParameter calls one
 * private add helper per filter, and each helper binds its value only when it is present. A name
 * missing from the resulting source therefore means that filter was not supplied. Several getters
 * return Optional or a default instead of the raw field, and the helpers read the fields through
 * them.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import br.com.ralronex.multitenant.filter.TenantContextHolder;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Classe que representa os parâmetros de uma consulta de dívida ativa. A classe
 * possui também campos utilitários que não fazem parte da consulta. Estes
 * campos servem para informar configurações da consulta e tipo de exportação de
 * arquivo (caso seja requerida).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FindDividaAtivaParams {

    @Schema(example = "1", description = "Código da entidade contábil do município.")
    private Long entidadeContabil;

    @Schema(example = "false", description = "Filtra apenas dívidas com processos ajuizados.")
    private Boolean somenteAjuizado;

    @Schema(example = "Maria Silva", description = "Nome do contribuinte (busca exata).")
    private String nome;

    @Schema(example = "Maria", description = "Trecho do nome do contribuinte (busca parcial).")
    private String nomeFiltro;

    @Schema(example = "12345678901", description = "CNPJ ou CPF do contribuinte (com ou sem máscara).")
    private String cnpjCpf;

    @Schema(example = "2025", description = "Exercício de inscrição da dívida.")
    private Integer exercicioDivida;

    @Schema(example = "100.00", description = "Valor mínimo da dívida (filtro).")
    private BigDecimal valorMinimo;

    @Schema(example = "10000.00", description = "Valor máximo da dívida (filtro).")
    private BigDecimal valorMaximo;

    @Schema(example = "true", description = "Indica se exibe o valor da dívida na resposta.")
    private Boolean showValor;

    @Schema(example = "false", description = "Indica se exibe CPF/CNPJ completo (sem mascarar).")
    private Boolean showCpfCnpjCompleto;

    @Schema(example = "false", description = "Indica se exibe nome completo (sem abreviação).")
    private Boolean showNomeCompleto;

    @Schema(example = "2026", description = "Exercício corrente.")
    private Long exercicio;

    @Schema(example = "1,2,3", description = "IDs de contribuintes separados por vírgula.")
    private String idContribuinte;

    @Schema(hidden = true)
    private String exportType;

    /**
     * When the builder does not set it, the tenant is taken from the calling thread's tenant
     * context at build time, and is null if that context holds none.
     */
    @Schema(hidden = true)
    @Builder.Default
    private String tenant = TenantContextHolder.getTenantId().orElse(null);

    /**
     * Never returns null, because an unset flag is read as false.
     */
    public Boolean getSomenteAjuizado() {
        return Optional.ofNullable(somenteAjuizado).orElse(Boolean.FALSE);
    }

    /**
     * Declaring this getter stops Lombok from generating the plain String getter, so callers
     * receive an Optional here instead.
     */
    public Optional<String> getNome() {
        return Optional.ofNullable(nome);
    }

    public Optional<String> getNomeFiltro() {
        return Optional.ofNullable(nomeFiltro);
    }

    /**
     * Every non-digit is stripped, so "123.456.789-01" becomes "12345678901". Input with no digits
     * at all, such as "---", becomes empty and is treated as absent.
     */
    public Optional<String> getCnpjCpfNormalizado() {
        return Optional.ofNullable(cnpjCpf)
                .map(value -> value.replaceAll("\\D", ""))
                .filter(value -> !value.isBlank());
    }

    public Optional<Integer> getExercicioDividaOpt() {
        return Optional.ofNullable(exercicioDivida);
    }

    public Optional<Long> getEntidadeContabilOpt() {
        return Optional.ofNullable(entidadeContabil);
    }

    public Optional<BigDecimal> getValorMinimoOpt() {
        return Optional.ofNullable(valorMinimo);
    }

    public Optional<BigDecimal> getValorMaximoOpt() {
        return Optional.ofNullable(valorMaximo);
    }

    /**
     * For example, " 1, 2,,3" yields [1, 2, 3], because pieces are trimmed and empty ones are
     * skipped. A piece that is not a number, such as "a", throws NumberFormatException. Null or
     * blank input gives an empty immutable list.
     */
    public List<Long> getIdsContribuintesList() {
        if (idContribuinte == null || idContribuinte.isBlank()) {
            return List.of();
        }
        return Arrays.stream(idContribuinte.split(","))
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .map(Long::parseLong)
                .toList();
    }

    /**
     * Each helper uses a distinct parameter name, so the call order does not change the result.
     */
    public MapSqlParameterSource toJdbcParameter() {
        final MapSqlParameterSource params = new MapSqlParameterSource();
        addIdContribunte(params);
        addNome(params);
        addNomeFiltro(params);
        addCnpjCpf(params);
        addExercicioDivida(params);
        addEntidadeContabil(params);
        addValorMinimo(params);
        addValorMaximo(params);
        return params;
    }

    /**
     * Bound as NUMERIC only when an entity code was given.
     */
    private void addEntidadeContabil(final MapSqlParameterSource params) {
        getEntidadeContabilOpt()
                .ifPresent(value -> params.addValue("entidadeContabil", value,
                        java.sql.Types.NUMERIC));
    }

    /**
     * Binds the digits-only form, so masked and unmasked input bind the same value.
     */
    private void addCnpjCpf(final MapSqlParameterSource params) {
        getCnpjCpfNormalizado()
                .ifPresent(value -> params.addValue("cnpjCpf", value, java.sql.Types.VARCHAR));
    }

    /**
     * Bound as INTEGER only when a debt year was given.
     */
    private void addExercicioDivida(final MapSqlParameterSource params) {
        getExercicioDividaOpt()
                .ifPresent(value -> params.addValue("exercicioDivida", value,
                        java.sql.Types.INTEGER));
    }

    /**
     * The minimum and maximum are bound independently, so either bound may be supplied alone.
     */
    private void addValorMinimo(final MapSqlParameterSource params) {
        getValorMinimoOpt()
                .ifPresent(value -> params.addValue("valorMinimo", value,
                        java.sql.Types.NUMERIC));
    }

    /**
     * Bound as NUMERIC only when a maximum was given.
     */
    private void addValorMaximo(final MapSqlParameterSource params) {
        getValorMaximoOpt()
                .ifPresent(value -> params.addValue("valorMaximo", value,
                        java.sql.Types.NUMERIC));
    }

    /**
     * Wraps the text in % wildcards for a partial LIKE match, turning "Maria" into "%Maria%". The
     * field is read directly rather than through getNomeFiltro, and blank text is not filtered
     * out, so an empty string is bound as "%%".
     */
    private void addNomeFiltro(final MapSqlParameterSource params) {
        if (Objects.nonNull(nomeFiltro)) {
            params.addValue("nomeFiltro", "%" + nomeFiltro + "%",
                    java.sql.Types.VARCHAR);
        }
    }

    /**
     * Bound unchanged for an exact match, and an empty string is still bound.
     */
    private void addNome(final MapSqlParameterSource params) {
        if (Objects.nonNull(nome)) {
            params.addValue("nome", nome, java.sql.Types.VARCHAR);
        }
    }

    /**
     * The list is bound without an SQL type. With NamedParameterJdbcTemplate, a collection value
     * expands into one placeholder per element, which suits an IN clause. An empty list is
     * skipped, so it never expands to zero placeholders.
     */
    private void addIdContribunte(final MapSqlParameterSource params) {
        final List<Long> ids = getIdsContribuintesList();
        if (!ids.isEmpty()) {
            params.addValue("idContribuinte", ids);
        }
    }

}
