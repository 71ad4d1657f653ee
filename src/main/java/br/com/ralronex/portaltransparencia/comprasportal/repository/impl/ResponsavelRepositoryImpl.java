/*
 * Reads contract responsibles, a paged list of responsibles, and last-update info from SQL
 * resource files through DatasourceWrapper's JDBC template. The paged list follows the same steps
 * as the other SQL repositories: append the WHERE from the params, count the filtered query, then
 * apply ordering and platform paging before fetching. The contract lookup instead appends a fixed
 * WHERE.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ResponsavelDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ResponsavelRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindResponsavelParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class ResponsavelRepositoryImpl implements ResponsavelRepository {
	private static final String RESPONSAVEIS = "db/sql/compras/responsaveis.sql";
	private static final String ULTIMA_ATUALIZACAO = "db/sql/compras/ultimaAtualizacaoResponsavel.sql";
	
	private final DatasourceWrapper datasourceWrapper;
	
	@Autowired
	public ResponsavelRepositoryImpl(DatasourceWrapper datasourceWrapper) {
		this.datasourceWrapper = datasourceWrapper;
	}

	@Override
	public List<ResponsavelDTO> findResponsaveis(FindContratoParams params) {
		// The base SQL is extended with a fixed filter, so toJdbcParameter must supply exercicio,
		// entidade and contrato.
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(RESPONSAVEIS));

		// The exercicio parameter is matched against A.EXERCICIOCONTRATO, the contract's exercise
		// column.
		sql.append(" WHERE A.EXERCICIOCONTRATO = :exercicio ")
				.append(" AND A.ENTIDADE = :entidade ")
				.append(" AND A.CONTRATO = :contrato ");

		return this.datasourceWrapper
				.getJdbcTemplate()
				.query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ResponsavelDTO.class));
	}

	@Override
	public Page<ResponsavelDTO> findAll(FindResponsavelParams params, Pageable pageable) {
		String sql = FileUtils.readResourceAsString(RESPONSAVEIS);

		sql += params.montaWhere();

		// The count runs on the filtered query before ordering and paging, so the page total
		// covers all matches.
		Long qtdResponsaveis = getQuantidadeResponsaveis(sql, params.toJdbcParameter());

		// This fallback ordering puts the newest start date first, then the newest exercise, then
		// the occupant.
		sql = SqlUtils.aplicaOrdenacao(pageable, sql, "ORDER BY A.DATAINICIO DESC, A.EXERCICIO DESC, C.OCUPANTE");
		sql = SqlUtils.aplicaPaginacao(pageable, sql, this.datasourceWrapper.getPlatform());

		List<ResponsavelDTO> responsaveis = this.datasourceWrapper
				.getJdbcTemplate()
				.query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ResponsavelDTO.class));

		return new PageImpl<>(responsaveis, pageable, qtdResponsaveis);
	}

	private Long getQuantidadeResponsaveis(String query, MapSqlParameterSource params) {
		// Wraps the query as a derived table aliased COUNT. It is called only before ORDER BY or
		// paging is appended.
		StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
		queryCount.append(query);
		queryCount.append(") COUNT");
		return this.datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), params, Long.class);
	}

	@Override
	public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
		// The SQL file is used unchanged, with no WHERE appended, so any named parameters inside
		// it are bound from toJdbcParameter.
		String sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);
		
		return datasourceWrapper
				.getJdbcTemplate()
				.query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
	}
}
