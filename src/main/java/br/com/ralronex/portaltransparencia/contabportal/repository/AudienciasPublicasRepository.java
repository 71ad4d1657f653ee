/*
 * Reads public hearing records through named-parameter JDBC, loading each SQL text from a
 * classpath resource and running it on the JdbcTemplate held by DatasourceWrapper. The list query
 * has a filter placeholder filled from the request parameters, then gets ordering and
 * database-specific paging, with a separate count query for the page total. Details and attached
 * files use their own scripts with the same parameter binding.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AudienciasPublicasDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AudienciasPublicasParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AudienciasPublicasRepository {
	
	private static final String AUDIENCIAS_PUBLICAS           = "db/sql/contab/audienciasPublicas.sql";
	private static final String AUDIENCIAS_PUBLICAS_DETALHES  = "db/sql/contab/audienciasPublicas-detalhes.sql";
	private static final String AUDIENCIAS_PUBLICAS_ARQUIVOS  = "db/sql/contab/audienciasPublicas-arquivos.sql";

	private final DatasourceWrapper datasourceWrapper;

	@Autowired
	public AudienciasPublicasRepository(final DatasourceWrapper datasourceWrapper) {
		this.datasourceWrapper = datasourceWrapper;
	}

	/**
	 * Counts the rows the given query would return by wrapping it as a derived table; callers pass
	 * the filtered but unordered, unpaged SQL so the total covers every match, e.g. 45 matches
	 * with page size 20 give three pages.
	 */
	private Long getCount(String sql, MapSqlParameterSource params) {
		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("SELECT COUNT(*) AS TOTAL");
		sqlCount.append(" FROM (");
		sqlCount.append(sql);
		sqlCount.append(") X");

		return datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params, Long.class);
	}

	public Page<AudienciasPublicasDTO> findAudienciasPublicas(Pageable pageable, AudienciasPublicasParams params) {
		
		String sql = FileUtils.readResourceAsString(AUDIENCIAS_PUBLICAS);

		// String.replace fills every $[FILTRO] occurrence with the filter fragment built from
		// params; the same parameter source is reused later for the count query.
		sql = sql.replace("$[FILTRO]", params.montaFiltro());
		MapSqlParameterSource jdbcParameters = params.toJdbcParameter();
		
		// Ordering is applied first, with an ORDER BY on AUDIENCIAPUBLICA.ID supplied alongside
		// the pageable, and paging is then added in the syntax of the current database platform.
		String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY AUDIENCIAPUBLICA.ID");
		String queryPaginado = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());
		
		List<AudienciasPublicasDTO> list = datasourceWrapper.getJdbcTemplate().query(queryPaginado, jdbcParameters, new RalronexBeanPropertyRowMapper<>(AudienciasPublicasDTO.class));
		
		return new PageImpl<>(list, pageable, getCount(sql, jdbcParameters));
	}
	
	public List<AudienciasPublicasDTO> findAudienciasPublicasDetalhes(AudienciasPublicasParams params) {
		String query = FileUtils.readResourceAsString(AUDIENCIAS_PUBLICAS_DETALHES);

		return datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AudienciasPublicasDTO.class));
	}
	
	public List<ArquivoPessoalDTO> findArquivos(AudienciasPublicasParams params, String nomeSchemaEloArquivo){
		
	       // Every occurrence of the literal schema_eloarquivo in the script is replaced with the
	       // given schema name before the query runs.
	       String sql = FileUtils.readResourceAsString(AUDIENCIAS_PUBLICAS_ARQUIVOS).replace("schema_eloarquivo", nomeSchemaEloArquivo);

	       return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ArquivoPessoalDTO.class));
	}
}
