/*
 * Loads the nature-class definitions for active staff, or for retirees and pensioners, from two
 * SQL resources, each read in full on every call. Both methods first call
 * entidadeAiseService.setCodigoEntidadeAise(params) and only then build the bind parameters, so
 * whatever that call places on params reaches the query. Each row is mapped to a DefinicaoClasse.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.DefinicaoClasse;
import br.com.ralronex.portaltransparencia.aiseportal.repository.DefinicaoClasseRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * Repository para Definição de Classe de Naturezas de Servidores
 */
@Repository
public class DefinicaoClasseRepositoryImpl implements DefinicaoClasseRepository {

    /**
     * Classpath SQL resources, one per query; their named parameters must match the keys that
     * ServidorParams.toJdbcParameter() produces.
     */
    private static final String NATUREZAS_SERVIDORES_SQL = "db/sql/aise/naturezas-servidores.sql";
    private static final String NATUREZAS_APOSENTADOS_PENS_SQL = "db/sql/aise/naturezas-aposentados-pensionistas.sql";

    private final EntidadeAiseService entidadeAiseService;
    private final DatasourceWrapper datasourceWrapper;

    public DefinicaoClasseRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeAiseService = entidadeAiseService;
    }

    @Override
    public List<DefinicaoClasse> findDefinicoesServidores(ServidorParams params) {

        // Runs before params.toJdbcParameter() so that any value it sets on params is included in
        // the bind parameters.
        entidadeAiseService.setCodigoEntidadeAise(params);

        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(NATUREZAS_SERVIDORES_SQL));

        MapSqlParameterSource parameter = params.toJdbcParameter();

        // The SQL runs as read, with no filters or paging added, and each row becomes a
        // DefinicaoClasse; no matching rows gives an empty list.
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), parameter,
                new RalronexBeanPropertyRowMapper<>(DefinicaoClasse.class));
    }

    @Override
    public List<DefinicaoClasse> findDefinicoesAposentadosPensionistas(ServidorParams params) {

        // Same order as the active-staff query: update params first, then read the SQL and bind.
        entidadeAiseService.setCodigoEntidadeAise(params);

        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(NATUREZAS_APOSENTADOS_PENS_SQL));

        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(DefinicaoClasse.class));
    }
}
