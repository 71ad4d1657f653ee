/*
 * Builds optional SQL predicate fragments for querying LOA amendments, along with the named
 * parameters that fill them. montaFiltro returns row-level clauses on TB1, DESP and D, and on the
 * lookup aliases that hold segment positions. montaFiltroHaving returns clauses over aggregated
 * sums, so it belongs after a GROUP BY. toJdbcParameter binds a value for each placeholder. Every
 * clause starts with AND, so the caller's SQL must already open a WHERE or HAVING predicate. Each
 * field's clause and its binding sit behind the same non-null test, so the builders and
 * toJdbcParameter must change together.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.math.BigDecimal;
import java.sql.Types;

import static java.util.Objects.nonNull;

import lombok.Data;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Parâmetros de filtro das emendas à LOA
 *
 */
@Data
public class EmendasLOAParams {

    /**
     * entidade, exercicio and esferaGoverno get no clause here, yet toJdbcParameter binds them
     * even when they are null.
     */
    private Long entidade;
    private Long exercicio;
    private String esferaGoverno;
    private Long numero;
    private Long codTipoTransferencia;
    private Long codOrigemEmenda;
    private Long numeroLeiAto;
    private String planoAcao;
    /**
     * Matched against VEREADORES for sphere 'M' and against NOMEAUTOR otherwise.
     */
    private String vereadores;
    private String objetivoFinalidade;
    private String partido;
    private String localidadeBeneficiada;
    /**
     * valorPrevisto and valorRepassado are compared only in montaFiltroHaving, never in
     * montaFiltro.
     */
    private BigDecimal valorPrevisto;
    private BigDecimal valorRepassado;
    /**
     * When null, none of the programmatic clauses or bindings are produced.
     */
    private ProgramaticaParams programatica;

    /**
     * Returns an empty string when no filter field is set. With numero=5 and partido="abc" it
     * gives " AND TB1.NUMERO = :numero  AND UPPER(TB1.PARTIDO) LIKE UPPER(:partido) ".
     */
    public String montaFiltro() {
        StringBuilder where = new StringBuilder();

        if (nonNull(numero))
            where.append(" AND TB1.NUMERO = :numero ");

        if (nonNull(planoAcao))
            where.append(" AND TB1.PLANOACAO = :planoAcao ");

        if (nonNull(codTipoTransferencia))
            where.append(" AND TB1.CODTIPOTRANSFERENCIA = :codTipoTransferencia ");

        if (nonNull(codOrigemEmenda))
            where.append(" AND TB1.CODORIGEMEMENDA = :codOrigemEmenda ");

        if (nonNull(numeroLeiAto))
            where.append(" AND TB1.NUMEROLEI = :numeroLeiAto ");

        // Upper-casing both sides makes the match case-insensitive. The % wildcards come from
        // toJdbcParameter, so this is a contains match.
        if (nonNull(vereadores))
            where.append(" AND UPPER(CASE TB1.ESFERAGOVERNO")
                 .append(" WHEN 'M' THEN TB1.VEREADORES")
                 .append(" ELSE TB1.NOMEAUTOR")
                 .append(" END) LIKE UPPER(:vereadores) ");

        if (nonNull(objetivoFinalidade))
            where.append(" AND UPPER(TB1.OBJETIVO) LIKE UPPER(:objetivoFinalidade) ");

        if (nonNull(partido))
            where.append(" AND UPPER(TB1.PARTIDO) LIKE UPPER(:partido) ");

        if (nonNull(localidadeBeneficiada))
            where.append(" AND UPPER(TB1.LOCALIDADEBENEFICIADA) LIKE UPPER(:localidadeBeneficiada) ");

        // This null check guards the programmatica getters called by every filtro/fitler helper
        // below.
        if (nonNull(programatica))
            createProgramaticaFilters(where);

        return where.toString();
    }

