/*
 * Lists funções gratificadas page by page. It first calls
 * entidadeAiseService.setCodigoEntidadeAise(params), then reads the SQL resource, adds ordering
 * and paging, and binds params.toJdbcParameter(). A second query counts the same base SQL, without
 * ordering or paging, to produce the page total.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.FuncaoGratificadaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.FuncaoGratificadaRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FuncaoGratificadaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class FuncaoGratificadaRepositoryImpl implements FuncaoGratificadaRepository {

    /**
     * The SQL runs with no added filters, so any filtering must be written into this resource
     * against the keys that toJdbcParameter produces.
     */
    private static final String FUNCAO_GRATIFICADA_SQL = "db/sql/aise/funcoes-gratificadas.sql";
    private final EntidadeAiseService entidadeAiseService;
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncaoGratificadaRepositoryImpl.class);
    private final DatasourceWrapper datasourceWrapper;

    public FuncaoGratificadaRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeAiseService = entidadeAiseService;
    }

    @Override
    public Page<FuncaoGratificadaDTO> loadFuncoesGratificadas(FuncaoGratificadaParams params, Pageable pageable) {
        // Runs before params.toJdbcParameter() so that any value it sets on params is bound.
        entidadeAiseService.setCodigoEntidadeAise(params);

        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(FUNCAO_GRATIFICADA_SQL));

        // DESCRICAO is the fallback ordering; the pageable may supply its own. Paging is applied
        // after ordering, without checking pageable.isPaged().
        String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), "ORDER BY DESCRICAO");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        MapSqlParameterSource parameter = params.toJdbcParameter();

        // The base SQL is logged, not the ordered and paged query that actually runs.
        LOGGER.debug(sql.toString());
        LOGGER.debug(params.toString());

        List<FuncaoGratificadaDTO> funcoes = datasourceWrapper.getJdbcTemplate().query(query, parameter,
                new RalronexBeanPropertyRowMapper<>(FuncaoGratificadaDTO.class));

        // The total comes from the unordered, unpaged SQL with the same parameters, so it covers
        // every page.
        return new PageImpl<>(funcoes, pageable, getQuantidadeFuncaoGratificada(sql.toString(), parameter));
    }

    /**
     * Counts through a derived table aliased COUNT, wrapping the base SQL as written.
     */
    private Long getQuantidadeFuncaoGratificada(String query, MapSqlParameterSource parameter) {
        StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
        queryCount.append(query);
        queryCount.append(") COUNT");
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
    }

}
