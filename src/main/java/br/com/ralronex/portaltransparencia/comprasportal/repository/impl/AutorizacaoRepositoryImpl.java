/*
 * Runs autorizacao queries against the database. Each method loads its SQL file from the classpath
 * and binds params through toJdbcParameter. Rows are mapped into AutorizacaoLicitacaoDTO with
 * RalronexBeanPropertyRowMapper on the DatasourceWrapper's JdbcTemplate.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AutorizacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AutorizacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAutorizacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AutorizacaoRepositoryImpl implements AutorizacaoRepository {

    private static final String AUTORIZACOES = "db/sql/compras/autorizacoes.sql";
    private static final String AUTORIZACAO = "db/sql/compras/autorizacao.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public AutorizacaoRepositoryImpl(final DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<AutorizacaoLicitacaoDTO> findAutorizacoes(final FindLicitacaoParams params) {
        // The list query runs the file text exactly as stored. Any filtering must therefore live
        // in autorizacoes.sql, and its named placeholders must match the keys toJdbcParameter
        // supplies.
        final String sql = FileUtils.readResourceAsString(AUTORIZACOES);

        return this.datasourceWrapper.getJdbcTemplate().query(
                sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(AutorizacaoLicitacaoDTO.class)
        );
    }

    @Override
    public AutorizacaoLicitacaoDTO findAutorizacao(final FindAutorizacaoParams params) {
        // The single lookup uses queryForObject, so autorizacao.sql is expected to yield one row
        // for the given params. Unlike the aditivo lookup, no filters are appended at runtime.
        final String sql = FileUtils.readResourceAsString(AUTORIZACAO);

        return this.datasourceWrapper.getJdbcTemplate().queryForObject(
                sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(AutorizacaoLicitacaoDTO.class)
        );
    }
}
