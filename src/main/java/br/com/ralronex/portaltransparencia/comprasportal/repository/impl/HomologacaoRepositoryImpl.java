/*
 * Serves homologation lookups with SQL. The statements are read from two classpath resources and
 * run with named parameters through the JdbcTemplate of DatasourceWrapper, and each row is mapped
 * to HomologacaoLicitacaoDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.HomologacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindHomologacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class HomologacaoRepositoryImpl implements HomologacaoRepository {

    /**
     * Resource paths are read again on every call.
     */
    private static final String HOMOLOGACAO = "db/sql/compras/homologacao.sql";

    private static final String HOMOLOGACOES = "db/sql/compras/homologacoes.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public HomologacaoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * queryForObject requires exactly one row. Zero rows raise EmptyResultDataAccessException and
     * several rows raise an incorrect-result-size exception; neither is caught here.
     */
    @Override
    public HomologacaoLicitacaoDTO findHomologacao(FindHomologacaoParams params) {
        String sql = FileUtils.readResourceAsString(HOMOLOGACAO);

        return datasourceWrapper.getJdbcTemplate().queryForObject(
                sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(HomologacaoLicitacaoDTO.class)
        );
    }

    /**
     * String.replace swaps every literal "schema_eloarquivo" without regex processing, so '$' or
     * '\' in the schema name are inserted as-is.
     */
    @Override
    public List<HomologacaoLicitacaoDTO> findHomologacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        String sql = FileUtils.readResourceAsString(HOMOLOGACOES)
                .replace("schema_eloarquivo", nomeSchemaEloArquivo);

        return datasourceWrapper.getJdbcTemplate().query(
                sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(HomologacaoLicitacaoDTO.class)
        );
    }

}
