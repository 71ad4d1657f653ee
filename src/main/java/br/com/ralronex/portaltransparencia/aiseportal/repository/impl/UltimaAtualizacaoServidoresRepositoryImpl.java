/*
 * Reports one row tagged with module '1' that carries the latest DATASITUACAO from the AISE
 * RHFECHAMENTOCONTABIL table, mapped onto UltimaAtualizacaoDTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.portaltransparencia.aiseportal.repository.UltimaAtualizacaoServidoresRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UltimaAtualizacaoServidoresRepositoryImpl implements UltimaAtualizacaoServidoresRepository {

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public UltimaAtualizacaoServidoresRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<UltimaAtualizacaoDTO> ultimaAtualizacaoServidores() {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT '1' AS MODULO, ");
        // Caps the latest date at today: a maximum that lies in the future is reported as
        // CURRENT_DATE instead. On an empty table MAX is null, the comparison is not true, and
        // ULTIMOACESSO comes back null.
        sql.append("\n CASE WHEN MAX(DATASITUACAO) > CURRENT_DATE THEN CURRENT_DATE ELSE MAX(DATASITUACAO) END AS ULTIMOACESSO ");
        sql.append("\n FROM ${db.aise.schema}.RHFECHAMENTOCONTABIL ");

        return this.datasourceWrapper.getJdbcTemplate().query(sql.toString(), new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
    }
}
