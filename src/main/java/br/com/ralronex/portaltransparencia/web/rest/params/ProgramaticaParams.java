/*
 * Turns optional budget-classification codes into query pieces in three forms: named JDBC
 * parameters (toJdbcParameter), SQL AND clauses over substrings of DESP.PROGRAMATICA followed by
 * an ORDER BY (montaFiltro), and RSQL search strings (getRsqlFilter and two siblings).
 * toJdbcParameter and montaFiltro work as a pair: each clause names a :placeholder that
 * toJdbcParameter binds under the same non-null test, so both go to the same query. A null field
 * means that part is not filtered. The orgao-prefixed unidade and the %-suffixed elemento are
 * derived on read, not stored.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.portaltransparencia.contabportal.utils.RsqlUtils;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Classe para utilização em relatórios ou quaisquer processos que
 * necessitem de uso de Programática
 *
 */
@Setter
@RequiredArgsConstructor
@AllArgsConstructor
@ToString
public class ProgramaticaParams {

    /**
     * Hierarchy levels compared against the nivel argument of montaFiltro; a field is filtered
     * only when nivel is strictly greater than its level, and the numbering skips 9 between GRU
     * and ELE.
     */
    public static final Long ORG = 1L;
    public static final Long UNI = 2L;
    public static final Long FUN = 3L;
    public static final Long SFU = 4L;
    public static final Long PRO = 5L;
    public static final Long PRJ = 6L;
    public static final Long CAT = 7L;
    public static final Long GRU = 8L;
    public static final Long ELE = 10L;
    public static final Long DES = 11L;
    public static final Long SDE = 12L;

    @Getter
    private Long entidade;

    @Getter
    private Long exercicio;

    @Getter
    private String orgao;
    /**
     * No Lombok getter here: getUnidade returns the orgao-prefixed code instead of this raw value.
     */
    private String unidade;

    @Getter
    private String funcao;

    @Getter
    private String subFuncao;

    @Getter
    private String programa;

    @Getter
    private String projeto;

    @Getter
    private String categoriaeconomica;

    @Getter
    private String grupodespesa;
    /**
     * Stored without a wildcard; getElemento and addElemento add the trailing % used by the LIKE
     * clause.
     */
    private String elemento;

    @Getter
    private String desdobramento;

    @Getter
    private String subDesdobramento;

    @Getter
    private String fonteRecurso;

    /**
     * Write-only through Lombok; read only by getRsqlFilterDespesa.
     */
    @Setter
    private String despesa;

    /**
     * The unit code is the orgao code followed by the unidade code, e.g. "02" and "001" give
     * "02001". Without orgao, the unidade code alone.
     */
    public String getUnidade() {
        if (Objects.nonNull(unidade)) {
            return Objects.toString(orgao, "").concat(unidade);
        } else {
            return null;
        }
    }

    /**
     * Suffixes % for a SQL LIKE prefix match, so "3190" becomes "3190%"; addElemento binds this
     * form, while getDespesaCodigo and getRsqlFilter read the raw field.
     */
    public String getElemento() {
        if (elemento != null) {
            return elemento.concat("%");
        } else {
            return null;
        }
    }

    /**
     * Returns the most specific code set, checking subDesdobramento, then desdobramento, then
     * elemento (without the %), or null when none is set.
     */
    public String getDespesaCodigo(){
        if(Optional.ofNullable(subDesdobramento).isPresent()){
            return subDesdobramento;
        }else if(Optional.ofNullable(desdobramento).isPresent()){
            return desdobramento;
        }else if(Optional.ofNullable(elemento).isPresent()){
            return elemento;
        }
        return null;
    }

