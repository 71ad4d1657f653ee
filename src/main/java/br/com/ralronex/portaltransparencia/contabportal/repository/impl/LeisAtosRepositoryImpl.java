/*
 * Builds and runs the SQL for the laws and acts listing, their linked laws, attached files and
 * lookup lists. Each query starts from a classpath resource and gets filter clauses added for
 * whichever optional parameters are present. For the main listing and the nature list, it first
 * asks IntegradoComUnicoService whether integration with Unico is complete. Only if it is, and
 * existsDataLeiAtosUnico finds rows for the entity and year, does it switch to the Unico query or
 * table. Every query runs through the shared DatasourceWrapper template and maps rows by bean
 * property into DTOs.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.AuthenticationClientUnico;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisVinculadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LeisAtosRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;
import br.com.ralronex.portaltransparencia.contabportal.service.IntegradoComUnicoService;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class LeisAtosRepositoryImpl implements LeisAtosRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(LeisAtosRepositoryImpl.class);

    /**
     * The listing templates must end inside a WHERE clause, because only AND conditions are
     * appended to them. The existence and linked-laws templates get their WHERE appended in code
     * instead.
     */
    private static final String LEISATOS = "db/sql/contab/leisatos.sql";
    private static final String LEISATOS_ARQUIVOS = "db/sql/contab/leisatos_arquivo.sql";
    private static final String LEISVINCULADAS = "db/sql/contab/leisVinculadas.sql";
    
    private static final String LEISATOS_UNICO = "db/sql/contab/leisatos_unico.sql";
    private static final String EXISTSUNICOLEIATO = "db/sql/contab/existsleiatounico.sql";

    public static final String SCHEMA_AISE = "schema_aise";
    public static final String SCHEMA_SISCOP = "schema_siscop";

    private final DatasourceWrapper datasourceWrapper;

	@Autowired
	private final DBConfigProperties dbConfigProperties;
	
	private final AuthenticationClientUnico authClient;
	
	/**
	 * Comes from the eureka-host property, or an empty string when it is unset, and is handed to
	 * each IntegradoComUnicoService created below.
	 */
	private String eurekaHost;

    @Autowired
    public LeisAtosRepositoryImpl(DatasourceWrapper datasourceWrapper,
    		DBConfigProperties dbConfigProperties,
    		AuthenticationClientUnico authClient,
    		@Value("${eureka-host:}") String eurekaHost) {
		this.datasourceWrapper = datasourceWrapper;
		this.dbConfigProperties = dbConfigProperties;
		this.authClient = authClient;
		this.eurekaHost = eurekaHost;
	}

	/**
	 * Returns true when the Unico query yields at least one row for the entity and the exercicio
	 * parameter. The Unico schema name fills the template's format slot. The template must end
	 * before any top-level WHERE, since one is appended here.
	 */
	public boolean existsDataLeiAtosUnico(LeisAtosParams params) {
		StringBuilder query = new StringBuilder(String.format(FileUtils.readResourceAsString(EXISTSUNICOLEIATO), dbConfigProperties.getUnico().getSchema()));
        query.append("\n WHERE A.ENTIDADE = :entidade");
        query.append("\n   AND A.ANO = :exercicio ");

        List<LeisAtosDTO> list = new ArrayList<LeisAtosDTO>();
        
        list = (List<LeisAtosDTO>) datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosDTO.class));
        
        return !list.isEmpty();
    }
    
    @Override
    public List<LeisAtosDTO> findLeisAtos(LeisAtosParams params) {
    	// A new service is built on each call, so integration status is checked again for every
    	// listing request rather than held by this repository.
    	IntegradoComUnicoService integradoComUnicoService = new IntegradoComUnicoService(dbConfigProperties,authClient,eurekaHost);
    	StringBuilder query = new StringBuilder();
    	// There are three cases. If not fully integrated, the local template is used. If
    	// integrated and Unico has rows for the entity and year, the Unico template is used, and
    	// both of its format slots take the Unico schema. If integrated but without such rows, the
    	// local template is used again.
    	if(!integradoComUnicoService.isIntegradoComUnicoCompleto()) {
	        query.append(FileUtils.readResourceAsString(LEISATOS));
    	} else if(existsDataLeiAtosUnico(params)) {
	        query.append(String.format(FileUtils.readResourceAsString(LEISATOS_UNICO),dbConfigProperties.getUnico().getSchema(),dbConfigProperties.getUnico().getSchema()));
    	} else {
	        query.append(FileUtils.readResourceAsString(LEISATOS));
    	}
        // The entity filter is always applied, whichever template was chosen.
        query.append("\n AND A.ENTIDADE = :entidade");

        // the sub-tab name becomes part of a column name, so only word characters are accepted
        if (params.getSubAbaLeiAtos().isPresent() && !"geral".equals(params.getSubAbaLeiAtos().get())
                && params.getSubAbaLeiAtos().get().matches("\\w+")) {
            // For example, the sub-tab "receita" adds " AND A.MOSTRARRECEITA = 'S'". An absent
            // value, "geral", or a value containing a hyphen or space adds nothing.
            query.append(String.format(" AND A.MOSTRAR%s = 'S'",
                    params.getSubAbaLeiAtos().get().toUpperCase(Locale.getDefault())));
        }

        // Each optional clause is appended only when its parameter is present. Its named
        // placeholder must match a key that toJdbcParameter provides. The
        // ${db.contabilidade.schema} tokens pass through this class unchanged.
        params.getAno().ifPresent(item -> query.append("\n   AND A.EXERCICIO = :ano "));
        // Both sides go through UPPER and tiraacento, so case and accents are ignored. No LIKE
        // wildcards are added in this method, so any must come from the natureza value itself.
        params.getNatureza()
                .ifPresent(item -> query.append(
                        "\n   AND ${db.contabilidade.schema}.tiraacento(UPPER(C.DESCRICAO)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:natureza)) "));
        params.getNumero().ifPresent(item -> query.append("   AND A.NUMERO = :numero "));
        params.getDescricaoSumula()
                .ifPresent(item -> query.append("\n AND ((${db.contabilidade.schema}.tiraacento(UPPER(B.DESCRICAO)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))) " +
                           "OR (${db.contabilidade.schema}.tiraacento(UPPER(A.SUMULA)) LIKE ${db.contabilidade.schema}.tiraacento(UPPER(:descricaoSumula))))"));
        // A year takes precedence over a date range. When ano is present, dataInicial and
        // dataFinal are ignored even if supplied.
        if (!params.getAno().isPresent()) {
            params.getDataInicial().ifPresent(item -> query.append("\n   AND A.DATA >= :dataInicial "));
            params.getDataFinal().ifPresent(item -> query.append("\n   AND A.DATA <= :dataFinal "));
        }
        
        params.getTipoDocumentoLegal().ifPresent(item -> query.append("\n   AND TDL.CODIGO = :tipoDocumentoLegal "));
        params.getTipoEscopo().ifPresent(item -> query.append("\n AND B.CODIGO = :tipoEscopo "));

        loggerSql(query);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosDTO.class));
    }

    /**
     * The SQL string is built only when debug logging is enabled.
     */
    private void loggerSql(StringBuilder query) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(query.toString());
        }
    }

    @Override
    public List<LeisAtosDTO> findOneLeiAto(LeisAtosParams params) {
        // Uses the local template whatever the Unico integration state, and adds no entity filter.
        // Without an id, the result is whatever the base template returns on its own.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(LEISATOS));

        params.getId().ifPresent(id -> query.append("   AND A.ID = :id "));

        loggerSql(query);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosDTO.class));
    }

    @Override
    public List<LeisVinculadasDTO> findLeisVinculadas(Long entidade, Long exercicio, Long idLeiVinculadora) {
        // The WHERE clause filters by entity and by the id of the linking law. The exercicio value
        // is bound as well, so any :exercicio in the template can resolve.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(LEISVINCULADAS));
        MapSqlParameterSource params = new MapSqlParameterSource();

        query.append(" WHERE V.ENTIDADE = :entidade ");
        query.append("   AND V.IDLEIVINCULADORA = :id ");

        params.addValue("entidade", entidade, Types.NUMERIC);
        params.addValue("exercicio", exercicio, Types.NUMERIC);
        params.addValue("id", idLeiVinculadora, Types.NUMERIC);

        loggerSql(query);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params,
                new RalronexBeanPropertyRowMapper<>(LeisVinculadasDTO.class));
    }

    @Override
    public List<LeisAtosNaturezaDTO> findLeisAtosNatureza(LeisAtosParams params) {
        StringBuilder query = new StringBuilder();
        IntegradoComUnicoService integradoComUnicoService = new IntegradoComUnicoService(dbConfigProperties,authClient,eurekaHost);
        String tabela = "${db.contabilidade.schema}.NATUREZALEI";

        // Short-circuit evaluation means the existence query runs only when integration is
        // complete. Only then are natures read from TIPOLEINATUREZA in the Unico schema; otherwise
        // NATUREZALEI is used.
        if(integradoComUnicoService.isIntegradoComUnicoCompleto() && existsDataLeiAtosUnico(params)) {
        	tabela = dbConfigProperties.getUnico().getSchema()+".TIPOLEINATUREZA";
        }

        query.append(String.format(" SELECT N.ID, N.CODIGO, N.DESCRICAO FROM %s N ",tabela));
        query.append(" ORDER BY N.CODIGO ");

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosNaturezaDTO.class));
    }
    
    @Override
    public List<LeisAtosNaturezaDTO> findTiposDocumentoLegal() {
        StringBuilder query = new StringBuilder();
        query.append(" SELECT a.codigo, a.descricao FROM ${db.contabilidade.schema}.tipodocumentolegal a ");
        query.append("\n ORDER BY a.descricao");
        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosNaturezaDTO.class));
    }
    
    @Override
    public List<LeisAtosNaturezaDTO> findTiposEscopo() {
        StringBuilder query = new StringBuilder();
        query.append(" SELECT T.* FROM ${db.contabilidade.schema}.TIPOESCOPO T ");
        // Keeps only rows with the highest VERSAO in the whole table. For example, with versions 1
        // and 2 present, only the version-2 scope types are listed.
        query.append(" WHERE T.VERSAO = (SELECT MAX(VERSAO) FROM ${db.contabilidade.schema}.TIPOESCOPO) ");
        query.append(" ORDER BY T.DESCRICAO ");
        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                new RalronexBeanPropertyRowMapper<>(LeisAtosNaturezaDTO.class));
    }

    @Override
    public List<LeisAtosArquivoDTO> findLeisArquivos(Long entidade, Long exercicio, Long id) {
        // The schema_eloarquivo token in the template is replaced with the literal ELOARQUIVO
        // before the query runs.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(LEISATOS_ARQUIVOS).replace("schema_eloarquivo", "ELOARQUIVO"));
        MapSqlParameterSource params = new MapSqlParameterSource();

        // Only IDLEIATO is bound, so the file template can reference no other named parameter.
        params.addValue("IDLEIATO", id, Types.NUMERIC);

        loggerSql(query);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params,
                new RalronexBeanPropertyRowMapper<>(LeisAtosArquivoDTO.class));
    }

}
