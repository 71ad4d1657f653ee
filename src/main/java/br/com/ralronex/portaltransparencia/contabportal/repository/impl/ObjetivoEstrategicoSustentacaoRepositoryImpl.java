/*
 * Reads strategic objectives and their related file records from the database. Each lookup loads
 * its own SQL script from the classpath, runs it with the named parameters from
 * ObjetivoEstrategicoParams, and maps the rows into the matching DTO type. The two queries are
 * independent and can be called in any order.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoArqDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ObjetivoEstrategicoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ObjetivoEstrategicoParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ObjetivoEstrategicoSustentacaoRepositoryImpl implements ObjetivoEstrategicoRepository {

    private final DatasourceWrapper datasourceWrapper;
    private static final String OBJETIVO_ESTRATEGICO = "db/sql/contab/objetivo_estrategico.sql";
    private static final String OBJETIVO_ESTRATEGICO_ARQ = "db/sql/contab/objetivo_estrategico_arq.sql";

    @Autowired
    public ObjetivoEstrategicoSustentacaoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<ObjetivoEstrategicoDTO> findObjetivoEstrategico(ObjetivoEstrategicoParams params) {
        // The script is re-read on every call, and every row it returns is mapped, with no paging.
        String sql = FileUtils.readResourceAsString(OBJETIVO_ESTRATEGICO);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ObjetivoEstrategicoDTO.class));
    }

    @Override
    public List<ObjetivoEstrategicoArqDTO> findObjetivoEstrategicoArq(ObjetivoEstrategicoParams params) {
        // This uses a different script from findObjetivoEstrategico but binds the identical
        // parameter set. Any named parameter this script references must therefore be among those
        // that toJdbcParameter produces.
        String sql = FileUtils.readResourceAsString(OBJETIVO_ESTRATEGICO_ARQ);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ObjetivoEstrategicoArqDTO.class));
    }
}