    /**
     * For sphere 'M', the value is the sum of D rows where TIPO 'A' adds and any other TIPO
     * subtracts, so A 100 plus one other row of 30 gives 70. Other spheres compare the amendment's
     * own column.
     */
    public String montaFiltroHaving() {
        StringBuilder where = new StringBuilder();

        // Aggregates inside these clauses are valid only in a HAVING clause. The grouping must let
        // TB1.ESFERAGOVERNO and the TB1 value columns appear outside SUM.
        if (nonNull(valorPrevisto))
            where.append(" AND CASE TB1.ESFERAGOVERNO ")
                 .append("       WHEN 'M' THEN SUM(CASE WHEN D.TIPO = 'A' THEN D.VALORPREVISTO ELSE D.VALORPREVISTO * -1 END) ")
                 .append("       ELSE TB1.VALORPREVISTOEMENDA ")
                 .append("     END = :valorPrevisto");

        if (nonNull(valorRepassado))
            where.append(" AND CASE TB1.ESFERAGOVERNO ")
                 .append("       WHEN 'M' THEN SUM(CASE WHEN D.TIPO = 'A' THEN D.VALOR ELSE D.VALOR * -1 END) ")
                 .append("       ELSE TB1.VALORREPASSADOEMENDA ")
                 .append("     END =  :valorRepassado");

        return where.toString();
    }

    /**
     * Calls the helpers in a fixed order, so clauses always appear in this sequence. Each helper
     * tests only its own getter.
     */
    private void createProgramaticaFilters(StringBuilder where) {
        filtroOrgao(where);

        filtroUnidade(where);

        filtroFuncao(where);

        filtroSubFuncao(where);

        filtroPrograma(where);

        filtroProjeto(where);

        filtroElemento(where);

        filtroDesdobramento(where);

        fitlerSubDesdobramento(where);

        fitlerFonteRecurso(where);
    }

    /**
     * SUBSTR takes a segment of the DESP.PROGRAMATICA code, with start and length read from the
     * ORG row, so the code layout comes from data and not from constants.
     */
    private void filtroOrgao(StringBuilder where) {
        if (nonNull(programatica.getOrgao()))
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,")
                    .append("ORG.POSICAO,")
                    .append("ORG.TAMANHO) = :orgao");
    }
    
    private void filtroUnidade(StringBuilder where) {
        if (nonNull(programatica.getUnidade()))
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,")
                    .append("UNID.POSICAO,")
                    .append("UNID.TAMANHO) = :unidade");
    }
    

    private void filtroFuncao(StringBuilder where) {
        if (nonNull(programatica.getFuncao()))
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,")
                    .append("FUNCAO.POSICAO,")
                    .append("FUNCAO.TAMANHO) = :funcao");
    }

    private void filtroSubFuncao(StringBuilder where) {
        if (nonNull(programatica.getSubFuncao()))
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,")
                    .append("SUBFUNCAO.POSICAO,")
                    .append("SUBFUNCAO.TAMANHO) = :subFuncao");
    }

    private void filtroPrograma(StringBuilder where) {
        if (nonNull(programatica.getPrograma()))
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,")
                    .append("PROG.POSICAO,")
                    .append("PROG.TAMANHO) = :programa");
    }

    private void filtroProjeto(StringBuilder where) {
        if (nonNull(programatica.getProjeto()))
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,")
                    .append("PROJ.POSICAO,")
                    .append("PROJ.TAMANHO) = :projeto");
    }

    /**
     * Uses TAMANHO minus 4 and LIKE, so it compares a shorter prefix of the element segment. With
     * TAMANHO 10 it takes 6 characters. No wildcards are added to the bound value.
     */
    private void filtroElemento(StringBuilder where) {
        if (nonNull(programatica.getElemento()))
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,")
                    .append("ELEM.POSICAO,")
                    .append("ELEM.TAMANHO-4) LIKE :elemento");
    }

    /**
     * This helper and the two below compare D columns directly, with no SUBSTR.
     */
    private void filtroDesdobramento(StringBuilder where) {
        if (nonNull(programatica.getDesdobramento()))
            where.append("\n AND D.DESDOBRADESP = :desdobramento");
    }
    
    private void fitlerSubDesdobramento(StringBuilder where) {
        if (nonNull(programatica.getSubDesdobramento()))
            where.append("\n AND D.SUBDESDOBRAMENTO = :subDesdobramento");
    }

    private void fitlerFonteRecurso(StringBuilder where) {
        if (nonNull(programatica.getFonteRecurso()))
            where.append("\n AND D.FONTERECURSO = :fonteRecurso");
    }

