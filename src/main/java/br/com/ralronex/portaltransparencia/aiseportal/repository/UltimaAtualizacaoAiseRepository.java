/*
 * Reads the last update time of one table column for an entity through the JDBC template of
 * DatasourceWrapper. SqlUtils builds the SQL text, and RalronexBeanPropertyRowMapper maps each row
 * onto an UltimaAtualizacaoDTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UltimaAtualizacaoAiseRepository {

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public UltimaAtualizacaoAiseRepository(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    public UltimaAtualizacaoDTO getUltimaAtualizacao(String table, String column, Long entidade) {
        // The table name is prefixed with the literal text ${db.aise.schema} before SqlUtils
        // receives it. Nothing in this method replaces that placeholder.
        List<UltimaAtualizacaoDTO> listResult = this.datasourceWrapper.getJdbcTemplate().query(SqlUtils.createSQLUltimaAtualizacaoByTableAndColumn("${db.aise.schema}." + table, column, entidade),
                new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));

        // Only the first row is used. When the query returns none, a new empty DTO is returned
        // instead of null, so callers need no null check.
        return listResult.stream().findFirst().orElse(new UltimaAtualizacaoDTO());
    }
}
