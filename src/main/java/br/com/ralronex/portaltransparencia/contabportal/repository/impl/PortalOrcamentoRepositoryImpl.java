/*
 * Builds and runs the budget listing query. A classpath SQL script has its schema token swapped
 * for the given schema name. A WHERE clause built from the optional year filters is then appended,
 * and each row is mapped to PortalOrcamentoDTO through the wrapped JdbcTemplate.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PortalOrcamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.PortalOrcamentoRepositoryCustom;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PortalOrcamentoParams;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PortalOrcamentoRepositoryImpl implements PortalOrcamentoRepositoryCustom {
    private static final Logger LOGGER = LoggerFactory.getLogger(PortalOrcamentoRepositoryImpl.class);

    private static final String ORCAMENTOS = "db/sql/contab/orcamentos.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public PortalOrcamentoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<PortalOrcamentoDTO> findOrcamentos(PortalOrcamentoParams params, String nomeSchemaEloArquivo) {
        // Every occurrence of the schema_eloarquivo token in the script becomes the given schema
        // name before any filter is appended.
        String sql = FileUtils.readResourceAsString(ORCAMENTOS).replaceAll("schema_eloarquivo", nomeSchemaEloArquivo);

        StringBuilder query = new StringBuilder(sql);
        query.append(filtros(params));

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(query.toString());
            LOGGER.debug(params.toString());
        }

        // The named placeholders that filtros writes (:entidade, :exercicio, :anoBasePPA) must all
        // be bound by params.toJdbcParameter() for the query to run.
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(PortalOrcamentoDTO.class));
    }

    private String filtros(PortalOrcamentoParams params) {
        StringBuilder query = new StringBuilder();

        query.append(" A.ENTIDADE = :entidade ");
        boolean temExercicio = params.getExercicio().isPresent();
        boolean temAnoBasePPA = params.getAnoBasePPA().isPresent();
        // Both year filters share one parenthesised group, so the OR between them stays inside the
        // entity condition. Because AND binds tighter than OR, each branch keeps its own TIPO
        // test.
        if (temExercicio || temAnoBasePPA) {
            query.append(" AND ( ");
        }
        params.getExercicio().ifPresent(item -> query.append(" A.EXERCICIO = :exercicio AND A.TIPO <> 'PPA' "));
        if (temExercicio && temAnoBasePPA) {
            query.append(" OR ");
        }
        params.getAnoBasePPA().ifPresent(item -> query.append(" A.ANOBASEPPA = :anoBasePPA AND A.TIPO = 'PPA' "));
        if (temExercicio || temAnoBasePPA) {
            query.append(" ) ");
        }

        // With both values present the result is WHERE A.ENTIDADE = :entidade AND ( A.EXERCICIO =
        // :exercicio AND A.TIPO <> 'PPA' OR A.ANOBASEPPA = :anoBasePPA AND A.TIPO = 'PPA' ). With
        // neither, only the entity test remains. The script must end where a WHERE clause can
        // follow.
        return "WHERE " + query.toString();
    }
}
