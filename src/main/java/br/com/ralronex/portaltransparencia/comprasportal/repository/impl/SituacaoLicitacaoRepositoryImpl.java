/*
 * Lists the distinct cancellation types found in licitações, read directly with an inline SQL
 * string through DatasourceWrapper's JDBC template.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.portaltransparencia.comprasportal.repository.SituacaoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class SituacaoLicitacaoRepositoryImpl implements SituacaoLicitacaoRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(SituacaoLicitacaoRepositoryImpl.class);

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public SituacaoLicitacaoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<String> findDistinctSituacao() {
        // The ${db.compras.schema} placeholder stays inside the string, and this class does not
        // resolve it.
        String sql = "SELECT DISTINCT(TIPOCANCELAMENTO) FROM ${db.compras.schema}.CLLICITACAO ORDER BY 1";
        LOGGER.debug(sql);
        // Each row is mapped to the string in its first column. The ORDER BY 1 sorts on that same
        // column.
        return datasourceWrapper.getJdbcTemplate().query(sql, (rs, rowNum) -> rs.getString(1));
    }
}
