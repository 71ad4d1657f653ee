/*
 * Loads paged active-debt records and per-taxpayer active-debt rows from SQL files on the
 * classpath, splicing optional filters into each file's $[FILTRO] marker before running the SQL
 * through the datasource wrapper's named-parameter template. A page request runs two queries: the
 * listing, bound with the filter values plus start and end offsets, and then a count over the same
 * filters that fills the page total. Every call rereads its SQL file and rebuilds the filter text,
 * so nothing is kept between calls beyond the injected wrapper.
 */
package br.com.ralronex.portaltransparencia.smtportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.smtportal.repository.DividaAtivaSmtRepository;

import com.google.common.annotations.VisibleForTesting;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class DividaAtivaSmtRepositoryImpl implements DividaAtivaSmtRepository {

    /**
     * If one of these files lacks the $[FILTRO] marker, the replace leaves its SQL unchanged and
     * the filters are silently not applied.
     */
    private static final String DIVIDAS_ATIVAS_SMT = "db/sql/smt/dividas-ativas-smt.sql";
    private static final String DIVIDAS_ATIVAS_COUNT_SMT = "db/sql/smt/dividas-ativas-count-smt.sql";

    private static final String DIVIDAS_ATIVAS_CONTRIBUINTE_SMT = "db/sql/smt/dividas-ativas-contribuinte-smt.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public DividaAtivaSmtRepositoryImpl(final DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Page<DividaAtivaDTO> findDividasAtivas(FindDividaAtivaParams params, Pageable pageable) {
        final var query = concatenarFiltros(params, FileUtils.readResourceAsString(DIVIDAS_ATIVAS_SMT)).toString();

        // start and end are row offsets, not a count: page index 2 with size 10 gives start 20 and
        // end 30.
        final var namedParameter = params.toJdbcParameter()
                .addValue("start", pageable.getOffset())
                .addValue("end", pageable.getOffset() + pageable.getPageSize());

        final List<DividaAtivaDTO> dividas = getJdbcTemplate().query(query, namedParameter,
                new RalronexBeanPropertyRowMapper<>(DividaAtivaDTO.class));

        // The total comes from a separate count query, so it reflects the filters but not the page
        // bounds.
        return new PageImpl<>(dividas, pageable, countDividasAtivas(params));
    }

    @Override
    public List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(FindDividaAtivaParams params) {
        StringBuilder query = concatenarFiltros(params, FileUtils.readResourceAsString(DIVIDAS_ATIVAS_CONTRIBUINTE_SMT));
        return getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(DividaAtivaContribuinteDTO.class));
    }

    private Long countDividasAtivas(final FindDividaAtivaParams params) {
        final String queryCount = concatenarFiltros(params, FileUtils.readResourceAsString(DIVIDAS_ATIVAS_COUNT_SMT)).toString();
        return getJdbcTemplate().queryForObject(queryCount, params.toJdbcParameter(), Long.class);
    }

    /**
     * The name value is bound through :nomeFiltro, so only fixed clause text enters the SQL; with
     * no name and somenteAjuizado false the marker is replaced by nothing.
     */
    private StringBuilder concatenarFiltros(FindDividaAtivaParams params, String sqlOriginal) {
        final var filtro = new StringBuilder();
        params.getNomeFiltro().ifPresent(i -> filtro.append(" AND LOWER(p.nome) LIKE LOWER(:nomeFiltro) "));
        if (params.getSomenteAjuizado()) {
            filtro.append(" AND vp.Situacao = 2 ");
        }
        return new StringBuilder(sqlOriginal.replace("$[FILTRO]", filtro.toString()));
    }

    /**
     * Tests can override this to supply a different template; production calls go through the
     * wrapper.
     */
    @VisibleForTesting
    protected NamedParameterJdbcTemplate getJdbcTemplate() {
        return datasourceWrapper.getJdbcTemplate();
    }

}
