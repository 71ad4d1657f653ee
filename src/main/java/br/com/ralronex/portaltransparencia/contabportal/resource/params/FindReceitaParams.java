/*
 * Holds the filters for revenue (receita) queries, bound from request parameters and described for
 * the OpenAPI schema, and turns them into a Spring MapSqlParameterSource of named JDBC parameters.
 * toJdbcParameter runs one add method per filter; most bind a value only when its field is
 * non-null, so an absent filter produces no named parameter. Several getters replace a null field
 * with a default and store it, so reading them changes the object. Date-derived values come from
 * LocalDate.now() at the moment of the call. Fields such as covid, fundeb, execucao, tipoPesquisa
 * and fonteSTNCodigos are reached only through getters and are never bound by toJdbcParameter.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.JDBCType;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang.StringUtils;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FindReceitaParams {

    /**
     * Shared ISO pattern; every date parameter is bound as text in this form with the JDBC DATE
     * type.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Schema(example = "1", description = "Código da entidade do município.")
    private Long entidade;
    @Schema(example = "2026", description = "Ano do exercício.")
    private Long exercicio;
    @Schema(example = "30", description = "Quantidade de dias retroativos da consulta.")
    private Integer diasRetroativo;
    /**
     * Hidden because its getter ignores this field and always derives the month from numeroDias.
     */
    @Schema(hidden = true)
    private Integer mesDiasRetroativos;
    @Schema(example = "1.1.1.1.01", description = "Código completo da receita orçamentária.")
    private String receita;
    @Schema(example = "1.1", description = "Início do código da receita (busca por prefixo).")
    private String receitaStart;
    @Schema(example = "1.1.1", description = "Trecho do código da receita (busca parcial).")
    private String receitaLike;
    @Schema(example = "Imposto sobre", description = "Trecho da descrição da receita (busca parcial).")
    private String descricaoReceita;
    @Schema(example = "365", description = "Janela em dias para cálculos de retroatividade.")
    private Long numeroDias;
    @Schema(example = "2026-06-30", description = "Data de referência da consulta (formato ISO).")
    private String data;
    @Schema(example = "2026-01-01", description = "Data inicial do filtro (ISO YYYY-MM-DD).")
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicial;
    @Schema(example = "2026-12-31", description = "Data final do filtro (ISO YYYY-MM-DD).")
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataFinal;
    @Schema(example = "1500", description = "Código da fonte de recurso.")
    private Long fonteRecurso;
    @Schema(example = "Recursos Próprios", description = "Descrição da fonte de recurso (busca parcial).")
    private String descricaoFonteRecurso;
    @Schema(hidden = true)
    private String exportType;
    @Schema(example = "S", description = "Indica filtro Covid. Valores: S, N.")
    private String covid;
    @Schema(example = "1500", description = "Código da fonte de recurso usada em rateio.")
    private Long fonteRecursoRateio;
    @Schema(example = "false", description = "Filtra apenas receitas vinculadas ao FUNDEB.")
    private Boolean fundeb;
    @Schema(example = "false", description = "Considera apenas receitas em execução (já arrecadadas).")
    private Boolean execucao;
    @Schema(example = "F", description = "Tipo de pesquisa (uso interno do filtro).")
    private String tipoPesquisa;
    @Schema(example = "S", description = "Considera retenções no resumo anual. Valores: S, N.")
    private String consideraRetencaoResumoAnual;
    @Schema(example = "1500,1510", description = "Códigos STN (Sistema Tesouro Nacional) das fontes.")
    private Set<String> fonteSTNCodigos;

    // Month of the date lying numeroDias days before today
    public Integer getMesDiasRetroativos() {
        // A missing window is stored as 0, giving the current month; afterwards getNumeroDias
        // returns Optional.of(0L) instead of empty.
        if (Objects.isNull(this.numeroDias)) {
            this.setNumeroDias(0L);
        }

        return FindReceitaParams.getMesDiasRetroativos(this.numeroDias.intValue());
    }

    /**
     * Optional getters let callers branch on whether a filter was supplied without null checks.
     */
    public Optional<String> getCovid() {
        return Optional.ofNullable(this.covid);
    }

    public String getTipoPesquisa() {
        // A null value is saved as the empty string, so later reads and callers never see null.
        if (Objects.isNull(this.tipoPesquisa)) {
            this.setTipoPesquisa("");
        }
        return this.tipoPesquisa;
    }

    public Boolean getFundeb() {
        // Null is treated as false and written back into the field.
        if (Objects.isNull(this.fundeb)) {
            this.setFundeb(false);
        }

        return this.fundeb;
    }

    public Boolean getExecucao() {
        // Same default as fundeb: null becomes and stays false.
        if (Objects.isNull(this.execucao)) {
            this.setExecucao(false);
        }

        return this.execucao;
    }

    public Optional<String> getReceita() {
        return Optional.ofNullable(this.receita);
    }

    public Optional<String> getReceitaStart() {
        return Optional.ofNullable(this.receitaStart);
    }

    public Optional<String> getReceitaLike() {
        return Optional.ofNullable(this.receitaLike);
    }

    public Optional<String> getDescricaoReceita() {
        return Optional.ofNullable(this.descricaoReceita);
    }

    public Optional<Long> getNumeroDias() {
        return Optional.ofNullable(this.numeroDias);
    }

    public Optional<LocalDate> getDataInicial() {
        return Optional.ofNullable(this.dataInicial);
    }

    public Optional<LocalDate> getDataFinal() {
        return Optional.ofNullable(this.dataFinal);
    }

    public Optional<Long> getFonteRecurso() {
        return Optional.ofNullable(this.fonteRecurso);
    }

    public Optional<Long> getFonteRecursoRateio() {
        return Optional.ofNullable(this.fonteRecursoRateio);
    }

    public Optional<String> getDescricaoFonteRecurso() {
        return Optional.ofNullable(this.descricaoFonteRecurso);
    }

    /**
     * tamanho is the target length for padding the receita code and is also bound as its own
     * parameter. Order matters: addDiasRetroativo runs before addMesDiasRetroativos and
     * addNumeroDias and sets a null numeroDias to 0, so both of those bind even when no window was
     * given.
     */
    public MapSqlParameterSource toJdbcParameter(int tamanho) {
        final MapSqlParameterSource params = new MapSqlParameterSource();

        addEntidade(params);
        addExercicio(params);
        addDiasRetroativo(params);
        addMesDiasRetroativos(params);
        addReceita(params, tamanho);
        addReceitaStart(params);
        addReceitaLike(params);
        addDescricaoReceita(params);
        addNumeroDias(params);
        addTamanho(params, tamanho);
        addData(params);
        addDataInicial(params);
        addDataFinal(params);
        addFonteRecurso(params);
        addFonteRecursoRateio(params);
        addDescricaoFonteRecurso(params);

        return params;
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(this.exercicio)) {
            params.addValue("exercicio", this.exercicio, JDBCType.NUMERIC.getVendorTypeNumber());
        }
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(this.entidade)) {
            params.addValue("entidade", this.entidade, JDBCType.NUMERIC.getVendorTypeNumber());
        }
    }

    private void addReceita(MapSqlParameterSource params, int tamanho) {
        if (Objects.nonNull(this.receita)) {
            // Pads the code on the right with zeros to tamanho characters, e.g. "1.1.1" with
            // tamanho 8 becomes "1.1.1000"; a code already at least that long is left as it is.
            params.addValue("receita", StringUtils.rightPad(this.receita, tamanho, "0"), JDBCType.VARCHAR.getVendorTypeNumber());
        }
    }

    private void addReceitaStart(MapSqlParameterSource params) {
        if (Objects.nonNull(this.receitaStart)) {
            // "%%" is a literal percent sign, giving a LIKE prefix pattern: "1.1" becomes "1.1%".
            params.addValue("receitaStart", String.format("%s%%", this.receitaStart), JDBCType.VARCHAR.getVendorTypeNumber());
        }
    }

    private void addReceitaLike(MapSqlParameterSource params) {
        if (Objects.nonNull(this.receitaLike)) {
            // Wraps the text on both sides for a substring match: "1.1.1" becomes "%1.1.1%".
            params.addValue("receitaLike", String.format("%%%s%%", this.receitaLike), JDBCType.VARCHAR.getVendorTypeNumber());
        }
    }

    private void addDescricaoReceita(MapSqlParameterSource params) {
        if (Objects.nonNull(this.descricaoReceita)) {
            params.addValue("descricaoReceita", "%" + this.descricaoReceita + "%", JDBCType.VARCHAR.getVendorTypeNumber());
        }
    }

    private void addDiasRetroativo(MapSqlParameterSource params) {
        // Unlike the other adders this one always binds, defaulting the window to 0 so the
        // parameter holds today's date.
        if (Objects.isNull(this.numeroDias)) {
            this.setNumeroDias(0L);
        }

        // Bound as the date numeroDias days before today in yyyy-MM-dd form; 0 gives today.
        params.addValue("diasRetroativo", FindReceitaParams.toSQLDateDiasRetroativoString(this.numeroDias.intValue()), JDBCType.DATE.getVendorTypeNumber());
    }

    private void addMesDiasRetroativos(MapSqlParameterSource params) {
        if (Objects.nonNull(this.numeroDias)) {
            // Binds a month number from 1 to 12 via the getter, which reuses the same date
            // arithmetic.
            params.addValue("mesDiasRetroativos", this.getMesDiasRetroativos(), JDBCType.NUMERIC.getVendorTypeNumber());
        }
    }

    private void addNumeroDias(MapSqlParameterSource params) {
        if (Objects.nonNull(this.numeroDias)) {
            // Despite its name this parameter carries the same cutoff date string as
            // diasRetroativo, not the day count.
            params.addValue("numeroDias", FindReceitaParams.toSQLDateDiasRetroativoString(this.numeroDias.intValue()), JDBCType.DATE.getVendorTypeNumber());
        }
    }

    private void addTamanho(MapSqlParameterSource params, int tamanho) {
        // tamanho is a primitive int that gets boxed here, so the check always passes and the
        // parameter is always bound.
        if (Objects.nonNull(tamanho)) {
            params.addValue("tamanho", tamanho, JDBCType.NUMERIC.getVendorTypeNumber());
        }
    }

    private void addData(MapSqlParameterSource params) {
        if (Objects.nonNull(this.data)) {
            // Passed through as the raw request string; no parsing or format check happens here.
            params.addValue("data", this.data, JDBCType.DATE.getVendorTypeNumber());
        }
    }

    public static String toSQLDateDiasRetroativoString(int diasRetroativo) {
        // A negative count moves the date forward, into the future.
        var data = LocalDate.now().minus(diasRetroativo, ChronoUnit.DAYS);
        return data.format(DATE_FORMAT);
    }

    public static int getMesDiasRetroativos(int diasRetroativo) {
        // Only the month is kept, so the year is lost: 10 days back from the 5th of a month yields
        // the previous month's number, and from early January yields 12.
        var data = LocalDate.now().minus(diasRetroativo, ChronoUnit.DAYS);
        return data.getMonthValue();
    }

    private void addDataInicial(MapSqlParameterSource params) {
        if (Objects.nonNull(this.dataInicial)) {
            // Converts the bound LocalDate back to yyyy-MM-dd text for the DATE parameter.
            params.addValue("dataInicial", this.dataInicial.format(DATE_FORMAT), JDBCType.DATE.getVendorTypeNumber());
        }
    }

    private void addDataFinal(MapSqlParameterSource params) {
        if (Objects.nonNull(this.dataFinal)) {
            // Same conversion as dataInicial; the two are independent, with no check that the
            // start precedes the end.
            params.addValue("dataFinal", this.dataFinal.format(DATE_FORMAT), JDBCType.DATE.getVendorTypeNumber());
        }
    }

    private void addFonteRecurso(MapSqlParameterSource params) {
        if (Objects.nonNull(this.fonteRecurso)) {
            // Resource source codes are bound as numbers, so an exact match is expected.
            params.addValue("fonteRecurso", this.fonteRecurso, JDBCType.NUMERIC.getVendorTypeNumber());
        }
    }

    private void addFonteRecursoRateio(MapSqlParameterSource params) {
        if (Objects.nonNull(this.fonteRecursoRateio)) {
            // The rateio source code is bound on its own, separate from fonteRecurso.
            params.addValue("fonteRecursoRateio", this.fonteRecursoRateio, JDBCType.NUMERIC.getVendorTypeNumber());
        }
    }

    private void addDescricaoFonteRecurso(MapSqlParameterSource params) {
        if (Objects.nonNull(this.descricaoFonteRecurso)) {
            // Same substring wrapping as receitaLike, e.g. "Próprios" becomes "%Próprios%".
            params.addValue("descricaoFonteRecurso", String.format("%%%s%%", this.descricaoFonteRecurso), JDBCType.VARCHAR.getVendorTypeNumber());
        }
    }

}