    /**
     * Adds only non-null fields, so every placeholder montaFiltro emits has a matching binding,
     * since both sides use the same non-null tests.
     */
    public MapSqlParameterSource toJdbcParameter() {
        final MapSqlParameterSource params = new MapSqlParameterSource();

        this.addEntidade(params);
        this.addExercicio(params);
        this.addOrgao(params);
        this.addUnidade(params);
        this.addFuncao(params);
        this.addSubFuncao(params);
        this.addPrograma(params);
        this.addProjeto(params);
        this.addCategoriaEconomica(params);
        this.addGrupoDespesa(params);
        this.addElemento(params);
        this.addDesdobramento(params);
        this.addSubDesdobramento(params);
        this.addFonteRecurso(params);
        return params;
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

    private void addOrgao(MapSqlParameterSource params) {
        if (Objects.nonNull(this.orgao)) {
            params.addValue("orgao", this.orgao, Types.VARCHAR);
        }
    }

    private void addUnidade(MapSqlParameterSource params) {
        if (Objects.nonNull(this.unidade)) {
            // Binds the same composite code getUnidade returns, e.g. orgao "02" and unidade "001"
            // bind "02001"; this must match the UNID substring in the SQL.
            params.addValue("unidade", Objects.toString(this.orgao, "").concat(this.unidade), Types.VARCHAR);
        }
    }

    private void addFuncao(MapSqlParameterSource params) {
        if (Objects.nonNull(this.funcao)) {
            params.addValue("funcao", this.funcao, Types.VARCHAR);
        }
    }

    private void addSubFuncao(MapSqlParameterSource params) {
        if (Objects.nonNull(this.subFuncao)) {
            params.addValue("subFuncao", this.subFuncao, Types.VARCHAR);
        }
    }

    private void addPrograma(MapSqlParameterSource params) {
        if (Objects.nonNull(this.programa)) {
            params.addValue("programa", this.programa, Types.VARCHAR);
        }
    }

    private void addProjeto(MapSqlParameterSource params) {
        if (Objects.nonNull(this.projeto)) {
            params.addValue("projeto", this.projeto, Types.VARCHAR);
        }
    }

    private void addCategoriaEconomica(MapSqlParameterSource params) {
        if (Objects.nonNull(this.categoriaeconomica)) {
            params.addValue("categoriaeconomica", this.categoriaeconomica, Types.VARCHAR);
        }
    }

    private void addGrupoDespesa(MapSqlParameterSource params) {
        if (Objects.nonNull(this.grupodespesa)) {
            params.addValue("grupodespesa", this.grupodespesa, Types.VARCHAR);
        }
    }

    private void addElemento(MapSqlParameterSource params) {
        if (Objects.nonNull(this.elemento)) {
            // Goes through getElemento so the bound value carries the trailing % that the LIKE in
            // filterElemento relies on.
            params.addValue("elemento", this.getElemento(), Types.VARCHAR);
        }
    }

    private void addDesdobramento(MapSqlParameterSource params) {
        if (Objects.nonNull(this.desdobramento)) {
            params.addValue("desdobramento", this.desdobramento, Types.VARCHAR);
        }
    }

    private void addSubDesdobramento(MapSqlParameterSource params) {
        if (Objects.nonNull(this.subDesdobramento)) {
            params.addValue("subDesdobramento", this.subDesdobramento, Types.VARCHAR);
        }
    }

    private void addFonteRecurso(MapSqlParameterSource params) {
        if (Objects.nonNull(this.fonteRecurso)) {
            // Bound with SQL type NUMERIC, unlike the other code fields, even though the field is
            // a String.
            params.addValue("fonteRecurso", this.fonteRecurso, Types.NUMERIC);
        }
    }

    /**
     * Builds clauses that each start with AND, so the caller's SQL must already have a WHERE
     * condition, and ends with ORDER BY, so the text goes last. Example: nivel 5 (PRO) with orgao,
     * funcao and programa set adds orgao (5 > 1) and funcao (5 > 3) but not programa (5 > 5 is
     * false). A null nivel throws NullPointerException on unboxing once any level-checked field is
     * set, because the null check on the field runs first.
     */
    public String montaFiltro(Long nivel) {
        StringBuilder where = new StringBuilder();
        this.filterOrgao(nivel, where);
        this.fitlerUnidade(nivel, where);
        this.filterFuncao(nivel, where);
        this.filterSubFuncao(nivel, where);
        this.filterPrograma(nivel, where);
        this.filterProjeto(nivel, where);
        this.filterCategoriaEconomica(nivel, where);
        this.filterGrupoDespesa(nivel, where);
        this.filterElemento(nivel, where);
        this.filterDesdobramento(nivel, where);
        this.filterSubDesdobramento(nivel, where);
        // Takes no nivel: the fonteRecurso clause is added whenever the field is set.
        this.filterFonteRecurso(where);

        where.append("\n ORDER BY CODIGO");
        return where.toString();
    }

    private void filterOrgao(Long nivel, StringBuilder where) {
        if (Objects.nonNull(this.orgao) && nivel > ORG) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,ORG.POSICAO,ORG.TAMANHO) = :orgao");
        }
    }

    private void fitlerUnidade(Long nivel, StringBuilder where) {
        if (Objects.nonNull(this.unidade) && nivel > UNI) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,UNID.POSICAO,UNID.TAMANHO) = :unidade");
        }
    }

    private void filterFuncao(Long nivel, StringBuilder where) {
        if (Objects.nonNull(this.funcao) && nivel > FUN) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,FUNCAO.POSICAO,FUNCAO.TAMANHO) = :funcao");
        }
    }

    private void filterSubFuncao(Long nivel, StringBuilder where) {
        if (Objects.nonNull(this.subFuncao) && nivel > SFU) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,SUBFUNCAO.POSICAO,SUBFUNCAO.TAMANHO) = :subFuncao");
        }
    }

    private void filterPrograma(Long nivel, StringBuilder where) {
        if (Objects.nonNull(this.programa) && nivel > PRO) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,PROG.POSICAO,PROG.TAMANHO) = :programa");
        }
    }

    private void filterProjeto(Long nivel, StringBuilder where) {
        if (Objects.nonNull(this.projeto) && nivel > PRJ) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,PROJ.POSICAO,PROJ.TAMANHO) = :projeto");
        }
    }

    private void filterCategoriaEconomica(Long nivel, StringBuilder where) {
        // Reads the first character of the element slice, which starts at ELEM.POSICAO and is
        // ELEM.TAMANHO-4 long; for a slice "3190" this compares "3".
        if (Objects.nonNull(this.categoriaeconomica) && nivel > CAT) {
            where.append("\n AND SUBSTR(SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4),1,1) = :categoriaeconomica");
        }
    }

    private void filterGrupoDespesa(Long nivel, StringBuilder where) {
        // Second character of the same slice, so "3190" compares "1".
        if (Objects.nonNull(this.grupodespesa) && nivel > GRU) {
            where.append("\n AND SUBSTR(SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4),2,1) = :grupodespesa");
        }
    }

    private void filterElemento(Long nivel, StringBuilder where) {
        // LIKE over the element slice, matched as a prefix through the % that getElemento appends.
        if (Objects.nonNull(this.elemento) && nivel > ELE) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4) LIKE :elemento");
        }
    }

    private void filterDesdobramento(Long nivel, StringBuilder where) {
        // Compares a column on alias E directly instead of a PROGRAMATICA substring; the same
        // holds for subDesdobramento and fonteRecurso.
        if (Objects.nonNull(this.desdobramento) && nivel > DES) {
            where.append("\n AND E.DESDOBRADESP = :desdobramento");
        }
    }

    private void filterSubDesdobramento(Long nivel, StringBuilder where) {
        if (Objects.nonNull(this.subDesdobramento) && nivel > SDE) {
            where.append("\n AND E.SUBDESDOBRAMENTO = :subDesdobramento");
        }
    }

    private void filterFonteRecurso(StringBuilder where) {
        if (Objects.nonNull(this.fonteRecurso)) {
            where.append("\n AND E.FONTERECURSO = :fonteRecurso");
        }
    }

    /**
     * Builds an RSQL expression from the set fields; prefix, when not blank, is prepended to each
     * path, e.g. prefix "x" turns dotacao.funcao.codigo into x.dotacao.funcao.codigo.
     */
    public String getRsqlFilter(final String prefix) {
        StringBuilder search = new StringBuilder();
        RsqlUtils.addParamString(search, this.orgao, this.applyPrefixIfExists(prefix, "dotacao.unidade.unidadeSuperior.codigo==\"%s\""));
        // Passes the raw unidade field, not the orgao-prefixed code that getUnidade and the JDBC
        // binding use.
        RsqlUtils.addParamString(search, this.unidade, this.applyPrefixIfExists(prefix, "dotacao.unidade.codigo==\"%s\""));
        RsqlUtils.addParamString(search, this.funcao, this.applyPrefixIfExists(prefix, "dotacao.funcao.codigo==\"%s\""));
        RsqlUtils.addParamString(search, this.subFuncao, this.applyPrefixIfExists(prefix, "dotacao.subfuncao.codigo==\"%s\""));
        RsqlUtils.addParamString(search, this.programa, this.applyPrefixIfExists(prefix, "dotacao.programa.codigo==\"%s\""));
        RsqlUtils.addParamString(search, this.projeto, this.applyPrefixIfExists(prefix, "dotacao.projetoAtividade.codigo==\"%s\""));
        // Uses the raw elemento with an RSQL * wildcard instead of the SQL %.
        RsqlUtils.addParamString(search, this.elemento, this.applyPrefixIfExists(prefix, "dotacao.despesa.naturezaTCE==\"%s*\""));
        return !search.isEmpty() ? search.toString() : "";
    }

    public String getRsqlFilterDespesa(final String fieldName) {
        StringBuilder search = new StringBuilder();
        // The expression is formatted before the call, e.g. fieldName "natureza" and despesa
        // "3390" give natureza=="3390*".
        RsqlUtils.addParamString(search, this.despesa, String.format("%s==\"%s*\"", fieldName, this.despesa));
        return !search.isEmpty() ? search.toString() : "";
    }

    public String getRsqlFilterFonte(final String fieldName) {
        StringBuilder search = new StringBuilder();
        RsqlUtils.addParamString(search, this.fonteRecurso, String.format("%s==\"%s\"", fieldName, this.fonteRecurso));
        return !search.isEmpty() ? search.toString() : "";
    }

    private String applyPrefixIfExists(final String prefix, final String value) {
        // value is passed as an argument, not as the format, so its own %s placeholder survives
        // for the later substitution of the code.
        return StringUtils.isNotBlank(prefix) ? String.format("%s.%s", prefix, value) : value;
    }
}
