/*
 * Holds the query filters for empenho searches and turns them into SQL WHERE text plus matching
 * JDBC named parameters. montaFiltro (current exercício) and montaFiltroRestos (earlier
 * exercícios) each append one condition for every non-null field. toJdbcParameter binds values
 * under the same names those conditions reference, so a placeholder added to one side needs a
 * binding on the other. Nested programatica filters go through helper pairs: a filtro method
 * appends a condition and an add method binds its value. No method changes the object's fields;
 * they only read them.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Lombok generates getters and setters, equals and hashCode over all fields, toString and a public
 * no-argument constructor, so every filter starts out null.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class EmpenhoParams {

    @Schema(example = "1", description = "Código da entidade do município.")
    private Long entidade;
    @Schema(example = "2026", description = "Ano do exercício.")
    private Long exercicio;
    @Schema(example = "1", description = "Número do empenho inicial (intervalo).")
    private Long empenhoInicial;
    @Schema(example = "9999", description = "Número do empenho final (intervalo).")
    private Long empenhoFinal;
    @Schema(example = "1234", description = "Número identificador unico do empenho.")
    private Long id;
    @Schema(example = "1234", description = "Número específico do empenho.")
    private Long empenho;
    @Schema(example = "01.01.01", description = "Código da unidade orçamentária.")
    private String unidadeOrcamentaria;
    @Schema(example = "false", description = "Filtra apenas empenhos a pagar.")
    private Boolean aPagar;
    @Schema(example = "false", description = "Filtra apenas empenhos de passagens.")
    private Boolean passagens;
    @Schema(example = "false", description = "Filtra apenas empenhos de compras direta.")
    private Boolean comprasDireta;
    @Schema(example = "false", description = "Filtra empenhos de restituições de combustíveis.")
    private Boolean restituicoesCombustiveis;
    @Schema(example = "false", description = "Filtra empenhos por dispensa ou inexigibilidade.")
    private Boolean dispensaInexigibilidade;
    @Schema(example = "false", description = "Filtra empenhos de auxílio financeiro.")
    private Boolean auxilioFinanceiro;
    @Schema(example = "3", description = "Tipo do nível da despesa (uso interno do filtro).")
    private String tipoNivelDespesa;
    @Schema(example = "L", description = "Indicador de lei (LOA, LDO etc.).")
    private String nivelLei;
    @Schema(example = "3.3.90.30", description = "Código do nível da despesa.")
    private String codigoNivelDespesa;
    @Schema(example = "id.exercicio=='2026' and id.entidade=='1'",
            description = "Filtro RSQL. Campos: fornecedor (nome do credor), fornecedor.cnpj, id.empenho, id.exercicio, id.entidade, data, valor, anoLicitacao, noLicitacao, tipoLicitacao.compras, licitacao.id. Operadores: ==, >=, <=, !=. Combine com ' and '. Strings entre aspas simples; wildcards com *. Obrigatório — sem valor, a consulta retorna vazio.")
    private String search;
    /**
     * hidden = true keeps exportType out of the generated OpenAPI schema while it remains a
     * settable property.
     */
    @Schema(hidden = true)
    private String exportType;
    @Schema(example = "C", description = "Tipo de bem (C = Consumo, P = Permanente).")
    private String tipoBem;
    @Schema(example = "ABC123", description = "Chapa do bem patrimonial.")
    private String chapaBem;
    @Schema(description = "Filtros programáticos aninhados (órgão, unidade, função, programa, projeto, elemento, desdobramento).")
    private ProgramaticaParams programatica;
    @Schema(example = "12345678901", description = "CNPJ ou CPF do fornecedor (apenas dígitos).")
    private String cnpjCpf;
    @Schema(example = "1", description = "Ordem do item no empenho.")
    private Long ordemItemEmpenho;
    @Schema(example = "1", description = "Mês inicial da movimentação (1-12).")
    private Long mesInicialMov;
    @Schema(example = "12", description = "Mês final da movimentação (1-12).")
    private Long mesFinalMov;
    @Schema(example = "1", description = "Mês inicial da emissão (1-12).")
    private Long mesInicialEmissao;
    @Schema(example = "12", description = "Mês final da emissão (1-12).")
    private Long mesFinalEmissao;
    @Schema(example = "1500", description = "Código da fonte de recurso.")
    private String fonteRecurso;
    @Schema(example = "F", description = "Esfera do recurso (F = Fiscal, S = Seguridade Social).")
    private String esfera;
    @Schema(example = "100", description = "Número da liquidação.")
    private Long noLiquidacao;
    @Schema(example = "S", description = "Indica se é despesa relacionada à Covid (S, N).")
    private String isCovid;
    @Schema(example = "false", description = "Filtra material de consumo.")
    private Boolean consumo;
    @Schema(example = "false", description = "Filtra bens permanentes.")
    private Boolean permanente;
    @Schema(example = "S", description = "Indica filtro do FUNDEB (S, N).")
    private String isFundeb;
    @Schema(example = "Empresa LTDA", description = "Trecho do nome do fornecedor (busca parcial).")
    private String nome;
    /**
     * ISO.DATE makes Spring parse a text value such as 2026-01-01 into a LocalDate; the same
     * applies to dataFinal below.
     */
    @Schema(example = "2026-01-01", description = "Data inicial do filtro (ISO YYYY-MM-DD).")
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicial;
    @Schema(example = "2026-12-31", description = "Data final do filtro (ISO YYYY-MM-DD).")
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataFinal;
    @Schema(example = "F", description = "Tipo de pesquisa (uso interno do filtro).")
    private String tipoPesquisa;
    @Schema(example = "2025", description = "Ano do empenho original (para restos a pagar).")
    private Long anoempenho;
    @Schema(example = "false", description = "Filtra apenas empenhos de restos a pagar.")
    private Boolean restosAPagar;
    private List<Long> empenhoList;


    /**
     * Each condition is appended on its own line, prefixed by a newline. Example: entidade=1 and
     * exercicio=2026 with the rest null gives "\n WHERE E.ENTIDADE = :entidade\n AND E.EXERCICIO =
     * :exercicio\n AND E.CONTABILIZADO = 'S'".
     */
    public String montaFiltro() {
        StringBuilder where = new StringBuilder();
        // This is the only place the WHERE keyword is written; every later condition starts with
        // AND and follows it.
        if (Objects.nonNull(entidade)) {
            where.append("\n WHERE E.ENTIDADE = :entidade");
        }
        if (Objects.nonNull(exercicio)) {
            where.append("\n AND E.EXERCICIO = :exercicio");
        }
        if (Objects.nonNull(empenho)) {
            where.append("\n AND E.EMPENHO = :empenho");
        }
        if (Objects.nonNull(empenhoInicial)) {
            where.append("\n AND E.EMPENHO >= :empenhoInicial");
        }
        if (Objects.nonNull(empenhoFinal)) {
            where.append("\n AND E.EMPENHO <= :empenhoFinal");
        }
        // The placeholder is :ordem, not the field name. toJdbcParameter binds ordemItemEmpenho
        // under "ordem", so a rename must change both places.
        if (Objects.nonNull(ordemItemEmpenho)) {
            where.append("\n AND A.ORDEM = :ordem");
        }
        where.append("\n AND E.CONTABILIZADO = 'S'");
        // This runs after the unconditional E.CONTABILIZADO = 'S' condition, so every clause from
        // montaFiltro keeps only rows flagged 'S'.
        if (Objects.nonNull(programatica)) {
            this.createProgramaticaFilters(where);
        }
        // Null and empty lists are both skipped. toJdbcParameter makes the same check, which keeps
        // the placeholder and its binding in step.
        if (Objects.nonNull(empenhoList) && !empenhoList.isEmpty()) {
            where.append("\n AND A.EMPENHO IN (:empenhoList)");
        }
        return where.toString();
    }

    /**
     * The conditions are appended in a fixed order. Each helper dereferences programatica, so
     * callers must check it for null first, as montaFiltro does.
     */
    private void createProgramaticaFilters(StringBuilder where) {
        this.filtroOrgao(where);
        this.filtroUnidade(where);
        this.filtroFuncao(where);
        this.filtroSubFuncao(where);
        this.filtroPrograma(where);
        this.filtroProjeto(where);
        this.filtroCategoriaEconomica(where);
        this.filtroGrupoDespesa(where);
        this.filtroElemento(where);
        this.filtroDesdobramento(where);
        this.fitlerSubDesdobramento(where);
    }

    /**
     * DESP.PROGRAMATICA is cut with SUBSTR at the position and length held by the ORG alias. For
     * example, "01020304" with POSICAO 3 and TAMANHO 2 yields "02". The surrounding query must
     * define the DESP and ORG aliases, and the same holds for the aliases used below.
     */
    private void filtroOrgao(StringBuilder where) {
        if (Objects.nonNull(programatica.getOrgao())) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,ORG.POSICAO,ORG.TAMANHO) = :orgao");
        }
    }

    private void filtroUnidade(StringBuilder where) {
        if (Objects.nonNull(programatica.getUnidade())) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,UNID.POSICAO,UNID.TAMANHO) = :unidade");
        }
    }

    private void filtroFuncao(StringBuilder where) {
        if (Objects.nonNull(programatica.getFuncao())) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,FUNCAO.POSICAO,FUNCAO.TAMANHO) = :funcao");
        }
    }

    private void filtroSubFuncao(StringBuilder where) {
        if (Objects.nonNull(programatica.getSubFuncao())) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,SUBFUNCAO.POSICAO,SUBFUNCAO.TAMANHO) = :subFuncao");
        }
    }

    private void filtroPrograma(StringBuilder where) {
        if (Objects.nonNull(programatica.getPrograma())) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,PROG.POSICAO,PROG.TAMANHO) = :programa");
        }
    }

    private void filtroProjeto(StringBuilder where) {
        if (Objects.nonNull(programatica.getProjeto())) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,PROJ.POSICAO,PROJ.TAMANHO) = :projeto");
        }
    }

    /**
     * This takes ELEM.TAMANHO-4 characters from ELEM.POSICAO and keeps the first. With POSICAO 10
     * and TAMANHO 10, it reads characters 10 to 15 and compares only the character at 10.
     */
    private void filtroCategoriaEconomica(StringBuilder where) {
        if (Objects.nonNull(programatica.getCategoriaeconomica())) {
            where.append("\n AND SUBSTR(SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4),1,1) = :categoriaeconomica");
        }
    }

    /**
     * This uses the same inner slice as the categoria filter but compares its second character:
     * with POSICAO 10, that is the character at 11.
     */
    private void filtroGrupoDespesa(StringBuilder where) {
        if (Objects.nonNull(programatica.getGrupodespesa())) {
            where.append("\n AND SUBSTR(SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4),2,1) = :grupodespesa");
        }
    }

    /**
     * This compares with LIKE, and addElemento binds the value without adding %. A value with no
     * wildcard therefore behaves as an exact match, while "3390%" matches any slice starting with
     * 3390.
     */
    private void filtroElemento(StringBuilder where) {
        if (Objects.nonNull(programatica.getElemento())) {
            where.append("\n AND SUBSTR(DESP.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO-4) LIKE :elemento");
        }
    }

    /**
     * This compares the E.DESDOBRADESP column directly with no SUBSTR, which lets
     * montaFiltroRestos reuse it without the DESP and ELEM aliases.
     */
    private void filtroDesdobramento(StringBuilder where) {
        if (Objects.nonNull(programatica.getDesdobramento())) {
            where.append("\n AND E.DESDOBRADESP = :desdobramento");
        }
    }

    /**
     * This is the second helper reused by montaFiltroRestos; it compares E.SUBDESDOBRAMENTO
     * directly.
     */
    private void fitlerSubDesdobramento(StringBuilder where) {
        if (Objects.nonNull(programatica.getSubDesdobramento())) {
            where.append("\n AND E.SUBDESDOBRAMENTO = :subDesdobramento");
        }
    }

    /**
     * Only non-null fields are bound: numbers as NUMERIC, text as VARCHAR, dates as DATE. The map
     * is a superset serving both filter builders, so it also holds noLiquidacao, dates, cnpjCpf
     * and nome, which montaFiltro never references.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
        if (Objects.nonNull(empenho)) {
            params.addValue("empenho", empenho, Types.NUMERIC);
        }

        if (Objects.nonNull(empenhoInicial)) {
            params.addValue("empenhoInicial", empenhoInicial, Types.NUMERIC);
        }

        if (Objects.nonNull(empenhoFinal)) {
            params.addValue("empenhoFinal", empenhoFinal, Types.NUMERIC);
        }

        if (Objects.nonNull(programatica)) {
            this.createProgramaticaParams(params);
        }

        if (Objects.nonNull(ordemItemEmpenho)) {
            params.addValue("ordem", ordemItemEmpenho, Types.NUMERIC);
        }

        if (Objects.nonNull(noLiquidacao)) {
            params.addValue("noLiquidacao", noLiquidacao, Types.NUMERIC);
        }

        if (Objects.nonNull(dataInicial)) {
            // Date.valueOf turns the LocalDate into a java.sql.Date for the same calendar day, so
            // the comparison is a DATE comparison.
            params.addValue("dataInicial", Date.valueOf(dataInicial), Types.DATE);
        }

        if (Objects.nonNull(dataFinal)) {
            params.addValue("dataFinal", Date.valueOf(dataFinal), Types.DATE);
        }

        if (Objects.nonNull(empenhoList) && !empenhoList.isEmpty()) {
            // No SQL type is given. Spring's named-parameter support expands a collection into one
            // placeholder per element, so [10, 20] becomes IN (?, ?).
            params.addValue("empenhoList", empenhoList);
        }

        if (Objects.nonNull(cnpjCpf)) {
            // Surrounding the value with % makes a LIKE match any substring, so "123" becomes
            // "%123%". The nome value below is wrapped the same way.
            params.addValue("cnpjCpf", "%" + cnpjCpf + "%", Types.VARCHAR);
        }

        if (Objects.nonNull(nome)) {
            params.addValue("nome", "%" + nome + "%", Types.VARCHAR);
        }
        return params;
    }

    /**
     * Each helper binds under the exact name the matching filtro method uses. All programatica
     * values, including categoria and grupo, are bound as VARCHAR because they are compared with
     * SUBSTR text.
     */
    private void createProgramaticaParams(MapSqlParameterSource params) {
        this.addOrgaoUnidade(params);
        this.addFuncaoSubFuncao(params);
        this.addPrograma(params);
        this.addProjeto(params);
        this.addCategoriaEconomica(params);
        this.addGrupoDespesa(params);
        this.addElemento(params);
        this.addDesdobramentoSubDesdobramento(params);
    }

    /**
     * Órgão and unidade are bound independently, so either one may be set without the other.
     */
    private void addOrgaoUnidade(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getOrgao())) {
            params.addValue("orgao", programatica.getOrgao(), Types.VARCHAR);
        }

        if (Objects.nonNull(programatica.getUnidade())) {
            params.addValue("unidade", programatica.getUnidade(), Types.VARCHAR);
        }

    }

    private void addFuncaoSubFuncao(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getFuncao())) {
            params.addValue("funcao", programatica.getFuncao(), Types.VARCHAR);
        }

        if (Objects.nonNull(programatica.getSubFuncao())) {
            params.addValue("subFuncao", programatica.getSubFuncao(), Types.VARCHAR);
        }

    }

    private void addPrograma(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getPrograma())) {
            params.addValue("programa", programatica.getPrograma(), Types.VARCHAR);
        }
    }

    private void addProjeto(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getProjeto())) {
            params.addValue("projeto", programatica.getProjeto(), Types.VARCHAR);
        }
    }

    private void addCategoriaEconomica(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getCategoriaeconomica())) {
            params.addValue("categoriaeconomica", programatica.getCategoriaeconomica(), Types.VARCHAR);
        }
    }

    private void addGrupoDespesa(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getGrupodespesa())) {
            params.addValue("grupodespesa", programatica.getGrupodespesa(), Types.VARCHAR);
        }
    }

    private void addElemento(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getElemento())) {
            params.addValue("elemento", programatica.getElemento(), Types.VARCHAR);
        }
    }

    /**
     * Both names are referenced by montaFiltro and montaFiltroRestos, so these bindings serve
     * either clause.
     */
    private void addDesdobramentoSubDesdobramento(MapSqlParameterSource params) {
        if (Objects.nonNull(programatica.getDesdobramento())) {
            params.addValue("desdobramento", programatica.getDesdobramento(), Types.VARCHAR);
        }

        if (Objects.nonNull(programatica.getSubDesdobramento())) {
            params.addValue("subDesdobramento", programatica.getSubDesdobramento(), Types.VARCHAR);
        }
    }

    /**
     * This returns padrao when entidade is null without storing it. The field stays null, so
     * montaFiltro and toJdbcParameter still see no entidade.
     */
    public Long getEntidadeDefault(Long padrao) {
        if (Objects.isNull(entidade)) {
            return padrao;
        }
        return entidade;
    }

    /**
     * The clause targets earlier exercícios: exercicio=2026 uses E.EXERCICIO < 2026, which selects
     * 2025 and before. Among the programatica filters, it uses only desdobramento and
     * subdesdobramento.
     */
    public String montaFiltroRestos() {
        StringBuilder where = new StringBuilder();
        if (Objects.nonNull(entidade)) {
            where.append("\n WHERE E.ENTIDADE = :entidade");
        }
        if (Objects.nonNull(exercicio)) {
            where.append("\n AND E.EXERCICIO < :exercicio");
        }
        if (Objects.nonNull(empenho)) {
            where.append("\n AND E.EMPENHO = :empenho");
        }
        // anoempenho is written into the text as a number, not as a placeholder, so
        // toJdbcParameter needs no binding for it. For example, 2025 yields "AND E.EXERCICIO =
        // 2025".
        if (Objects.nonNull(anoempenho)) {
            where.append("\n AND E.EXERCICIO = ").append(anoempenho);
        }
        // Only the two helpers comparing E columns are used here, because the SUBSTR filters need
        // the DESP, ORG and ELEM aliases.
        if (Objects.nonNull(programatica)) {
            this.filtroDesdobramento(where);
            this.fitlerSubDesdobramento(where);
        }
        // text values are passed as named parameters
        if (Objects.nonNull(cnpjCpf)) {
            where.append("\n AND F.CNPJ LIKE :cnpjCpf");
        }
        // Both sides are upper-cased and passed through tiraacento, so case and whatever
        // tiraacento strips are ignored. The ${db.contabilidade.schema} placeholder is returned
        // literally, without being resolved here.
        if (Objects.nonNull(nome)) {
            where.append("\n AND ${db.contabilidade.schema}.tiraacento(UPPER(F.NOME)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:nome))");
        }

        where.append("\n AND B.DATA <= :dataFinal");
        // The text always ends with the unconditional B.DATA <= :dataFinal condition. dataFinal
        // must therefore be set before running it, since toJdbcParameter binds dataFinal only when
        // it is non-null.
        return where.toString();

    }

}
