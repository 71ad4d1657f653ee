/*
 * Describes a search for patrimony items as a set of optional criteria and turns it into two query
 * forms. montaFiltro emits a SQL WHERE fragment over alias A, with a named placeholder for each
 * criterion that is set. toJdbcParameter binds those placeholders, adding each value under the
 * same condition that montaFiltro used. toOxy copies every criterion, including the UUID
 * identifiers that neither SQL method reads, into a PatrimonioOxyParams. The two SQL methods must
 * be used together: a placeholder emitted without a matching binding fails at execution.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioOxyParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.math.BigDecimal;
import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang.StringUtils;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioParams {
    /**
     * The filter always compares A.ENTIDADE to :entidade, but the value is bound only when it is
     * non-null. Callers must therefore set it before running the query.
     */
    @Setter private Long entidade;
    /**
     * Used only by toOxy: neither the SQL filter nor the JDBC parameters refer to it.
     */
    @Setter private Long exercicio;
    @Getter @Setter private String tipo;
    @Getter @Setter private Long bem;
    @Getter @Setter private String chapa;
    @Getter @Setter private String descricao;
    @Getter @Setter private Long incorporacao;
    @Getter @Setter private Long desincorporacao;
    @Getter @Setter private BigDecimal valorInicial;
    @Getter @Setter private BigDecimal valorFinal;
    @Getter @Setter private String baixado;
    @Getter @Setter private String exportType;
    /**
     * Only TRUE narrows the SQL result; null and FALSE both leave comodato unfiltered.
     */
    @Getter @Setter private Boolean comodato;
    /**
     * These three UUIDs take part only in toOxy, where idOxy is passed on as the bem identifier.
     */
    @Getter @Setter private UUID idOperacaoOxy;
    @Getter @Setter private UUID idOperacaoDesincorporacaoOxy;
    @Getter @Setter private UUID idOxy;


    /**
     * Request dates are parsed in ISO year-month-day form. Each Inicial/Final pair gives inclusive
     * bounds, and either end may be left open.
     */
    @Getter @Setter
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataAquisicaoInicial;

    @Getter @Setter
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataAquisicaoFinal;

    @Getter @Setter
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataBaixaInicial;

    @Getter @Setter
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataBaixaFinal;

    @Getter @Setter
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataTombamentoInicial;

    @Getter @Setter
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataTombamentoFinal;


    /**
     * Adds conditions in a fixed order, each appended with a leading space and AND. The fragment
     * is only valid after the WHERE entidade clause. The schema token "${db.contabilidade.schema}"
     * is written into the text literally.
     */
    public String montaFiltro() {


        StringBuilder where = new StringBuilder();
        where.append(" WHERE A.ENTIDADE = :entidade ");

        // String criteria here are tested only for null, so an empty tipo still adds the condition
        // and filters on A.TIPO = ''.
        if (Objects.nonNull(tipo)) {
            where.append(" AND A.TIPO = :tipo");
        }

        if (Objects.nonNull(bem)) {
            where.append(" AND A.BEM = :bem");
        }

        // No wildcards are added around chapa, so "ab1" matches only a chapa equal to it ignoring
        // case. A caller-supplied "ab%" matches any chapa starting that way.
        if (Objects.nonNull(chapa)) {
            where.append(" AND UPPER(A.CHAPA) LIKE UPPER(:chapa)");
        }

        // The condition text comes from SqlUtils.andLike. The value bound for descricao is wrapped
        // in % on both sides by addDescricao.
        if (Objects.nonNull(descricao)) {
            where.append(SqlUtils.andLike("${db.contabilidade.schema}", "A.DESCRICAO", descricao));
        }


        if (Objects.nonNull(incorporacao)) {
            where.append(" AND A.INCORPORACAO = :incorporacao");
        }

        // Keeps an item only if a PAT_BAIXA row with the same entidade, tipo, bem and chapa
        // carries this alienacao number.
        if (Objects.nonNull(desincorporacao)) {
            where.append(" AND EXISTS( SELECT 1" +
                    "                     FROM ${db.contabilidade.schema}.PAT_BAIXA PB" +
                    "                   WHERE PB.ENTIDADE = A.ENTIDADE" +
                    "                     AND PB.TIPO = A.TIPO" +
                    "                     AND PB.BEM = A.BEM" +
                    "                     AND PB.CHAPA = A.CHAPA" +
                    "                     AND PB.ALIENACAO = :desincorporacao )");
        }

        // Both value bounds are inclusive and compare A.VALORATUAL, so setting only valorInicial
        // 100 keeps items worth 100 or more.
        if (Objects.nonNull(valorInicial)) {
            where.append(" AND A.VALORATUAL >= :valorInicial");
        }

        if (Objects.nonNull(valorFinal)) {
            where.append(" AND A.VALORATUAL <= :valorFinal");
        }

        if (Objects.nonNull(dataAquisicaoInicial)) {
            where.append(" AND A.DATAAQUISICAO >= :dataAquisicaoInicial");
        }

        if (Objects.nonNull(dataAquisicaoFinal)) {
            where.append(" AND A.DATAAQUISICAO <= :dataAquisicaoFinal");
        }

        // Each baixa-date bound is its own EXISTS subquery. With both bounds set, an item passes
        // when some baixa row is on or after the start and some row is on or before the end. These
        // need not be the same row.
        if (Objects.nonNull(dataBaixaInicial)) {
            where.append(" AND EXISTS( SELECT 1" +
                    "                     FROM ${db.contabilidade.schema}.PAT_BAIXA PB" +
                    "                   WHERE PB.ENTIDADE = A.ENTIDADE" +
                    "                     AND PB.TIPO = A.TIPO" +
                    "                     AND PB.BEM = A.BEM" +
                    "                     AND PB.CHAPA = A.CHAPA" +
                    "                     AND PB.DATABAIXA >= :dataBaixaInicial )");
        }

        if (Objects.nonNull(dataBaixaFinal)) {
            where.append(" AND EXISTS( SELECT 1" +
                    "                     FROM ${db.contabilidade.schema}.PAT_BAIXA PB" +
                    "                   WHERE PB.ENTIDADE = A.ENTIDADE" +
                    "                     AND PB.TIPO = A.TIPO" +
                    "                     AND PB.BEM = A.BEM" +
                    "                     AND PB.CHAPA = A.CHAPA" +
                    "                     AND PB.DATABAIXA <= :dataBaixaFinal )");
        }

        if (Objects.nonNull(dataTombamentoInicial)) {
            where.append(" AND A.DATATOMBAMENTO >= :dataTombamentoInicial");
        }

        if (Objects.nonNull(dataTombamentoFinal)) {
            where.append(" AND A.DATATOMBAMENTO <= :dataTombamentoFinal");
        }

        // Unlike the other strings, baixado is skipped when blank, so "" or "  " adds no
        // condition. addBaixado applies the same test, which keeps placeholder and binding in
        // step.
        if (StringUtils.isNotBlank(baixado)) {
            where.append(" AND A.BAIXADO = :baixado");
        }

        // Checks only that A.COMODATO is present. The column's value is not compared.
        if (Boolean.TRUE.equals(comodato)) {
            where.append(" AND A.COMODATO IS NOT NULL");
        }

        return where.toString();

    }

    /**
     * Binds a value only for non-null criteria, mirroring the conditions in montaFiltro. Since
     * parameters are named, the call order does not matter. comodato needs no binding because its
     * condition has no placeholder.
     */
    public MapSqlParameterSource toJdbcParameter(){
        MapSqlParameterSource params = new MapSqlParameterSource();
        this.addEntidade(params);
        this.addTipo(params);
        this.addBem(params);
        this.addChapa(params);
        this.addDescricao(params);
        this.addIncorporacao(params);
        this.addDesincorporacao(params);
        this.addValorInicial(params);
        this.addValorFinal(params);
        this.addDataAquisicaoInicial(params);
        this.addDataAquisicaoFinal(params);
        this.addBaixado(params);
        this.addDataBaixaInicial(params);
        this.addDataBaixaFinal(params);
        this.addDataTombamentoInicial(params);
        this.addDataTombamentoFinal(params);
        return params;
    }

    /**
     * Every add method follows this pattern: skip on null, otherwise store the value under the
     * placeholder name with an explicit SQL type, so null values never reach the driver.
     */
    private void addEntidade(MapSqlParameterSource params) {
        if(Objects.nonNull(this.entidade)){
            params.addValue("entidade", this.entidade, Types.NUMERIC);
        }
    }

    private void addTipo(MapSqlParameterSource params) {
        if(Objects.nonNull(this.tipo)){
            params.addValue("tipo", this.tipo, Types.VARCHAR);
        }
    }

    private void addBem(MapSqlParameterSource params) {
        if(Objects.nonNull(this.bem)){
            params.addValue("bem", this.bem, Types.NUMERIC);
        }
    }

    private void addChapa(MapSqlParameterSource params) {
        if(Objects.nonNull(this.chapa)){
            params.addValue("chapa", this.chapa, Types.VARCHAR);
        }
    }

    private void addDataAquisicaoFinal(MapSqlParameterSource params) {
        if(Objects.nonNull(this.dataAquisicaoFinal)){
            // DateUtils.fromLocalDate converts the LocalDate before it is bound as Types.DATE. The
            // other date bindings below use the same conversion.
            params.addValue("dataAquisicaoFinal", DateUtils.fromLocalDate(this.dataAquisicaoFinal), Types.DATE);
        }
    }

    private void addDataAquisicaoInicial(MapSqlParameterSource params) {
        if(Objects.nonNull(this.dataAquisicaoInicial)){
            params.addValue("dataAquisicaoInicial", DateUtils.fromLocalDate(this.dataAquisicaoInicial), Types.DATE);
        }
    }

    private void addDataBaixaInicial(MapSqlParameterSource params) {
        if(Objects.nonNull(this.dataBaixaInicial)){
            params.addValue("dataBaixaInicial", DateUtils.fromLocalDate(this.dataBaixaInicial), Types.DATE);
        }
    }

    private void addDataBaixaFinal(MapSqlParameterSource params) {
        if(Objects.nonNull(this.dataBaixaFinal)){
            params.addValue("dataBaixaFinal", DateUtils.fromLocalDate(this.dataBaixaFinal), Types.DATE);
        }
    }

    private void addDataTombamentoFinal(MapSqlParameterSource params) {
        if(Objects.nonNull(this.dataTombamentoFinal)){
            params.addValue("dataTombamentoFinal", DateUtils.fromLocalDate(this.dataTombamentoFinal), Types.DATE);
        }
    }

    private void addDataTombamentoInicial(MapSqlParameterSource params) {
        if(Objects.nonNull(this.dataTombamentoInicial)){
            params.addValue("dataTombamentoInicial", DateUtils.fromLocalDate(this.dataTombamentoInicial), Types.DATE);
        }
    }

    /**
     * The BigDecimal is declared as Types.DOUBLE for the driver, while the value object itself is
     * passed unchanged.
     */
    private void addValorFinal(MapSqlParameterSource params) {
        if(Objects.nonNull(this.valorFinal)){
            params.addValue("valorFinal", this.valorFinal, Types.DOUBLE);
        }
    }

    private void addValorInicial(MapSqlParameterSource params) {
        if(Objects.nonNull(this.valorInicial)){
            params.addValue("valorInicial", this.valorInicial, Types.DOUBLE);
        }
    }

    private void addIncorporacao(MapSqlParameterSource params) {
        if(Objects.nonNull(this.incorporacao)){
            params.addValue("incorporacao", this.incorporacao, Types.NUMERIC);
        }
    }

    private void addDesincorporacao(MapSqlParameterSource params) {
        if(Objects.nonNull(this.desincorporacao)){
            params.addValue("desincorporacao", this.desincorporacao, Types.NUMERIC);
        }
    }

    /**
     * Wraps the text as %text% for a contains-match, so "mesa" becomes "%mesa%". The wildcards are
     * added only here, not in the stored field.
     */
    private void addDescricao(MapSqlParameterSource params) {
        if(Objects.nonNull(this.descricao)){
            params.addValue("descricao", '%' + this.descricao + '%', Types.VARCHAR);
        }
    }

    /**
     * Uses the same isNotBlank test as montaFiltro; a null-only check would bind a value that the
     * filter never references.
     */
    private void addBaixado(MapSqlParameterSource params) {
        if(StringUtils.isNotBlank(baixado)){
            params.addValue("baixado", this.baixado, Types.VARCHAR);
        }
    }


    /**
     * A plain field-by-field copy, with no null checks or conversion, so a new criterion must be
     * copied here by hand. exportType, exercicio and the UUIDs travel only this way.
     */
    public PatrimonioOxyParams toOxy(){
        PatrimonioOxyParams patrimonioOxyParams = new PatrimonioOxyParams();

        patrimonioOxyParams.setEntidade(this.getEntidade());

        patrimonioOxyParams.setExercicio(this.getExercicio());

        patrimonioOxyParams.setTipo(this.getTipo());

        patrimonioOxyParams.setBem(this.getBem());

        patrimonioOxyParams.setChapa(this.getChapa());

        patrimonioOxyParams.setDescricao(this.getDescricao());

        patrimonioOxyParams.setIncorporacao(this.getIncorporacao());

        patrimonioOxyParams.setDesincorporacao(this.getDesincorporacao());

        patrimonioOxyParams.setValorInicial(this.getValorInicial());

        patrimonioOxyParams.setValorFinal(this.getValorFinal());

        patrimonioOxyParams.setBaixado(this.getBaixado());

        patrimonioOxyParams.setExportType(this.getExportType());

        patrimonioOxyParams.setComodato(this.getComodato());

        patrimonioOxyParams.setDataAquisicaoInicial(this.getDataAquisicaoInicial());

        patrimonioOxyParams.setDataAquisicaoFinal(this.getDataAquisicaoFinal());

        patrimonioOxyParams.setDataBaixaInicial(this.getDataBaixaInicial());

        patrimonioOxyParams.setDataBaixaFinal(this.getDataBaixaFinal());

        patrimonioOxyParams.setDataTombamentoInicial(this.getDataTombamentoInicial());

        patrimonioOxyParams.setDataTombamentoFinal(this.getDataTombamentoFinal());

        // The field named idOxy goes to the target's idBemOxy property.
        patrimonioOxyParams.setIdBemOxy(this.getIdOxy());

        patrimonioOxyParams.setIdOperacaoOxy(this.getIdOperacaoOxy());

        patrimonioOxyParams.setIdOperacaoDesincorporacaoOxy(this.getIdOperacaoDesincorporacaoOxy());

        return patrimonioOxyParams;
    }
}
