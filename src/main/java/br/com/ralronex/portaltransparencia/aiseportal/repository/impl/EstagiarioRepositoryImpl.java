/*
 * Queries interns: a paged and filtered listing with its total, a single intern found by code, and
 * that intern's financial data. Each public method first calls
 * entidadeAiseService.setCodigoEntidadeAise(params) and then binds params.toJdbcParameter(). The
 * listing appends filter conditions to the base SQL, then adds ordering and paging, and it counts
 * the unordered, unpaged text so the total spans all pages.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.EstagiarioRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class EstagiarioRepositoryImpl implements EstagiarioRepository {

    /**
     * The same base SQL serves both the listing and the single-intern lookup; both append AND
     * conditions to it, so it must end inside a WHERE clause.
     */
    private static final String ESTAGIARIOS_SQL = "db/sql/aise/estagiarios.sql";
    private static final String ESTAGIARIOS_DADOS_FINANCEIROS_SQL = "db/sql/aise/estagiario-dados-financeiro.sql";

    private final EntidadeAiseService entidadeAiseService;
    private static final Logger LOGGER = LoggerFactory.getLogger(EstagiarioRepositoryImpl.class);
    private final DatasourceWrapper datasourceWrapper;

    public EstagiarioRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeAiseService = entidadeAiseService;
    }

    @Override
    public Page<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable) {
        entidadeAiseService.setCodigoEntidadeAise(params);

        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(ESTAGIARIOS_SQL));

        // The extra conditions are appended before ordering and paging, so they apply to both the
        // rows and the count.
        sql.append(getSqlComplementar(params));

        // NOME is the fallback ordering; the pageable may supply its own.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), "ORDER BY NOME");
        // Unlike the dívida ativa listing, paging is applied here without first checking
        // pageable.isPaged().
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        MapSqlParameterSource parameter = params.toJdbcParameter();

        // Only the filtered SQL is logged, not the ordered and paged query that actually runs.
        LOGGER.debug(sql.toString());
        LOGGER.debug(params.toString());

        List<EstagiarioDTO> estagiarios = datasourceWrapper.getJdbcTemplate().query(query, parameter,
                new RalronexBeanPropertyRowMapper<>(EstagiarioDTO.class));

        // The count reuses the filtered SQL with the same parameters, so the page total ignores
        // ordering and paging.
        return new PageImpl<>(estagiarios, pageable, getQuantidadeServidores(sql.toString(), parameter));
    }

    @Override
    public List<ServidorDadosFinanceirosDTO> loadDadosFinanceiros(ServidorParams params) {
        entidadeAiseService.setCodigoEntidadeAise(params);

        // The financial query runs exactly as read, with no added filters, ordering or paging.
        String query = FileUtils.readResourceAsString(ESTAGIARIOS_DADOS_FINANCEIROS_SQL);

        MapSqlParameterSource parameter = params.toJdbcParameter();


        LOGGER.debug(query);
        LOGGER.debug(params.toString());

        return datasourceWrapper.getJdbcTemplate().query(query, parameter,
                new RalronexBeanPropertyRowMapper<>(ServidorDadosFinanceirosDTO.class));
    }

    @Override
    public Optional<EstagiarioDTO> loadEstagiario(ServidorParams params) {
        entidadeAiseService.setCodigoEntidadeAise(params);

        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(ESTAGIARIOS_SQL));
        // Narrows the base SQL to one intern; :codigo is bound from params.
        sql.append(" AND RES.ESTAGIARIO = :codigo ");

        List<EstagiarioDTO> servidores = datasourceWrapper.getJdbcTemplate().query(sql.toString(),
                params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(EstagiarioDTO.class));

        // Keeps only the first row; no match gives an empty Optional.
        return servidores.stream().findFirst();
    }

    private Long getQuantidadeServidores(String query, MapSqlParameterSource parameter) {
        // Counts the rows of the wrapped query through a derived table aliased COUNT.
        StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
        queryCount.append(query);
        queryCount.append(") COUNT");
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
    }

    private String getSqlComplementar(ServidorParams params) {
        StringBuilder sqlComplementar = new StringBuilder();

        // The in-force filter applies only when estagioVigente is non-null and true and anoAtual
        // accepts the requested exercício. It then keeps interns with no rescission date or a
        // rescission on or after :dataAtual.
        if(Objects.nonNull(params.getEstagioVigente())
                && params.getEstagioVigente()
                && params.anoAtual(params.getExercicio())) {
            sqlComplementar.append(" AND (RES.DATARESCISAO IS NULL OR RES.DATARESCISAO >= :dataAtual) ");
        }
        // SqlUtils.andLike builds each name, position and department condition from the schema
        // token, the column and the value in params.
        sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "PES.NOME", params.getNomeServidor()));
        sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "RCG.DESCRICAO", params.getCargo()));
        sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "LOT.DESCRICAO", params.getLotacao()));
        return sqlComplementar.toString();

    }
}
