/*
 * Queries patrimonio goods, their write-offs, last-update records and an estado de conservação
 * value from classpath SQL scripts. The goods listing is paged: the script's $[FILTRO] marker is
 * replaced with the text from montaFiltro, the filtered query is counted through getCount, and
 * only then is it ordered and cut into a page, so the total counts every match. The write-off
 * query uses the same filter substitution without paging. Every query binds its named parameters
 * from the params object.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemBaixaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioBemRepositoryCustom;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PatrimonioParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class PatrimonioBemRepositoryImpl implements PatrimonioBemRepositoryCustom {

    private static final String PATRIMONIO_BEM = "db/sql/contab/patrimonio_bem.sql";
    private static final String PATRIMONIO_BEM_BAIXA = "db/sql/contab/patrimonio_bem_baixa.sql";
    private static final String ULTIMA_ATUALIZACAO = "db/sql/contab/ultimaAtualizacaoPatrimonio.sql";
    private static final String ESTADO_CONSERVACAO = "db/sql/contab/estado-conservacao.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public PatrimonioBemRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * Wraps the given query as a derived table, as in SELECT COUNT(*) AS TOTAL FROM (SELECT ...)
     * X, so whatever joins and filters it holds are counted as rows. The alias X gives the
     * subquery the name that some databases require.
     */
    private Long getCount(String sql, PatrimonioParams params) {
        StringBuilder sqlCount = new StringBuilder();

        sqlCount.append("SELECT COUNT(*) AS TOTAL");
        sqlCount.append(" FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");

        return datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(),
                params.toJdbcParameter(), Long.class);
    }

    @Override
    public Page<PatrimonioBemDTO> getListPatrimonioBem(Pageable pageable, PatrimonioParams params) {
        String sql = FileUtils.readResourceAsString(PATRIMONIO_BEM);

        String filtro = params.montaFiltro();

        // String.replace substitutes every occurrence of the marker, so the filter text lands
        // wherever the script places $[FILTRO].
        sql = sql.replace("$[FILTRO]", filtro);

        // Counting before ordering and paging keeps ORDER BY out of the subquery and makes the
        // total cover all filtered rows. With 250 matches and a page size of 20, the page holds 20
        // rows and the total is 250.
        Long total = getCount(sql, params);

        String queryOrder = SqlUtils.aplicaOrdenacao(pageable,
                sql,
                " ORDER BY A.DATAAQUISICAO DESC, A.TIPO, ${db.contabilidade.schema}.COMPLETASTRING(A.CHAPA,'0','E',10)");

        String queryPaginado = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());
        List<PatrimonioBemDTO> list = datasourceWrapper.getJdbcTemplate().query(queryPaginado,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(PatrimonioBemDTO.class));
        return new PageImpl<>(list, pageable, total);

    }

    @Override
    public List<PatrimonioBemBaixaDTO> findPatrimonioBemBaixa(PatrimonioParams params) {
        String sql = FileUtils.readResourceAsString(PATRIMONIO_BEM_BAIXA);

        String filtro = params.montaFiltro();

        // This uses the same filter substitution as the paged listing, but every matching row is
        // returned and no count is made.
        sql = sql.replace("$[FILTRO]", filtro);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(PatrimonioBemBaixaDTO.class));
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimasAtualizacoes(FindExercicioParams params) {
        String sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
    }

    @Override
    public String findEstadoConservacao(PatrimonioParams params) {
        String sql = FileUtils.readResourceAsString(ESTADO_CONSERVACAO);

        List<String> resultado = datasourceWrapper.getJdbcTemplate().queryForList(sql, params.toJdbcParameter(), String.class);

        // Only the first row's value is used. No rows give null, and any further rows are ignored.
        return resultado.isEmpty() ? null : resultado.get(0);
    }

}
