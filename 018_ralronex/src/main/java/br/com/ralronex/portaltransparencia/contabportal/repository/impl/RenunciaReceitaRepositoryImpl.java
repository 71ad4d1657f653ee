/*
 * Builds and runs the SQL for two paginated searches and one lookup list. Each search reads a base
 * query from a classpath resource and appends a WHERE text built from whichever params are
 * present. It binds the matching named values into the MapSqlParameterSource from
 * params.toJdbcParameter(), then lets SqlUtils add ordering and platform-specific paging before
 * mapping rows to DTOs. The total for each Page comes from a second COUNT query over the same
 * unordered, unpaged SQL with the same parameters. The detail search also appends a GROUP BY, so
 * its rows and its total are counts of groups.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RenunciaReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class RenunciaReceitaRepositoryImpl implements RenunciaReceitaRepository {

    /**
     * Classpath paths read through FileUtils each time a method runs; the resource text is the
     * start of each query, and the code appends WHERE, GROUP BY and ORDER BY text after it.
     */
    private static final String SQL_RENUNCIARECEITA = "db/sql/contab/renuncia-receita.sql";
    private static final String SQL_RENUNCIARECEITA_DETALHES = "db/sql/contab/renuncia-receita-detalhes.sql";
    private static final String SQL_TIPO_OPERACAO_RECEITA = "db/sql/contab/tipo-operacao-receita.sql";
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public RenunciaReceitaRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Page<RenunciaReceitaDTO> findRenuncias(RenunciaReceitaParams params, Pageable pageable) {
        // The filter text and the bound values are driven by the same Optionals, so a :filtroX
        // placeholder appears in the SQL only when its value is also bound. Each of the three text
        // filters is wrapped in % on both sides for a contains match, e.g. tributo "iss" binds
        // "%iss%".
        String filter = getFiltros(params);
        MapSqlParameterSource parameters = params.toJdbcParameter();
        params.getSetorBeneficiario().ifPresent(v -> parameters.addValue("filtroSetorBeneficiario", "%" + v + "%"));
        params.getCompensacao().ifPresent(v -> parameters.addValue("filtroCompensacao", "%" + v + "%"));
        params.getTributo().ifPresent(v -> parameters.addValue("filtroTributo", "%" + v + "%"));
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_RENUNCIARECEITA)).append(filter).toString();
        // Ordering and paging go on a copy, with ORDER BY ID DESC as the default ordering, while
        // sql itself stays unordered and unpaged so getQuantidade counts every matching row. For
        // example, 35 matches with a page size of 10 give ten rows and a total of 35.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY ID DESC ");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());
        List<RenunciaReceitaDTO> renuncias = datasourceWrapper.getJdbcTemplate()
            .query(query, parameters, new RalronexBeanPropertyRowMapper<>(RenunciaReceitaDTO.class));
        return new PageImpl<>(renuncias, pageable, getQuantidade(sql, parameters));
    }

    @Override
    public Page<RenunciaReceitaDetalhesDTO> findRenunciasDetalhes(RenunciaReceitaParams params, Pageable pageable) {
        String filter = getFiltrosDetalhes(params);
        MapSqlParameterSource parameters = params.toJdbcParameter();
        // Receita is a prefix match: "111" binds "111%", matching the :filtroReceita clause that
        // getFiltrosDetalhes adds under the same Optional.
        params.getReceita().ifPresent(v -> parameters.addValue("filtroReceita", v + "%"));
        // GROUP BY is appended after the WHERE text and before ordering and paging, so both the
        // page query and the count see grouped rows.
        String groupByDetalhes = getGroupByDetalhes();
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_RENUNCIARECEITA_DETALHES)).append(filter)
            .append(groupByDetalhes)
            .toString();
        String query = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY RR.RECEITA, RR.IDTIPOOPERACAORECEITA ");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());
        List<RenunciaReceitaDetalhesDTO> realizacoes = datasourceWrapper.getJdbcTemplate()
            .query(query, parameters, new RalronexBeanPropertyRowMapper<>(RenunciaReceitaDetalhesDTO.class));
        return new PageImpl<>(realizacoes, pageable, getQuantidade(sql, parameters));
    }

    @Override
    public TipoOperacaoReceitaDTO[] findTipoOperacaoReceita() {
        // Rows with ID 1 are left out, and ordering by ID keeps the array order the same between
        // calls.
        String filter = " WHERE ID NOT IN (1)";
        String orderBy = " ORDER BY ID ";
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_TIPO_OPERACAO_RECEITA)).append(filter).append(orderBy).toString();
        List<TipoOperacaoReceitaDTO> tipoOperacaoReceitaList = datasourceWrapper.getJdbcTemplate()
                .query(sql,
                        new RalronexBeanPropertyRowMapper<>(TipoOperacaoReceitaDTO.class)
                );
        // Zero rows give an empty array, not null.
        return tipoOperacaoReceitaList.toArray(new TipoOperacaoReceitaDTO[]{});
    }

    /**
     * Starts with WHERE 1 = 1 so every optional condition can begin with AND whichever ones are
     * present; with no params set the result is just that clause. Numeric filters are written into
     * the text as literals, while the three text filters use named placeholders bound in
     * findRenuncias.
     */
    private String getFiltros(RenunciaReceitaParams params) {
        StringBuilder filtro = new StringBuilder();
        filtro.append(" WHERE 1 = 1 ");
        params
                .getId()
                .ifPresent(i -> filtro
                        .append(" AND LDOCOMPENSACAO.ID = ")
                        .append(params.getId().get())
                );
        params
                .getEntidade()
                .ifPresent(i -> filtro
                        .append(" AND LDOCOMPENSACAO.ENTIDADE = ")
                        .append(params.getEntidade().get())
                );
        params
                .getExercicio()
                .ifPresent(i -> filtro
                        .append(" AND LDOCOMPENSACAO.EXERCICIO = ")
                        .append(params.getExercicio().get())
                );
        // Column and bound pattern both pass through LOWER and tiraacento, so the LIKE compares
        // them under the same transformation. The ${db.contabilidade.schema} text is appended as
        // written.
        params
                .getSetorBeneficiario()
                .ifPresent(i -> filtro
                        .append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(LDOCOMPENSACAO.SETORBENEFICIARIO)) ").append("LIKE ")
                        .append("${db.contabilidade.schema}.tiraacento(LOWER(:filtroSetorBeneficiario)) ")
                );
        params
                .getCompensacao()
                .ifPresent(i -> filtro
                        .append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(LDOCOMPENSACAO.COMPENSACAO)) ").append("LIKE ")
                        .append("${db.contabilidade.schema}.tiraacento(LOWER(:filtroCompensacao)) ")
                );
        params
                .getTributo()
                .ifPresent(i -> filtro
                        .append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(LDOCOMPENSACAO.TRIBUTOCONTRIB)) ").append("LIKE ")
                        .append("${db.contabilidade.schema}.tiraacento(LOWER(:filtroTributo)) ")
                );
        // Presence is checked on the description Optional, but the value written into the SQL is
        // the numeric getTipoTributo(); modalidade below follows the same pattern with
        // getTipoModalidade().
        params
                .getDescTipoTributo()
                .ifPresent(i -> filtro
                        .append(" AND LDOCOMPENSACAO.TIPOTRIBUTO = ")
                        .append(params.getTipoTributo())
                );
        params
                .getDescTipoModalidade()
                .ifPresent(i -> filtro
                        .append(" AND LDOCOMPENSACAO.TIPOMODALIDADE = ")
                        .append(params.getTipoModalidade())
                );
        return filtro.toString();
    }

    /**
     * Always opens with a WHERE on RR.IDTIPOOPERACAORECEITA, so every later clause can begin with
     * AND. tipoTributo is unboxed by the == comparisons below, so a null value throws
     * NullPointerException before any prefix is chosen.
     */
    private String getFiltrosDetalhes(RenunciaReceitaParams params) {
        StringBuilder filtro = new StringBuilder();
        StringBuilder filtroIdTipoOperacaoReceita = new StringBuilder("");
        Long tipoTributo = params.getTipoTributo();
        // A given id yields a one-element list such as "(5)"; without one the list is the fixed
        // set 2, 3, 4 and 99.
        if (params.getIdTipoOperacaoReceita().isPresent()) {
            filtroIdTipoOperacaoReceita
                    .append("(")
                    .append(params.getIdTipoOperacaoReceita().get())
                    .append(")");
        } else {
            filtroIdTipoOperacaoReceita
                    .append("(2, 3, 4, 99)");
        }
        filtro
                .append(" WHERE RR.IDTIPOOPERACAORECEITA IN ")
                .append(filtroIdTipoOperacaoReceita);
        params
                .getEntidade()
                .ifPresent(i -> filtro
                        .append(" AND RR.ENTIDADE = ")
                        .append(params.getEntidade().get())
                );
        params
                .getExercicio()
                .ifPresent(i -> filtro
                        .append(" AND RR.EXERCICIO = ")
                        .append(params.getExercicio().get())
                );
        params
                .getReceita()
                .ifPresent(i -> filtro
                        .append(" AND RR.RECEITA LIKE :filtroReceita ")
                );
        // The date range is added only when both ends are set; with just one of them no date
        // condition is written.
        if (Objects.nonNull(params.getDataInicio()) && Objects.nonNull(params.getDataFim())) {
            filtro.append(" AND RR.DATA BETWEEN :dataInicio AND :dataFim");
        }
        // For types 1 to 3, with no exercicio given, each row's own year picks the prefix. Revenue
        // prefixes switch from exercicio 2022 onward. Types 4, 5 and 7 use one prefix for all
        // years, and any other type adds no revenue restriction.
        if (tipoTributo == 1) {
            if (!params.getExercicio().isPresent()) {
                // With no exercicio the prefix choice moves into SQL per row: for type 1 a 2021
                // row must match 1118011% and a 2023 row 111250%. With exercicio 2021 given, only
                // the first prefix is written.
                filtro.append(filtroReceitaPorExercicio("1118011%", "111250%"));
            } else if (params.getExercicio().get() < 2022) {
                filtro.append(" AND RR.RECEITA LIKE '1118011%' ");
            } else {
                filtro.append(" AND RR.RECEITA LIKE '111250%' ");
            }
        } else if (tipoTributo == 2) {
            if (!params.getExercicio().isPresent()) {
                filtro.append(filtroReceitaPorExercicio("1118014%", "111253%"));
            } else if (params.getExercicio().get() < 2022){
                filtro.append(" AND RR.RECEITA LIKE '1118014%' ");
            } else {
                filtro.append(" AND RR.RECEITA LIKE '111253%' ");
            }
        } else if (tipoTributo == 3) {
            if (!params.getExercicio().isPresent()) {
                filtro.append(filtroReceitaPorExercicio("1118023%", "1114511%"));
            } else if (params.getExercicio().get() < 2022){
                filtro.append(" AND RR.RECEITA LIKE '1118023%' ");
            } else {
                filtro.append(" AND RR.RECEITA LIKE '1114511%' ");
            }
        } else if (tipoTributo == 4) {
            filtro.append(" AND RR.RECEITA LIKE '113%' ");
        } else if (tipoTributo == 5) {
            filtro.append(" AND RR.RECEITA LIKE '112%' ");
        } else if (tipoTributo == 7) {
            filtro.append(" AND RR.RECEITA LIKE '124%' ");
        }
        return filtro.toString();
    }

    /**
     * Builds an OR of two year-bounded LIKE conditions, with 2022 as the first year of the new
     * prefix, in line with the < 2022 checks above. Callers pass prefixes that already end in %.
     */
    private static String filtroReceitaPorExercicio(String prefixoAntigo, String prefixoNovo) {
        return " AND ((RR.EXERCICIO < 2022 AND RR.RECEITA LIKE '" + prefixoAntigo + "') "
                + "OR (RR.EXERCICIO >= 2022 AND RR.RECEITA LIKE '" + prefixoNovo + "')) ";
    }

    /**
     * Groups by entity, year, operation type and revenue plus the DESCRICAO columns of aliases T
     * and R, so the detail resource query must define both aliases.
     */
    private String getGroupByDetalhes() {
        StringBuilder filtro = new StringBuilder();
        filtro
            .append(" GROUP BY RR.ENTIDADE, ")
            .append("                       RR.EXERCICIO, ")
            .append("                      RR.IDTIPOOPERACAORECEITA, ")
            .append("          T.DESCRICAO, ")
            .append("                       RR.RECEITA, ")
            .append("                        R.DESCRICAO ");
        return filtro.toString();
    }

    /**
     * Wraps the given query as a derived table aliased COUNT and runs it with the same parameters,
     * so the total follows the same filter as the page query. Callers pass the query before
     * ordering and paging are applied.
     */
    private Long getQuantidade(String query, MapSqlParameterSource parameter) {
        StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
        queryCount.append(query);
        queryCount.append(") COUNT");
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
    }

}
