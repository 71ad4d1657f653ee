/*
 * Reads a procurement resource (recurso) row and the files attached to it from SQL. findArquivos
 * first loads the resource with the same params, then builds the file key from that resource's id
 * and queries files in a schema named by the caller.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.RecursoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindRecursoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.sql.Types;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class RecursoRepositoryImpl implements RecursoRepository {
	private static final String RECURSO = "db/sql/compras/recurso.sql";
	private static final String RECURSOARQUIVOS = "db/sql/compras/recursoArquivos.sql";
	
	private final DatasourceWrapper datasourceWrapper;
	
	@Autowired
	public RecursoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
		this.datasourceWrapper = datasourceWrapper;
	}
	
	@Override
	public RecursoDTO findRecurso(FindRecursoParams params) {
		String sql = FileUtils.readResourceAsString(RECURSO);

		sql += params.montaWhere();
		
		// queryForObject throws EmptyResultDataAccessException when nothing matches. It is not
		// caught here, so findArquivos propagates it as well.
		return this.datasourceWrapper.getJdbcTemplate()
				.queryForObject(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RecursoDTO.class));
	}
	
	@Override
	public List<RecursoArquivoDTO> findArquivos(FindRecursoParams params, String nomeSchemaEloArquivo) {
		RecursoDTO recurso = findRecurso(params);

		// The literal text schema_eloarquivo in the SQL is replaced by the given schema name
		// through plain string replacement, not through a bound parameter.
		String sqlArquivos = FileUtils.readResourceAsString(RECURSOARQUIVOS).replace("schema_eloarquivo",
				nomeSchemaEloArquivo);

		MapSqlParameterSource paramsWhere = new MapSqlParameterSource();

		// The file key is "R" followed by the resource id, so id 42 gives "R42", which is bound as
		// VARCHAR.
		paramsWhere.addValue("idchave", String.format("R%s", recurso.getId()), Types.VARCHAR);

		return this.datasourceWrapper.getJdbcTemplate()
				.query(sqlArquivos, paramsWhere, new RalronexBeanPropertyRowMapper<>(RecursoArquivoDTO.class));
	}

}
