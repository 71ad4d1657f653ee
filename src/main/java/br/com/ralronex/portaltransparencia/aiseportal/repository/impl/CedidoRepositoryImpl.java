/*
 * Lists cedido records one page at a time. Base SQL is read from a resource, a filter string is
 * spliced into its placeholder, a count is taken over the full result, and then ordering and
 * paging are applied for the rows. The cedenteFinalizado flag chooses between records still
 * running at dataAtual and records that have already ended.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CedidoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class CedidoRepositoryImpl implements CedidoRepository {

	private static final Logger LOGGER = LoggerFactory.getLogger(CedidoRepositoryImpl.class);
	private final EntidadeAiseService entidadeAiseService;
	private static final String CEDIDOS = "db/sql/aise/cedidos.sql";
	private final DatasourceWrapper datasourceWrapper;

	@Autowired
	public CedidoRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
		this.datasourceWrapper = datasourceWrapper;
		this.entidadeAiseService = entidadeAiseService;
	}

	@Override
	public Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable) {
		// Runs before the two toJdbcParameter calls below, so both the count and the page query
		// bind its effect.
		entidadeAiseService.setCodigoEntidadeAise(params);

		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(CEDIDOS));
		StringBuilder filtro = new StringBuilder();

		// Active branch: both ML.DATATERMINO and AF.DATAFINAL must be empty or after :dataAtual.
		// The added WHERE keeps X rows that overlap the exercise year E. For example, a start in
		// E-1 with an end in E+1 is kept, while an end in E-1 is not.
		if (!params.getCedenteFinalizado()) {
			filtro.append(" AND ((ML.DATATERMINO IS NULL) OR (ML.DATATERMINO > :dataAtual)) ");
			filtro.append(" AND ((AF.DATAFINAL IS NULL) OR (AF.DATAFINAL > :dataAtual)) ");
			sql.append(" WHERE (X.DATAFIM IS NULL OR EXTRACT (YEAR FROM X.DATAFIM) >= :exercicio) ");
			sql.append("   AND EXTRACT (YEAR FROM X.DATAINICIO) <= :exercicio ");
		} else {
			// Ended branch: either end date on or before :dataAtual is enough, and no
			// exercise-year WHERE is appended.
			filtro.append(" AND (((ML.DATATERMINO IS NOT NULL) AND (ML.DATATERMINO <= :dataAtual)) ");
			filtro.append("      OR ((AF.DATAFINAL IS NOT NULL) AND (AF.DATAFINAL <= :dataAtual))) ");
		}

		params.getNome().ifPresent(item -> {
			// The name filter goes into filtro, so it lands at the placeholder rather than at the
			// end of the SQL. No % is added around :nome.
			filtro.append(" AND ${db.aise.schema}.tiraacento(LOWER(FP.NOME)) LIKE ${db.aise.schema}.tiraacento(LOWER(:nome)) ");
		});

		// the "$[FILTRO]" placeholder in the SQL file receives the filters built above
		String query = sql.toString().replace("$[FILTRO]", filtro.toString());

		// Counted before ordering and paging, so the total covers every match. Each query builds
		// its own parameter source with a separate toJdbcParameter call.
		Long total = datasourceWrapper.getJdbcTemplate().queryForObject(
				SqlUtils.createSQLCount(query),
				params.toJdbcParameter(), Long.class);

		query = SqlUtils.aplicaOrdenacao(pageable, query, "ORDER BY NOME");
		query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(query);
			LOGGER.debug(params.toString());
		}

		List<CedidoDTO> cedidos = datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(CedidoDTO.class));

		return new PageImpl<>(cedidos, pageable, total);
	}
}
