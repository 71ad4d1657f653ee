/*
 * Loads the movimentação rows from a SQL script on the classpath and runs it through the wrapped
 * JDBC template, binding the search parameters by name. It is the database-backed implementation
 * of MovimentacaoRepository and returns every row the script yields, with no paging.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentacaoRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.PesquisaMovimentacaoParams;

import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class MovimentacaoRepositoryImpl implements MovimentacaoRepository {
    private static final String MOVIMENTACAO_SQL = "db/sql/contab/movimentacao.sql";

    private final DatasourceWrapper datasourceWrapper;

    public MovimentacaoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<MovimentacaoDTO> findMovimentacoes(PesquisaMovimentacaoParams params) {
        // The script is re-read on each call. Any filtering lives in the script itself and relies
        // on the named parameters that toJdbcParameter produces.
        String sql = FileUtils.readResourceAsString(MOVIMENTACAO_SQL);

        MapSqlParameterSource parameter = params.toJdbcParameter();

        return datasourceWrapper.getJdbcTemplate().query(sql, parameter,
                new RalronexBeanPropertyRowMapper<>(MovimentacaoDTO.class));
    }

}
