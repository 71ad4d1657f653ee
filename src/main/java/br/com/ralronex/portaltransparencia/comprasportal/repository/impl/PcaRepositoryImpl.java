/*
 * Reads procurement-plan (PCA) headers and their items from SQL resource files, using the JDBC
 * template held by DatasourceWrapper. The paged lookups follow a fixed order: load the base SQL,
 * append the WHERE text built from the params, count over that filtered query, then add ordering
 * and platform-specific paging before fetching the page. findPca instead fetches a single header
 * and then loads its items with keys taken from that header. The count has to come before ordering
 * and paging so that the total covers every match and not only the current page.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaItemDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PcaRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPcaParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class PcaRepositoryImpl implements PcaRepository {
	private static final String PCA = "db/sql/compras/pca.sql";
	private static final String PCA_ITENS = "db/sql/compras/pcaitens.sql";

	private final DatasourceWrapper datasourceWrapper;

	@Autowired
	public PcaRepositoryImpl(DatasourceWrapper datasourceWrapper) {
		this.datasourceWrapper = datasourceWrapper;
	}

	@Override
	public Page<PcaDTO> findAll(FindPcaParams params, Pageable pageable) {
		String sql = FileUtils.readResourceAsString(PCA);
		// The appended WHERE text and the named values from toJdbcParameter come from the same
		// params object, so both the count and the fetch bind the same names.
		sql += params.montaWhere();

		// The total is taken from the unordered, unpaged query. For example, 57 matches with a
		// page size of 10 give PageImpl a total of 57, which is six pages.
		Long qtdPca = getQuantidadePca(sql, params.toJdbcParameter());

		// This ORDER BY is handed to SqlUtils alongside the pageable, as the fallback ordering by
		// most recent exercise and plan.
		sql = SqlUtils.aplicaOrdenacao(pageable, sql, "ORDER BY P.EXERCICIO DESC, P.PLANOCONTRATACAO DESC");
		sql = SqlUtils.aplicaPaginacao(pageable, sql, this.datasourceWrapper.getPlatform());

		List<PcaDTO> pca = this.datasourceWrapper
				.getJdbcTemplate()
				.query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PcaDTO.class));

		return new PageImpl<>(pca, pageable, qtdPca);
	}

	@Override
	public PcaDTO findPca(FindPcaParams params) {
		String sql = FileUtils.readResourceAsString(PCA);

		sql += params.montaWhere();

		try {
			// queryForObject throws EmptyResultDataAccessException when no header matches, and
			// that is caught below. If more than one row matches,
			// IncorrectResultSizeDataAccessException is thrown and is not caught.
			PcaDTO pca = this.datasourceWrapper
					.getJdbcTemplate()
					.queryForObject(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PcaDTO.class));

			String sqlItens = FileUtils.readResourceAsString(PCA_ITENS);

			// The item query reuses the same WHERE text, but its named values are bound from
			// paramsItens below, not from params.
			sqlItens += params.montaWhere();

			MapSqlParameterSource paramsItens = new MapSqlParameterSource();

			// Entity, exercise and plan are copied from the fetched header and bound as NUMERIC,
			// which ties the items to the header actually found.
			paramsItens.addValue("entidade", pca.getEntidade(), Types.NUMERIC);
			paramsItens.addValue("exercicio", pca.getExercicio(), Types.NUMERIC);
			paramsItens.addValue("planoContratacao", pca.getPlanoContratacao(), Types.NUMERIC);

			pca.setItens(this.datasourceWrapper
					.getJdbcTemplate()
					.query(sqlItens, paramsItens, new RalronexBeanPropertyRowMapper<>(PcaItemDTO.class)));

			return pca;
		} catch (EmptyResultDataAccessException e) {
			// When nothing matches, the caller gets an empty PcaDTO instead of an exception, and
			// its items are never loaded.
			return new PcaDTO();
		}
	}

	@Override
	public Page<PcaItemDTO> findPcaItens(FindPcaParams params, Pageable pageable) {
		String sql = FileUtils.readResourceAsString(PCA_ITENS);

		sql += params.montaWhere();

		Long qtdPca = getQuantidadePca(sql, params.toJdbcParameter());

		sql = SqlUtils.aplicaOrdenacao(pageable, sql, "ORDER BY I.PLANOCONTRATACAO, I.NUMEROITEM");
		sql = SqlUtils.aplicaPaginacao(pageable, sql, this.datasourceWrapper.getPlatform());

		List<PcaItemDTO> pca = this.datasourceWrapper
				.getJdbcTemplate()
				.query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PcaItemDTO.class));

		return new PageImpl<>(pca, pageable, qtdPca);
	}

	private Long getQuantidadePca(String query, MapSqlParameterSource params) {
		// The filtered query is wrapped as a derived table aliased COUNT. This only works while no
		// ordering or paging has been appended yet.
		String queryCount = " SELECT COUNT(*) FROM ( " + query + " ) COUNT ";

		return this.datasourceWrapper.getJdbcTemplate().queryForObject(queryCount, params, Long.class);
	}

}
