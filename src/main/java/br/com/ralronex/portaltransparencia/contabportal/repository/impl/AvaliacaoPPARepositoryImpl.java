/*
 * Loads the PPA evaluation SQL script from the classpath, rewrites parts of its text, and runs it
 * on the accounting datasource, mapping each row to a program DTO. Outside the production profile,
 * two window-function expressions are replaced by the literal 0 first. The filter placeholder is
 * then always replaced, either with an extra AND clause and a bound LIKE pattern when a project
 * description is given, or with an empty string.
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
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.env.Environment;
import org.springframework.core.env.Profiles;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AvaliacaoPPARepositoryImpl implements AvaliacaoPPARepository {

	private static final String REPLACE_RESULTADO_OBTIDO = "MAX(ACAOPPA.RESULTADOOBTIDO) OVER (PARTITION BY TB1.PROJETO)";
	private static final String REPLACE_UNIDADE_MEDIDA = "MAX(ACAOPPA.DSUNIDADEMEDIDA) OVER (PARTITION BY TB1.PROJETO)";
	private static final String ZERO = "0";
	private static final Logger LOGGER =  LoggerFactory.getLogger(AvaliacaoPPARepositoryImpl.class);
	private static final String AVALIACAO_PPA = "db/sql/contab/avaliacao-ppa.sql";
	private static final String FILTROS = "$[filtros]";
	
	private final DatasourceWrapper datasourceWrapper;
	private final Environment environment;
	
	@Autowired
	public AvaliacaoPPARepositoryImpl(@Qualifier("wrapperContabilidade") DatasourceWrapper datasourceWrapper, Environment environment) {
		this.datasourceWrapper = datasourceWrapper;
		this.environment = environment;
	}
	
	@Override
	public List<AvaliacaoPPAProgramaDTO> findAvaliacoesPPA(AvaliacaoPPAParams params) {
		String sql = FileUtils.readResourceAsString(AVALIACAO_PPA);
		// The profile expression "!production" matches whenever production is not active; replace
		// only works if the script contains these expressions character for character.
		if (environment.acceptsProfiles(Profiles.of("!production"))) {
			sql = sql.replace(REPLACE_RESULTADO_OBTIDO, ZERO);
			sql = sql.replace(REPLACE_UNIDADE_MEDIDA, ZERO);
		}
		
		MapSqlParameterSource parameter = params.toJdbcParameter();
		if(params.getDescricaoProjeto().isPresent()) {
			String descricaoProjeto = params.getDescricaoProjeto().get();
			// The description is never spliced into the SQL text; it is bound through
			// :filtroDescricaoProjeto on the same parameter source. For example, "saude" becomes
			// "%saude%", matching any description containing it regardless of case.
			sql = sql.replace(FILTROS, addFiltroDescricaoProjeto(descricaoProjeto));
			parameter.addValue("filtroDescricaoProjeto", "%" + descricaoProjeto + "%");
		} else {
			// Removing the placeholder is required, or its literal text would reach the database.
			sql = sql.replace(FILTROS, "");
		}
		
		// The guard skips building params.toString() unless debug logging is on.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(sql);
			LOGGER.debug(params.toString());
		}
		return datasourceWrapper.getJdbcTemplate().query(sql, parameter,
				new RalronexBeanPropertyRowMapper<>(AvaliacaoPPAProgramaDTO.class));
	}
	
	/**
	 * The subquery compares the four characters of PROGRAMATICA starting at position 15 with
	 * CODIGO, for the same entity and fiscal year.
	 */
	private String addFiltroDescricaoProjeto(String descricaoProjeto) {
		// o valor da descrição é passado no parâmetro :filtroDescricaoProjeto
		return "AND (SELECT UPPER(DESCRICAO) FROM ORCPARAMETRODESPESA WHERE ENTIDADE = A.ENTIDADE AND EXERCICIO = A.EXERCICIO AND ORDEM = 6 AND CODIGO = SUBSTR(A.PROGRAMATICA, 15, 4)) like upper(:filtroDescricaoProjeto)";
	}
}
