/*
 * Serves transfer lists and one paginated transfer summary. It reads base queries from classpath
 * resources, appends conditions for the FindRepasseParams values that are present, and runs them
 * through the wrapper's named-parameter JdbcTemplate with bean-property row mapping. Every query
 * binds params.toJdbcParameter(), so each :name written into the SQL relies on that source
 * supplying it. When debug logging is on, the final SQL and the params are logged before each run.
 * The paginated method also runs a COUNT over its unpaged SQL for the Page total.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RepasseRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;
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
public class RepasseRepositoryImpl implements RepasseRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(RepasseRepositoryImpl.class);

    private static final String REPASSES = "db/sql/contab/repasses.sql";
    private static final String REPASSES_RECEBIDOS = "db/sql/contab/repasses-recebidos.sql";
    private static final String CONTAS_REPASSES_RECEBIDOS = "db/sql/contab/repasses-recebidos-contas.sql";
    private static final String REPASSES_ENVIADO_MES = "db/sql/contab/repasse-enviado-mes.sql";
    private static final String REPASSES_RECEBIDO_MES = "db/sql/contab/repasse-recebido-mes.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public RepasseRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<RepasseDTO> findRepasses(FindRepasseParams params) {
        String sql = FileUtils.readResourceAsString(REPASSES);
        // Runs the resource SQL unchanged; no conditions are appended, so any filtering lives in
        // the resource and its named parameters.
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(RepasseDTO.class)
        );
    }

    private void consoleLogger(FindRepasseParams params, String sql) {
        // The guard skips building params.toString() when debug is off.
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    @Override
    public List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params) {
        // Date conditions are appended before GROUP BY and ORDER BY, because AND clauses after
        // those would not be valid SQL.
        StringBuilder query = filtrosRepasses(params, FileUtils.readResourceAsString(REPASSES_ENVIADO_MES));
        query.append(" GROUP BY B.DATA, CB.DESCRICAO, C1.CONTA, C.IDCONTACORRENTE, C1.NROLANCAMENTO, B.COMPLEMENTO, B.NRODOCUMENTOORIGEM ");
        query.append(" ORDER BY B.DATA ");
        consoleLogger(params, query.toString());
        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(RepasseMesDTO.class)
        );
    }

    @Override
    public List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params) {
        StringBuilder query = filtrosRepasses(params, FileUtils.readResourceAsString(REPASSES_RECEBIDO_MES));
        // A null conta falls back to an IN list whose contents come from another resource query,
        // read on every call.
        if(params.getConta() != null) {
            query.append(" AND C.CONTA = :conta ");
        } else {
            query.append( " AND C.CONTA IN ( " + FileUtils.readResourceAsString(CONTAS_REPASSES_RECEBIDOS) + " ) ");
        }
        params.getIdContaCorrente().ifPresent(item -> query.append(" AND C.IDCONTACORRENTE = :idContaCorrente "));
        params.getMes().ifPresent(item -> query.append(" AND EXTRACT(MONTH FROM B.DATA) = :mes "));
        query.append(" ORDER BY B.DATA ");
        consoleLogger(params, query.toString());
        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(RepasseMesDTO.class)
        );
    }

    /**
     * Appends AND clauses straight after the resource text, so that text must already end inside a
     * WHERE clause. Casting to DATE drops the time part, so a dataFinal of some day still includes
     * rows from late on that day.
     */
    public StringBuilder filtrosRepasses(FindRepasseParams params, String sql) {
        StringBuilder query = new StringBuilder(sql);
        params.getDataInicial().ifPresent(item -> query.append(" AND CAST(B.DATA AS DATE) >= :dataInicial "));
        params.getDataFinal().ifPresent(item -> query.append(" AND CAST(B.DATA AS DATE) <= :dataFinal "));
        return query;
    }

    @Override
    public Page<RepasseRecebidoDTO> findRepassesRecebidos(FindRepasseParams params, Pageable pageable) {
        String filtro = getFiltrosRepassesRecebidos(params);
        String sql = FileUtils.readResourceAsString(REPASSES_RECEBIDOS) + filtro;
        consoleLogger(params, sql);
        // Ordering, with TB2.MES as the default, and paging go on copies; sql stays plain for the
        // count in getQuantidade.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY TB2.MES ");
        String queryPaginada = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());
        List<RepasseRecebidoDTO> repassesDTO = datasourceWrapper.getJdbcTemplate().query(queryPaginada,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(RepasseRecebidoDTO.class)
        );
        for(RepasseRecebidoDTO repasse : repassesDTO) {
            repasse.setValorRecebidoSobrePrevisto(repasse.getValorRecebidoSobrePrevisto());
            repasse.setValorRecebidoSobreAutorizado(repasse.getValorRecebidoSobreAutorizado());
        }
        return new PageImpl<>(repassesDTO, pageable, getQuantidade(sql, params));
    }

    /**
     * Builds the parameter source again from params, so the count binds the same values as the
     * page query.
     */
    private Long getQuantidade(String query, FindRepasseParams params) {
        String queryCount = "SELECT COUNT(*) FROM (" + query + ") COUNT";
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount, params.toJdbcParameter(), Long.class);
    }

    /**
     * WHERE 1 = 1 lets both optional conditions begin with AND; with neither set, every row of the
     * resource query is kept.
     */
    private String getFiltrosRepassesRecebidos(FindRepasseParams params) {
        StringBuilder filtro = new StringBuilder();
        filtro.append(" WHERE 1 = 1 ");
        params.getMes().ifPresent(i -> filtro.append(" AND TB2.MES = :mes "));
        params.getValorRecebido().ifPresent(i -> filtro.append(" AND TB2.VALORRECEBIDO = :valorRecebido "));
        return filtro.toString();
    }

}
