/*
 * Lists commitments in liquidation page by page. findEmLiquidacao reads the SQL resource and
 * replaces its $[FILTRO] placeholder with the conditions that montaFiltro builds from
 * LiquidacaoParams. It then runs a paged query and a count over the same filtered SQL.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class EmLiquidacaoRepository {

    private static final String EMPENHOS_EM_LIQUIDACAO = "db/sql/contab/empenhoEmLiquidacao.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public EmLiquidacaoRepository(final DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    public Page<EmpenhoEmLiquidacaoDTO> findEmLiquidacao(final LiquidacaoParams params, final Pageable pageable) {
        String sql = FileUtils.readResourceAsString(EMPENHOS_EM_LIQUIDACAO);

        // String.replace swaps every $[FILTRO] occurrence; with no filter set the text becomes
        // empty and the query runs unfiltered.
        sql = sql.replace("$[FILTRO]", montaFiltro(params));

        final List<EmpenhoEmLiquidacaoDTO> lista = datasourceWrapper.getJdbcTemplate()
                .query(SqlUtils.aplicaPaginacao(pageable, sql, datasourceWrapper.getPlatform()), params.toJdbcParameter(),
                        new RalronexBeanPropertyRowMapper<>(EmpenhoEmLiquidacaoDTO.class));

        // The count wraps the filtered SQL before pagination, so total covers all matching rows,
        // not just this page.
        final Long total = datasourceWrapper.getJdbcTemplate()
                .queryForObject(SqlUtils.createSQLCount(sql), params.toJdbcParameter(), Long.class);

        return new PageImpl<>(lista, pageable, total);
    }

    private String montaFiltro(final LiquidacaoParams params) {
        // Every condition starts with AND, so the resource SQL must already have a WHERE before
        // $[FILTRO].
        final StringBuilder where = new StringBuilder();
        // The schema placeholder goes in as literal text; nothing in this class resolves it.
        params.getCnpjCpf().ifPresent(c -> where.append(SqlUtils.andLike("${db.contabilidade.schema}", "F.CNPJ", c)));
        params.getNome().ifPresent(n -> where.append(SqlUtils.andLike("${db.contabilidade.schema}", "F.NOME", n)));
        params.getEmpenho().ifPresent(e -> where.append(SqlUtils.andEqual("E.EMPENHO", e)));

        if (Objects.nonNull(params.getId())) {
            where.append(SqlUtils.andEqual("EL.ID", params.getId()));
        }
        if (Objects.nonNull(params.getLiquidacao())) {
            where.append(SqlUtils.andEqual("EL.NOEMLIQUIDACAO", params.getLiquidacao()));
        }
        // Only the named placeholder is written here; its value must reach the query from
        // params.toJdbcParameter() under the name dataInicial, and dataFinal works the same way.
        if (Objects.nonNull(params.getDataInicial())) {
            where.append(" AND EL.DATA >= :dataInicial ");
        }
        if (Objects.nonNull(params.getDataFinal())) {
            where.append(" AND EL.DATA <= :dataFinal ");
        }

        return where.toString();
    }
}
