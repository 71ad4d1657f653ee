/*
 * Supplies the list of procedure natures from the database. It reads
 * naturezaProcedimentoTipoLicitacao.sql and maps each row with RalronexBeanPropertyRowMapper. It
 * fulfils the same repository contract as the client-backed implementation.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.NaturezaProcedimentoTipoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.NaturezaProcedimentoTipoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.util.List;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class NaturezaProcedimentoTipoLicitacaoRepositoryImpl implements NaturezaProcedimentoTipoLicitacaoRepository {

    private static final String NATUREZAS = "db/sql/compras/naturezaProcedimentoTipoLicitacao.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Override
    public List<NaturezaProcedimentoTipoLicitacaoDTO> findAll() {

        String sql = FileUtils.readResourceAsString(NATUREZAS);
        // Runs the query with no bind parameters. An empty result set yields an empty list.
        return datasourceWrapper.getJdbcTemplate().query(sql, new RalronexBeanPropertyRowMapper<>(NaturezaProcedimentoTipoLicitacaoDTO.class));
    }
}