    /**
     * Always returns a source with the three base keys. All other keys appear only when their
     * field is set, matching the clauses emitted.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        params.addValue("entidade", this.entidade);
        params.addValue("exercicio", this.exercicio);
        params.addValue("esferaGoverno", this.esferaGoverno);

        if (nonNull(numero))
            params.addValue("numero", this.numero);

        if (nonNull(planoAcao))
            params.addValue("planoAcao", this.planoAcao);

        if (nonNull(numeroLeiAto))
            params.addValue("numeroLeiAto", this.numeroLeiAto);

        if (nonNull(codTipoTransferencia))
            params.addValue("codTipoTransferencia", this.codTipoTransferencia);

        if (nonNull(codOrigemEmenda))
            params.addValue("codOrigemEmenda", this.codOrigemEmenda);

        // Wraps the text in % on both sides, so "abc" binds as "%abc%" for the LIKE in
        // montaFiltro.
        if (nonNull(vereadores))
            params.addValue("vereadores", "%" + this.vereadores + "%");

        if (nonNull(objetivoFinalidade))
            params.addValue("objetivoFinalidade", "%" + this.objetivoFinalidade + "%");

        if (nonNull(partido))
            params.addValue("partido", "%" + this.partido + "%");

        if (nonNull(localidadeBeneficiada))
            params.addValue("localidadeBeneficiada", "%" + this.localidadeBeneficiada + "%");

        // Binds BigDecimal values unchanged, for exact equality against the sums in
        // montaFiltroHaving.
        if (nonNull(valorPrevisto))
            params.addValue("valorPrevisto", this.valorPrevisto);

        if (nonNull(valorRepassado))
            params.addValue("valorRepassado", this.valorRepassado);

        // Same null guard as montaFiltro. Without it a programmatic clause could exist with no
        // binding, or the reverse.
        if (nonNull(programatica))
            createProgramaticaParams(params);

        return params;
    }

    /**
     * Mirrors createProgramaticaFilters. Each key must equal its placeholder name, or the named
     * query has an unbound parameter.
     */
    private void createProgramaticaParams(MapSqlParameterSource params) {
        addOrgaoUnidade(params);
        
        addFuncaoSubFuncao(params);
        
        addPrograma(params);

        addProjeto(params);

        addElemento(params);

        addDesdobramentoSubDesdobramento(params);

        addFonteRecurso(params);
    }

    /**
     * Sets Types.VARCHAR explicitly, so the values bind as text to compare with the SUBSTR output.
     */
    private void addOrgaoUnidade(MapSqlParameterSource params) {
        if (nonNull(programatica.getOrgao()))
            params.addValue("orgao", programatica.getOrgao(), Types.VARCHAR);
        
        if (nonNull(programatica.getUnidade()))
            params.addValue("unidade", programatica.getUnidade(), Types.VARCHAR);
    }
    
    private void addFuncaoSubFuncao(MapSqlParameterSource params) {
        if (nonNull(programatica.getFuncao()))
            params.addValue("funcao", programatica.getFuncao(), Types.VARCHAR);

        if (nonNull(programatica.getSubFuncao()))
            params.addValue("subFuncao", programatica.getSubFuncao(), Types.VARCHAR);
    }

    private void addPrograma(MapSqlParameterSource params) {
        if (nonNull(programatica.getPrograma()))
            params.addValue("programa", this.programatica.getPrograma(), Types.VARCHAR);
    }

    private void addProjeto(MapSqlParameterSource params) {
        if (nonNull(programatica.getProjeto()))
            params.addValue("projeto", this.programatica.getProjeto(), Types.VARCHAR);
    }

    private void addElemento(MapSqlParameterSource params) {
        if (nonNull(programatica.getElemento()))
            params.addValue("elemento", this.programatica.getElemento(), Types.VARCHAR);
    }

    /**
     * These keys match the D.DESDOBRADESP and D.SUBDESDOBRAMENTO placeholders.
     */
    private void addDesdobramentoSubDesdobramento(MapSqlParameterSource params) {
        if (nonNull(programatica.getDesdobramento()))
            params.addValue("desdobramento", this.programatica.getDesdobramento(), Types.VARCHAR);
        
        if (nonNull(programatica.getSubDesdobramento()))
            params.addValue("subDesdobramento", this.programatica.getSubDesdobramento(), Types.VARCHAR);
    }

    /**
     * fonteRecurso is the only programmatic value bound as NUMERIC; the others are bound as
     * VARCHAR.
     */
    private void addFonteRecurso(MapSqlParameterSource params) {
        if (nonNull(programatica.getFonteRecurso()))
            params.addValue("fonteRecurso", this.programatica.getFonteRecurso(), Types.NUMERIC);
    }
}
