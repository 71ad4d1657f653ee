/*
 * Reads part of a file's binary content with named-parameter SQL against the arquivo_content
 * table, in a schema read from db.eloarquivo.schema that defaults to eloarquivo.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.repository.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoCustomRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class EloArquivoCustomRepositoryImpl implements EloArquivoCustomRepository {

	private final DatasourceWrapper datasourceWrapper;

	private final String schemaEloArquivo;

	public EloArquivoCustomRepositoryImpl(DatasourceWrapper datasourceWrapper,
			@Value("${db.eloarquivo.schema:eloarquivo}") String schemaEloarquivo) {
		this.datasourceWrapper = datasourceWrapper;
		this.schemaEloArquivo = schemaEloarquivo;
	}

	@Override
	public byte[] getPartBytes(Long id, Integer posIni, Integer posFim) {
		var params = new MapSqlParameterSource();

		params.addValue("posIni", posIni);
		params.addValue("posFim", posFim);
		params.addValue("id", id);

		// The schema is inserted with String.format because identifiers cannot be bound as
		// parameters, while the id and positions are bound by name.
		var sql = String.format("select substring(arquivo, :posIni, :posFim) from %s.arquivo_content where id = :id",
				schemaEloArquivo);
		// queryForObject requires exactly one row, so an unknown id raises an exception instead of
		// returning null.
		return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, byte[].class);
	}

}
