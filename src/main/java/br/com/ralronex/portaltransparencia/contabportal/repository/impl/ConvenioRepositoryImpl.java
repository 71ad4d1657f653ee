/*
 * Answers agreement (convenio) queries by reading SQL text from classpath resources and running it
 * with named parameters from FindConvenioParams. The paged search nests the base query in an outer
 * SELECT and appends filters only for the criteria present. From that same built text it derives
 * both the ordered, paginated page query and an unordered COUNT query, so both see identical
 * filters. The entity condition comes from EntidadeContabilidadeService, while the other lookups
 * (files, amendments, transfers, counterpart, payments) run their resource SQL as read, apart from
 * one schema-name replacement. Each query goes through consoleLogger before it runs.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AditivoConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ConvenioRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindConvenioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class ConvenioRepositoryImpl implements ConvenioRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConvenioRepositoryImpl.class);

    private static final String CONVENIO = "db/sql/contab/convenio.sql";
    private static final String CONVENIO_ARQUIVOS = "db/sql/contab/convenio-arquivo.sql";
    private static final String CONVENIO_ADITIVOS = "db/sql/contab/convenio-aditivos.sql";
    private static final String CONVENIO_REPASSES = "db/sql/contab/convenio-repasses.sql";
    private static final String CONTRAPARTIDA = "db/sql/contab/contrapartida.sql";
    private static final String CONVENIO_PAGAMENTO = "db/sql/contab/convenio-pagamentos.sql";

    private final DatasourceWrapper datasourceWrapper;
    /**
     * Supplies the text appended right after A.ENTIDADE in both convenio queries, so whatever it
     * returns must complete that SQL condition.
     */
    private final EntidadeContabilidadeService entidadeService;

    @Autowired
    public ConvenioRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeContabilidadeService entidadeService) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeService = entidadeService;
    }

    @Override
    public Page<ConvenioDTO> findConvenios(FindConvenioParams params, Pageable pageable){
        String sql = FileUtils.readResourceAsString(CONVENIO);
        StringBuilder query = new StringBuilder();
        // The resource query is nested as derived table X so that the situacao filter, the
        // ordering and the paging can address its output columns through the X alias.
        query.append(" SELECT X.* FROM ( ");
        query.append(sql);
        // Appending AND requires the resource SQL to end inside a WHERE clause. Each optional
        // filter below adds its clause only when the Optional holds a value, and the matching
        // named parameter is expected from params.toJdbcParameter().
        query.append(" AND A.ENTIDADE " + entidadeService.resolveWhereSQL(params.getEntidade()));        
        params.getNrConvenio().ifPresent(item -> query.append(" AND A.NRCONVENIO = :nrConvenio "));
        params.getNrAnoConvenio().ifPresent(item -> query.append(" AND A.NRANOCONVENIO = :nrAnoConvenio "));
        // The ${db.contabilidade.schema} placeholder is appended as literal text here. Both sides
        // go through the same LOWER and tiraacento calls, so the comparison is symmetric, and the
        // LIKE pattern uses the destinatario value as given, wildcards included.
        params.getDestinatario().ifPresent(item -> query.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(B.NOME)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:destinatario)) "));
        params.getObjeto().ifPresent(item -> query.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(A.DSOBJETO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:objeto)) ")); 
        query.append(") X ");
        // Situacao is filtered after the derived table closes, so it tests X.IDSITUACAO of the
        // inner result; this is the outer query's only WHERE.
        params.getSituacao().ifPresent(item -> query.append(" WHERE X.IDSITUACAO = :situacao "));
        // Ordering and then paging are applied to new strings, so query itself stays unordered and
        // unpaged for the count below.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), " ORDER BY X.IDSITUACAO, X.ID DESC ");
        sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());
        consoleLogger(params, sql);
        MapSqlParameterSource parameter = params.toJdbcParameter();
        List<ConvenioDTO> list = datasourceWrapper.getJdbcTemplate().query(sql, parameter, new RalronexBeanPropertyRowMapper<>(ConvenioDTO.class));
        // The count wraps the unpaged text, so total is the number of all matching rows, not the
        // page size. It reuses the same parameter source, so the filters bind identically.
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(getCount(query.toString()).toString(), parameter, Long.class);
        for(ConvenioDTO convenioDTO : list) {
            // displayConvenio is built as number/year; for example, nrConvenio 7 and nrAnoConvenio
            // 5 give "7/5".
            convenioDTO.setDisplayConvenio(String.format("%d/%d", convenioDTO.getNrConvenio(), convenioDTO.getNrAnoConvenio()));
        }
        return new PageImpl<>(list, pageable, total);
    }

    /**
     * Logs the SQL and then the parameters only when debug is enabled, so params.toString() is
     * skipped otherwise.
     */
    private void consoleLogger(FindConvenioParams params, String sql) {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    /**
     * Turns a query into its row count by nesting it as derived table X; for example, SELECT *
     * FROM T becomes SELECT COUNT(*) AS TOTAL FROM (SELECT * FROM T) X.
     */
    private StringBuilder getCount(String sql){
        StringBuilder sqlCount = new StringBuilder();
        sqlCount.append("SELECT COUNT(*) AS TOTAL");
        sqlCount.append(" FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");
        return sqlCount;
    }

    /**
     * Looks up a single agreement. Number and year are always required conditions, and id is added
     * only when present. With ORDER BY A.ID DESC, the row kept is the one with the highest id. All
     * matching rows are fetched before the first is taken, and an empty result gives
     * Optional.empty().
     */
    @Override
    public Optional<ConvenioDTO> findConvenio(FindConvenioParams params){
        StringBuilder query = new StringBuilder(
                FileUtils.readResourceAsString(CONVENIO));
        query.append(" AND A.ENTIDADE " + entidadeService.resolveWhereSQL(params.getEntidade()));  
        if(params.getId() != null) {
            query.append(" AND A.ID = :id ");
        }
        query.append(" AND A.NRCONVENIO = :nrConvenio ");
        query.append(" AND A.NRANOCONVENIO = :nrAnoConvenio ");
        query.append(" ORDER BY A.ID DESC ");
        consoleLogger(params, query.toString());
        RalronexBeanPropertyRowMapper<ConvenioDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(ConvenioDTO.class);
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), rowMapper).stream().findFirst();
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindConvenioParams params, String nomeSchemaEloArquivo){
        // String.replace swaps every occurrence of the literal token schema_eloarquivo in the file
        // for the given schema name before the query runs.
        String sql = FileUtils.readResourceAsString(CONVENIO_ARQUIVOS).replace("schema_eloarquivo", nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ArquivoPessoalDTO.class));
    }

    @Override
    public List<RepasseConvenioDTO> findRepassesConvenio(FindConvenioParams params){
        String sql = FileUtils.readResourceAsString(CONVENIO_REPASSES);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseConvenioDTO.class));
    }

    /**
     * The counterpart lookup reuses RepasseConvenioDTO, so its SQL must return columns matching
     * that DTO's properties, just as the transfer and payment queries do.
     */
    @Override
    public List<RepasseConvenioDTO> findContraPartida(FindConvenioParams params){
        String sql = FileUtils.readResourceAsString(CONTRAPARTIDA);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseConvenioDTO.class));
    }

    @Override
    public List<AditivoConvenioDTO> findAditivos(FindConvenioParams params){
        String sql = FileUtils.readResourceAsString(CONVENIO_ADITIVOS);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AditivoConvenioDTO.class));
    }

    @Override
    public List<RepasseConvenioDTO> findPagamentosConvenio(FindConvenioParams params){
        String sql = FileUtils.readResourceAsString(CONVENIO_PAGAMENTO);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseConvenioDTO.class));
    }
}
