/*
 * Builds and runs the public queries over dívidas ativas: a paged listing, its total count, a
 * per-contribuinte listing and a single totals row. Each one reads its SQL resource and passes it
 * through filtros, which swaps the $[IDS_CONTRIBUINTE], $[FILTRO] and $[HAVING] placeholders for
 * platform- and parameter-dependent text. findDividasAtivas combines findDividasAtivasConteudo,
 * which pages and masks the rows, with countDividasAtivas, which counts the same filtered query
 * without paging. Every query binds its values from params.toJdbcParameter(), so the parameter
 * names written into the filter text must match the keys it produces.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.DividaAtivaRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class DividaAtivaRepositoryImpl implements DividaAtivaRepository {

    /**
     * The listing and the count both use this resource, so a change to it affects the rows and the
     * total together.
     */
    private static final String DIVIDAS_ATIVAS = "db/sql/aise/dividas-ativas.sql";
    private static final String DIVIDAS_ATIVAS_CONTRIBUINTE = "db/sql/aise/dividas-ativas-contribuinte.sql";
    private static final String TOTAL_DIVIDAS_ATIVAS = "db/sql/aise/dividas-ativas-total.sql";
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public DividaAtivaRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Page<DividaAtivaDTO> findDividasAtivas(FindDividaAtivaParams params, Pageable pageable) {
        List<DividaAtivaDTO> dividas = findDividasAtivasConteudo(params, pageable);
        return new PageImpl<>(dividas, pageable, countDividasAtivas(params));
    }

    @Override
    public List<DividaAtivaDTO> findDividasAtivasConteudo(FindDividaAtivaParams params, Pageable pageable) {
        String sql = FileUtils.readResourceAsString(DIVIDAS_ATIVAS);

        StringBuilder query = filtros(params, new StringBuilder(sql));

        // Paging is wrapped around the query only for a paged Pageable; an unpaged one returns
        // every matching row.
        sql = pageable.isPaged() ? SqlUtils.aplicaPaginacao(pageable, query.toString(), datasourceWrapper.getPlatform())
                : query.toString();

        MapSqlParameterSource parameter = params.toJdbcParameter();

        List<DividaAtivaDTO> dividas = datasourceWrapper.getJdbcTemplate().query(sql, parameter,
                new RalronexBeanPropertyRowMapper<>(DividaAtivaDTO.class));

        // Masking is applied in place after the query. A blank name or document is left as it is;
        // otherwise an 11-character value such as "12345678901" gets the CPF mask, and any other
        // length, such as 14, gets the CNPJ mask.
        dividas.forEach(divida -> {
            if (!params.getShowNomeCompleto() && StringUtils.isNotBlank(divida.getNome())) {
                divida.setNome(MaskFormatterUtils.anonimizarNome(divida.getNome()));
            }

            if (!params.getShowCpfCnpjCompleto() && StringUtils.isNotBlank(divida.getCnpjCpf())) {
                if (divida.getCnpjCpf().length() == 11) {
                    divida.setCnpjCpf(MaskFormatterUtils.setMaskCpf(divida.getCnpjCpf()));
                } else {
                    divida.setCnpjCpf(MaskFormatterUtils.setMaskCnpj(divida.getCnpjCpf()));
                }
            }
        });
        return dividas;
    }

    @Override
    public long countDividasAtivas(FindDividaAtivaParams params) {
        StringBuilder query =
                filtros(params, new StringBuilder(FileUtils.readResourceAsString(DIVIDAS_ATIVAS)));

        // Counts the filtered query without its pagination, so the total covers every page.
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(
                getCount(query.toString()).toString(), params.toJdbcParameter(), Long.class);

        // A null result from queryForObject is reported as zero.
        return total == null ? 0 : total;
    }

    /**
     * Returns the resource SQL with its three placeholders replaced; the ${db.aise.schema} tokens
     * it adds are left in the text as they are.
     */
    private StringBuilder filtros(FindDividaAtivaParams params, StringBuilder queryBuilder) {

        String agrupadorIds;
        // The contributor-id expression differs by platform: TO_CHAR on Oracle, CAST AS VARCHAR
        // otherwise, both over MIN(P.PESSOA).
        if (SqlUtils.isOracle(datasourceWrapper.getPlatform())) {
            agrupadorIds = "TO_CHAR(MIN(P.PESSOA))";
        } else {
            agrupadorIds = "CAST(MIN(P.PESSOA) AS VARCHAR)";
        }

        String sqlComIds = queryBuilder.toString().replace("$[IDS_CONTRIBUINTE]", agrupadorIds);

        // Each fragment begins with " AND ", so the resource SQL must place $[FILTRO] after an
        // existing condition. Only the presence of each optional value is checked here; the value
        // itself is bound by name.
        StringBuilder where = new StringBuilder();
        StringBuilder having = new StringBuilder();

        params.getNomeFiltro().ifPresent(item -> where
                .append(" AND ${db.aise.schema}.tiraacento(LOWER(p.nome)) LIKE ${db.aise.schema}.tiraacento(LOWER(:nomeFiltro)) "));
        params.getCnpjCpfNormalizado().ifPresent(item -> where.append(" AND P.CNPJ_CPF = :cnpjCpf "));
        params.getExercicioDividaOpt().ifPresent(item -> where.append(" AND TDP.EXERCICIO = :exercicioDivida "));
        params.getEntidadeContabilOpt().ifPresent(item -> where.append(" AND TDP.ENTIDADE = :entidadeContabil "));

        // By SQL precedence AND binds tighter than OR, so this matches SituacaoLegal = 2, or a
        // protest that exists and has not been cancelled.
        if (params.getSomenteAjuizado()) {
            where.append(" AND (tdp.SituacaoLegal = 2 OR tdp.idProtesto IS NOT NULL AND tprotesto.datacancelamento IS NULL)");
        }

        // These conditions go on the group sums, so they belong in HAVING rather than WHERE.
        params.getValorMinimoOpt().ifPresent(item -> having.append(" AND SUM(TDPR.VALOR) >= :valorMinimo "));
        params.getValorMaximoOpt().ifPresent(item -> having.append(" AND SUM(TDPR.VALOR) <= :valorMaximo "));

        // With no value filter, $[HAVING] becomes empty. With only a minimum it becomes " HAVING
        // 1=1  AND SUM(TDPR.VALOR) >= :valorMinimo "; the 1=1 lets every fragment keep its leading
        // AND.
        String havingClause = having.length() > 0 ? " HAVING 1=1 " + having : "";

        String finalSql = sqlComIds
                .replace("$[FILTRO]", where.toString())
                .replace("$[HAVING]", havingClause);

        return new StringBuilder(finalSql);
    }

    /**
     * Wraps the query as a derived table named X so that any grouping or HAVING inside it is
     * counted as whole rows.
     */
    private StringBuilder getCount(String sql) {
        StringBuilder sqlCount = new StringBuilder();

        sqlCount.append("SELECT COUNT(*) AS TOTAL");
        sqlCount.append(" FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");

        return sqlCount;
    }

    /**
     * Uses the same filters as the listing, with no paging and no masking.
     */
    @Override
    public List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(FindDividaAtivaParams params) {
        String sql = FileUtils.readResourceAsString(DIVIDAS_ATIVAS_CONTRIBUINTE);

        StringBuilder query = filtros(params, new StringBuilder(sql));

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(DividaAtivaContribuinteDTO.class));
    }

    /**
     * Returns the first row of the totals query, or an empty Optional when that query returns no
     * rows.
     */
    @Override
    public Optional<DividaAtivaContribuinteDTO> findValorTotalDividasAtivas(FindDividaAtivaParams params) {
        String sql = FileUtils.readResourceAsString(TOTAL_DIVIDAS_ATIVAS);

        StringBuilder query = filtros(params, new StringBuilder(sql));

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(DividaAtivaContribuinteDTO.class)).stream().findFirst();
    }
}
