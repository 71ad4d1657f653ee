/*
 * Loads the PPA evaluation SQL resource, rewrites its text and runs it. When the production
 * profile is inactive, the two MAX window expressions are replaced by 0. The $[filtros] marker is
 * replaced by a project-description condition, bound as :filtroDescricaoProjeto, or removed when
 * no description is given. Results map to AvaliacaoPPAProgramaDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAProgramaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.AvaliacaoPPARepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AvaliacaoPPAParams;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.core.env.Profiles;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AvaliacaoPPARepositorySustentacaoImpl implements AvaliacaoPPARepository {

    /**
     * Replacement only works if this text appears in the resource exactly as written.
     */
    private static final String REPLACE_RESULTADO_OBTIDO = "MAX(ACAOPPA.RESULTADOOBTIDO) OVER (PARTITION BY TB1.PROJETO)";
    private static final String REPLACE_UNIDADE_MEDIDA = "MAX(ACAOPPA.DSUNIDADEMEDIDA) OVER (PARTITION BY TB1.PROJETO)";
    private static final String ZERO = "0";
    private static final Logger LOGGER = LoggerFactory.getLogger(AvaliacaoPPARepositorySustentacaoImpl.class);
    private static final String AVALIACAO_PPA = "db/sql/contab/avaliacao-ppa.sql";
    /**
     * Marker in the SQL resource that is replaced before the query runs.
     */
    private static final String FILTROS = "$[filtros]";
    private final DatasourceWrapper datasourceWrapper;
    private final Environment environment;

    @Autowired
    public AvaliacaoPPARepositorySustentacaoImpl(DatasourceWrapper datasourceWrapper, Environment environment) {
        this.datasourceWrapper = datasourceWrapper;
        this.environment = environment;
    }

    @Override
    public List<AvaliacaoPPAProgramaDTO> findAvaliacoesPPA(AvaliacaoPPAParams params) {
        String sql = FileUtils.readResourceAsString(AVALIACAO_PPA);
        // Matches any environment where the production profile is not active.
        if (environment.acceptsProfiles(Profiles.of("!production"))) {
            sql = sql.replace(REPLACE_RESULTADO_OBTIDO, ZERO);
            sql = sql.replace(REPLACE_UNIDADE_MEDIDA, ZERO);
        }
        MapSqlParameterSource parameter = params.toJdbcParameter();
        if (params.getDescricaoProjeto().isPresent()) {
            // The condition text and its bound value are set together; for example, "obra" binds
            // "%obra%", compared uppercased.
            sql = sql.replace(FILTROS, addFiltroDescricaoProjeto(params.getDescricaoProjeto().get()));
            parameter.addValue("filtroDescricaoProjeto", "%" + params.getDescricaoProjeto().get() + "%");
        } else {
            // With no description, the marker is replaced by an empty string.
            sql = sql.replace(FILTROS, "");
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }

        return datasourceWrapper.getJdbcTemplate().query(sql, parameter, new RalronexBeanPropertyRowMapper<>(AvaliacaoPPAProgramaDTO.class));
    }

    /**
     * The subquery compares the uppercased ORDEM 6 description whose CODIGO is programática
     * characters 15-18, and the leading AND joins it to the condition already at the marker.
     */
    private String addFiltroDescricaoProjeto(String descricaoProjeto) {
        // a descrição é informada pelo parâmetro :filtroDescricaoProjeto
        return "AND (SELECT UPPER(DESCRICAO) " +
                "FROM ${db.contabilidade.schema}.ORCPARAMETRODESPESA " +
                "WHERE ENTIDADE = A.ENTIDADE AND EXERCICIO = A.EXERCICIO AND ORDEM = 6 AND CODIGO = SUBSTR(A.PROGRAMATICA, 15, 4)) " +
                "like upper(:filtroDescricaoProjeto)";
    }
}
