/*
 * Carries the budget-classification filters (organ, unit, function, program, project, expense
 * element and its breakdowns, funding source) and turns them into SQL fragments and named
 * parameters. The level constants rank the hierarchy. montaFiltro(nivel) adds a condition for a
 * level only when that level's value is set and the requested level lies deeper, so each listing
 * is narrowed by the levels above it. toJdbcParameter binds every non-null field under the same
 * names the :placeholders use. The fragments begin with AND and end with ORDER BY, so the caller's
 * SQL must already contain a WHERE clause.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@AllArgsConstructor
@NoArgsConstructor
@ToString
public class ProgramaticaParams {

    /**
     * montaFiltro compares these level numbers with >, so only their order matters. Values 7 to 9
     * are not defined in this class.
     */
    public static final Long ORG = 1L;
    public static final Long UNI = 2L;
    public static final Long FUN = 3L;
    public static final Long SFU = 4L;
    public static final Long PRO = 5L;
    public static final Long PRJ = 6L;
    public static final Long ELE = 10L;
    public static final Long DES = 11L;
    public static final Long SDE = 12L;

    private Long entidade;
    private Long exercicio;
    private String orgao;
    private String unidade;
    private String funcao;
    private String subFuncao;
    private String programa;
    private String projeto;
    private String elemento;
    private String desdobramento;
    private String subDesdobramento;
    private Long fonteRecurso;

    public Long getEntidade() {
        return entidade;
    }

    public void setEntidade(Long entidade) {
        this.entidade = entidade;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public String getOrgao() {
        return orgao;
    }

    public void setOrgao(String orgao) {
        this.orgao = orgao;
    }

    // The full unit code is the organ code followed by the unit code
    public String getUnidade() {
        // For example, orgao "02" and unidade "01" give "0201". With a null orgao the result is
        // just "01".
        if (Objects.nonNull(unidade)) {
            return Objects.toString(orgao, "").concat(unidade);
        }

        return null;
    }    
    
    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public String getFuncao() {
        return funcao;
    }

    public void setFuncao(String funcao) {
        this.funcao = funcao;
    }

    public String getSubFuncao() {
        return subFuncao;
    }

    public void setSubFuncao(String subFuncao) {
        this.subFuncao = subFuncao;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getProjeto() {
        return projeto;
    }

    public void setProjeto(String projeto) {
        this.projeto = projeto;
    }

    public String getElemento() {
        // Appends % for a prefix match, so "3190" becomes "3190%". toJdbcParameter binds the raw
        // field, not this value.
        if (elemento != null) {
            return elemento.concat("%");
        }

        return null;
    }

    public void setElemento(String elemento) {
        this.elemento = elemento;
    }

    public String getDesdobramento() {
        return desdobramento;
    }

    public void setDesdobramento(String desdobramento) {
        this.desdobramento = desdobramento;
    }

    public String getSubDesdobramento() {
        return subDesdobramento;
    }

    public void setSubDesdobramento(String subDesdobramento) {
        this.subDesdobramento = subDesdobramento;
    }

    public Long getFonteRecurso() {
        return fonteRecurso;
    }

    public void setFonteRecurso(Long fonteRecurso) {
        this.fonteRecurso = fonteRecurso;
    }

    // Most specific expense code informed: sub-breakdown, then breakdown, then element
    public String getDespesaCodigo() {
        // An empty string counts as informed here and wins over the broader codes.
        if (Optional.ofNullable(subDesdobramento).isPresent()) {
            return subDesdobramento;
        }

        if (Optional.ofNullable(desdobramento).isPresent()) {
            return desdobramento;
        }

        if (Optional.ofNullable(elemento).isPresent()) {
            return elemento;
        }

        return null;
    }
    
    /**
     * Each field is bound whenever it is non-null, even when montaFiltro leaves out its condition
     * for the requested level.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        addEntidade(params);
        addExercicio(params);
        addOrgao(params);
        addUnidade(params);
        addFuncao(params);
        addSubFuncao(params);
        addPrograma(params);
        addProjeto(params);
        addElemento(params);
        addDesdobramento(params);
        addSubDesdobramento(params);
        addFonteRecurso(params);
        return params;
    }
    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }    
    
    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }
    
    private void addOrgao(MapSqlParameterSource params) {
        if (Objects.nonNull(orgao)) {
            params.addValue("orgao", orgao, Types.VARCHAR);
        }
    }
    
    private void addUnidade(MapSqlParameterSource params) {
        if (Objects.nonNull(unidade)) {
            // Binds the same organ+unit concatenation as getUnidade, so :unidade is compared with
            // the full combined code.
            params.addValue("unidade", Objects.toString(orgao, "").concat(unidade), Types.VARCHAR);
        }
    }
    
    private void addFuncao(MapSqlParameterSource params) {
        if (Objects.nonNull(funcao)) {
            params.addValue("funcao", funcao, Types.VARCHAR);
        }
    }
    
    private void addSubFuncao(MapSqlParameterSource params) {
        if (Objects.nonNull(subFuncao)) {
            params.addValue("subFuncao", subFuncao, Types.VARCHAR);
        }
    }
    
    private void addPrograma(MapSqlParameterSource params) {
        if (Objects.nonNull(programa)) {
            params.addValue("programa", programa, Types.VARCHAR);
        }
    }
    
    private void addProjeto(MapSqlParameterSource params) {
        if (Objects.nonNull(projeto)) {
            params.addValue("projeto", projeto, Types.VARCHAR);
        }
    }
    
    private void addElemento(MapSqlParameterSource params) {
        if (Objects.nonNull(elemento)) {
            // Binds the field as stored, without the trailing % that getElemento adds.
            params.addValue("elemento", elemento, Types.VARCHAR);
        }
    }
    
    private void addDesdobramento(MapSqlParameterSource params) {
        if (Objects.nonNull(desdobramento)) {
            params.addValue("desdobramento", desdobramento, Types.VARCHAR);
        }
    }
    
    private void addSubDesdobramento(MapSqlParameterSource params) {
        if (Objects.nonNull(subDesdobramento)) {
            params.addValue("subDesdobramento", subDesdobramento, Types.VARCHAR);
        }
    }
    
    private void addFonteRecurso(MapSqlParameterSource params) {
        if (Objects.nonNull(fonteRecurso)) {
            params.addValue("fonteRecurso", fonteRecurso, Types.NUMERIC);
        }
    }

    // Filters only by the levels above the requested one
    public String montaFiltro(Long nivel) {
        // For example, nivel PRO (5) with orgao, funcao and programa set adds the organ condition
        // (5 > 1) and the function condition (5 > 3) but not the program condition, since 5 > 5 is
        // false.
        StringBuilder where = new StringBuilder();

        filterOrgao(nivel, where);
        fitlerUnidade(nivel, where);
        filterFuncao(nivel, where);
        filterSubFuncao(nivel, where);
        filterPrograma(nivel, where);
        filterProjeto(nivel, where);
        filterElemento(nivel, where);
        filterDesdobramento(nivel, where);
        filterSubDesdobramento(nivel, where);
        // The funding source takes no level argument, so it filters at every level.
        filterFonteRecurso(where);

        where.append("\n ORDER BY CODIGO");

        return where.toString();
    }
    
    private void filterOrgao(Long nivel, StringBuilder where) {
        // The null check runs first, so a null nivel only fails on unboxing when orgao is set. The
        // same holds in each filter below.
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
    
    private void filterElemento(Long nivel, StringBuilder where) {
        // Compares the element segment, shortened by four characters, using LIKE against the bound
        // :elemento.
        if (Objects.nonNull(this.elemento) && nivel > ELE) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4) LIKE :elemento");
        }
    }  

    private void filterDesdobramento(Long nivel, StringBuilder where) {
        // The breakdown and sub-breakdown are matched against E columns directly rather than
        // against substrings of DESP.PROGRAMATICA.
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
}
