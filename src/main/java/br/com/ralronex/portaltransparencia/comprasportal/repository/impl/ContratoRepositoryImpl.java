/*
 * Builds and runs the SQL for contract lookups. Each method reads a base SELECT from a classpath
 * SQL resource and appends WHERE clauses for whichever optional filters in FindContratoParams are
 * present. It then runs the query through the JdbcTemplate of DatasourceWrapper, with named
 * parameters from params.toJdbcParameter(). The paged listing wraps the filtered query in a COUNT
 * for the total, then adds ordering and row-number paging for the datasource platform. The
 * single-record and file lookups share filtroFindOne. Contract types come from a table for RJ and
 * from enums for any other state.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.oxy.adm.compras.client.portal.ContratoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoMatoGrosso;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoPadraoEstados;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ContratoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContratoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class ContratoRepositoryImpl implements ContratoRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(ContratoRepositoryImpl.class);

    /**
     * Leading and trailing spaces let this go straight after the base SQL text and before the "
     * AND ..." clauses that follow it.
     */
    private static final String WHERE_ENTIDADE = " WHERE A.ENTIDADE = :entidade ";

    /**
     * Resource paths for the base SQL; every call reads the file again through
     * FileUtils.readResourceAsString.
     */
    private static final String CONTRATOS = "db/sql/compras/contratos.sql";

    private static final String CONTRATOS_ITENS = "db/sql/compras/contratos_itens.sql";

    private static final String CONTRATO_ARQUIVOS = "db/sql/compras/contratos_arquivos.sql";

    private static final String ULTIMA_ATUALIZACAO = "db/sql/compras/ultimaAtualizacaoContrato.sql";

    /**
     * Supplies both the JdbcTemplate and the platform value that the paging SQL depends on.
     */
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public ContratoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * Returns one page of contracts plus the total count of all rows matching the same filters. It
     * also fills the display fields of each returned row.
     */
    @Override
    public Page<ContratoDTO> findContratos(FindContratoParams params, Pageable pageable) {

        String sql = FileUtils.readResourceAsString(CONTRATOS);

        var query = new StringBuilder(sql);

        // Must run before filtro, because it writes the WHERE keyword and a first predicate, and
        // every clause filtro adds starts with AND.
        condicaoContratos(params, query);

        filtro(params, query);

        // The count is built from the filtered query before ordering and paging are added, so it
        // counts every match, not just one page: SELECT COUNT(*) FROM (<filtered query>) X.
        final StringBuilder queryCount = new StringBuilder("");
        queryCount.append("SELECT COUNT(*) FROM (");
        queryCount.append(query);
        queryCount.append(") X");

        // The given ORDER BY is passed to SqlUtils as the fallback ordering; the paging step
        // receives the same ordering in terms of the alias R.
        var queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), "ORDER BY A.EXERCICIO DESC, A.NUMEROCONTRATO DESC");
        sql = SqlUtils.aplicaPaginacaoRowNumber(pageable, queryOrder, "R.EXERCICIO DESC, R.NUMEROCONTRATO DESC", datasourceWrapper.getPlatform());

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(queryCount.toString());
            LOGGER.debug(params.toString());
        }
        var parameter = params.toJdbcParameter();
        var contratos = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ContratoDTO.class));

        for (ContratoDTO contratoDTO : contratos) {
            // Formats number and exercicio as "%d/%d"; for example, 15 and 2023 give "15/2023". A
            // null value prints as "null".
            contratoDTO.setDisplayContrato(String.format("%d/%d", contratoDTO.getNumeroContrato(), contratoDTO.getExercicio()));
            contratoDTO.setDisplayTipoContrato(contratoDTO.getTipoContrato());

            // The licitacao display is set only when the contract has a licitacao number;
            // otherwise it stays unset.
            if (contratoDTO.possuiNumeroLicitacao()) {
                contratoDTO.setDisplayLicitacao(String.format("%d/%d", contratoDTO.getNumeroLicitacao(), contratoDTO.getExercicioLicitacao()));
            }
        }

        // Uses the same parameters as the page query, so the total agrees with the filters applied
        // to the page.
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);

        return new PageImpl<>(contratos, pageable, total);
    }

    /**
     * Always appends WHERE and exactly one leading predicate. For example, with an entidade and an
     * exercicio, and vigentes not true, it produces "WHERE A.ENTIDADE = :entidade AND A.EXERCICIO
     * = :exercicio".
     */
    private void condicaoContratos(FindContratoParams params, StringBuilder query) {
        // Entidade is checked for null directly, unlike the other filters, which are Optionals.
        if (Objects.nonNull(params.getEntidade())) {
            query.append(WHERE_ENTIDADE);
            query.append(" AND ");
        } else {
            query.append(" WHERE ");
        }

        // When only current contracts are asked for, the situation check replaces the exercicio
        // filter, so the results span every exercicio.
        if (params.getContratosVigentes().isPresent() && Boolean.TRUE.equals(params.getContratosVigentes().get())) {
            query.append(" A.SITUACAO = 'Vigente' ");
        }
        else {
            if (params.getExercicio().isPresent()) {
                query.append(" A.EXERCICIO = :exercicio ");
            }
            else {
                // A neutral predicate keeps the SQL valid when there is no situation or exercicio
                // filter, both after WHERE and after "AND".
                query.append(" 1=1 ");
            }
        }
    }

    /**
     * Each present Optional adds one AND clause whose value is bound by name. Only the objeto
     * filter passes its value to SqlUtils.andLike.
     */
    private void filtro(FindContratoParams params, StringBuilder query) {
        // For type "RA", in any letter case, the filter also matches contracts whose RATEIO is
        // 'S'; a null RATEIO counts as 'N'.
        params.getTipoContrato().ifPresent(tipoContrato ->
            query.append("RA".equalsIgnoreCase(tipoContrato) ? " AND ((A.TIPOCONTRATO = :tipoContrato) OR (COALESCE(A.RATEIO, 'N') = 'S')) " : " AND A.TIPOCONTRATO  = :tipoContrato ")
        );
        params.getNumeroContrato().ifPresent(numeroContrato -> query.append(" AND A.NUMEROCONTRATO = :numeroContrato "));
        // Both sides go through LOWER and the schema's tiraacento function, so the match ignores
        // letter case on both sides.
        params.getNome().ifPresent(nome -> query.append(" AND  ${db.compras.schema}.tiraacento(LOWER(A.NOME)) LIKE ${db.compras.schema}.tiraacento(LOWER(:nome)) "));
        params.getTipoLicitacao().ifPresent(tipoLicitacao -> query.append(" AND A.TIPOLICITACAO  = :tipoLicitacao "));
        params.getExercicioLicitacao().ifPresent(exercicioLicitacao -> query.append(" AND A.EXERCICIOLICITACAO = :exercicioLicitacao "));
        params.getNumeroLicitacao().ifPresent(numeroLicitacao -> query.append(" AND A.NUMEROLICITACAO = :numeroLicitacao "));
        params.getDataInicialAssinatura().ifPresent(d -> query.append(" AND A.DATAASSINATURA >= :dataInicialAssinatura "));
        params.getDataFinalAssinatura().ifPresent(d -> query.append(" AND A.DATAASSINATURA <= :dataFinalAssinatura "));
        params.getDataInicialInicioVigencia().ifPresent(d -> query.append(" AND A.INICIOVIGENCIA >= :dataInicialInicioVigencia "));
        params.getDataFinalInicioVigencia().ifPresent(d -> query.append(" AND A.INICIOVIGENCIA <= :dataFinalInicioVigencia "));
        params.getDataInicialVigenciaAtualizada().ifPresent(d -> query.append(" AND A.VIGENCIA >= :dataInicialVigenciaAtualizada "));
        params.getDataFinalVigenciaAtualizada().ifPresent(d -> query.append(" AND A.VIGENCIA <= :dataFinalVigenciaAtualizada "));
        params.getRateio().ifPresent(d -> query.append(" AND A.RATEIO = :rateio "));
        // Only the presence of the value matters here; its content is not read, and the clause
        // always requires MPCOVID19 = 'S'.
        params.getisCovid().ifPresent(d -> query.append(" AND COALESCE(A.MPCOVID19,'N') = 'S' "));
        params.getTipoAto().ifPresent(d -> query.append(" AND A.TIPOATO = :tipoAto "));
        params.getObjeto().ifPresent(objeto -> query.append(SqlUtils.andLike("${db.compras.schema}", "A.OBJETO", objeto)));
        // Skipped when vigentes is true, since condicaoContratos has already fixed SITUACAO to
        // 'Vigente'.
        if (!params.getContratosVigentes().isPresent() || !params.getContratosVigentes().get().equals(Boolean.TRUE)) {
            params.getSituacaoNoExercicioSelecionado().ifPresent(d -> query.append(" AND A.SITUACAO = :situacaoNoExercicioSelecionado "));
        }
        // As with isCovid, presence alone adds the clause, whatever the value.
        params.getAtaDeAdesao().ifPresent(d -> query.append(" AND COALESCE(A.ATADEADESAO,'N') = 'S' "));
        params.getExercicioContrato().ifPresent(exercicio -> query.append(" AND A.EXERCICIO = :exercicioContrato "));

    }

    /**
     * Logs the SQL and the parameters only at debug level.
     */
    private void consoleLogger(FindContratoParams params, String sql) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    /**
     * Loads one contract and its items. If no row matches, it returns an empty ContratoDTO instead
     * of null. Because only EmptyResultDataAccessException is caught, a match of several rows
     * still throws.
     */
    @Override
    public ContratoDTO findContrato(FindContratoParams params) {
        String sql = FileUtils.readResourceAsString(CONTRATOS);

        String query = filtroFindOne(params, sql);

        consoleLogger(params, query);

        try {
            ContratoDTO contrato = datasourceWrapper.getJdbcTemplate().queryForObject(query, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ContratoDTO.class));

            String sqlItens = FileUtils.readResourceAsString(CONTRATOS_ITENS);

            // The item query is keyed on the entidade, exercicio and contrato of the row found,
            // not on the request filters. This lets items load even when the contract was found by
            // idContrato or numeroContrato.
            SqlParameterSource paramsItens = new MapSqlParameterSource();
            ((MapSqlParameterSource) paramsItens).addValue("entidade", contrato.getEntidade(), java.sql.Types.NUMERIC);
            ((MapSqlParameterSource) paramsItens).addValue("exercicio", contrato.getExercicio(), java.sql.Types.NUMERIC);
            ((MapSqlParameterSource) paramsItens).addValue("contrato", contrato.getContrato(), java.sql.Types.NUMERIC);

            contrato.setItens(datasourceWrapper.getJdbcTemplate().query(sqlItens, paramsItens, new RalronexBeanPropertyRowMapper<>(ContratoItensDTO.class)));

            return contrato;
        } catch (EmptyResultDataAccessException e) {
            return new ContratoDTO();
        }
    }

    /**
     * Returns the files of one contract, leaving out those marked sigiloso. Occurrences of
     * "schema_eloarquivo" in the SQL are replaced with the given schema name.
     */
    @Override
    public List<ContratoArquivoDTO> findArquivos(FindContratoParams params, String nomeSchemaEloArquivo) {
        // replaceAll treats the first argument as a regex and the schema name as a replacement
        // string, in which '$' and '\' have special meaning.
        String queryContrato = filtroFindOne(params, FileUtils.readResourceAsString(CONTRATO_ARQUIVOS))
                .replaceAll("schema_eloarquivo", nomeSchemaEloArquivo);

        final var query = new StringBuilder(queryContrato);

        // Keeps publication rows whose date is the earliest one for the same entidade, exercicio
        // and contrato, and also keeps rows with no publication date.
        query.append(" AND ((P.DATA IS NOT NULL ")
                .append("          AND P.DATA = (SELECT MIN(DATA) ")
                .append("                          FROM ${db.compras.schema}.CLCONTRATOPUBLICACAO P1 ")
                .append("                         WHERE P1.ENTIDADE = P.ENTIDADE ")
                .append("                           AND P1.EXERCICIO = P.EXERCICIO ")
                .append("                           AND P1.CONTRATO = P.CONTRATO)) OR P.DATA IS NULL)");

        // A null ARQUIVOSIGILOSO counts as 'N', so such files are returned.
        query.append(" AND COALESCE(B.ARQUIVOSIGILOSO,'N') <> 'S' ");

        // Logged before ORDER BY is appended, so the logged SQL has no ordering.
        consoleLogger(params, query.toString());

        query.append(" ORDER BY C.ID ");

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ContratoArquivoDTO.class));
    }

    /**
     * Unlike condicaoContratos, this always filters by entidade, so :entidade must be bound. Each
     * present Optional then adds an AND clause.
     */
    private String filtroFindOne(FindContratoParams params, String sql) {
        var query = new StringBuilder(sql);
        query.append(WHERE_ENTIDADE);
        params.getExercicio().ifPresent(p -> query.append(" AND A.EXERCICIO = :exercicio "));
        params.getContrato().ifPresent(p -> query.append(" AND A.CONTRATO = :contrato "));
        params.getNumeroContrato().ifPresent(p -> query.append(" AND A.NUMEROCONTRATO = :numeroContrato "));
        params.getIdContrato().ifPresent(p -> query.append(" AND A.IDCONTRATO = :idContrato"));
        params.getNumeroLicitacao().ifPresent(p -> query.append(" AND A.NUMEROLICITACAO = :numeroLicitacao"));
        params.getExercicioLicitacao().ifPresent(p -> query.append(" AND A.EXERCICIOLICITACAO = :exercicioLicitacao"));
        params.getTipoAto().ifPresent(p -> query.append(" AND A.TIPOATO = :tipoAto"));
        return query.toString();
    }

    /**
     * Dispatches on the UF code, which must not be null because equals is called on it. Every
     * branch sets the uf of each DTO to the given code.
     */
    @Override
    public List<TipoContratoDTO> findTiposContrato(String uf) {
        StringBuilder query = new StringBuilder();
        // RJ reads active TIPO_CONTRATO rows from the auxiliary table, ordered by description,
        // with the uf column fixed to the literal 'RJ'.
        if(uf.equals("RJ")) {
            query.append(" SELECT A.DESCRICAO AS tipoContrato, A.CODIGO AS siglaTipoContrato, 'RJ' AS uf ")
                    .append(" FROM ${db.compras.schema}.SIGFISTABAUXILIARES A ")
                    .append(" WHERE A.ESTERIOTIPO = 'TIPO_CONTRATO' ")
                    .append(" AND A.ATIVOINATIVO = 'A' ")
                    .append(" ORDER BY DESCRICAO ");

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(query.toString());
            }

            return datasourceWrapper.getJdbcTemplate().query(query.toString(), new RalronexBeanPropertyRowMapper<>(TipoContratoDTO.class));
        }
        else if(uf.equals("MT")) {
            List<TipoContratoDTO> listaTipoContratoDTO = new ArrayList<>();
            for(TipoContratoMatoGrosso value : TipoContratoMatoGrosso.values()) {
                TipoContratoDTO tipoContratoDTO = new TipoContratoDTO();

                tipoContratoDTO.setTipoContrato(value.getDescricao());
                tipoContratoDTO.setSiglaTipoContrato(value.getSigla());
                tipoContratoDTO.setUf(uf);

                listaTipoContratoDTO.add(tipoContratoDTO);
            }
            return listaTipoContratoDTO;
        }
        else {
             // Any other UF gets the TipoContratoPadraoEstados values whose allowedUF accepts it;
             // if none accept it, the list is empty.
             List<TipoContratoDTO> listaTipoContratoDTO = new ArrayList<>();

                for(TipoContratoPadraoEstados value : TipoContratoPadraoEstados.values()) {
                    if(value.allowedUF(uf)) {
                        TipoContratoDTO tipoContratoDTO = new TipoContratoDTO();

                        tipoContratoDTO.setTipoContrato(value.getDescricao());
                        tipoContratoDTO.setSiglaTipoContrato(value.getSigla());
                        tipoContratoDTO.setUf(uf);

                        listaTipoContratoDTO.add(tipoContratoDTO);
                    }
                }
                return listaTipoContratoDTO;
            }
        }

    /**
     * Returns the contracts of one licitacao, matched through ENTIDADELICITACAO and restricted to
     * TIPOATO 1 or 2. Every named parameter here must be bound.
     */
    @Override
    public List<ContratoDTO> findContratosLicitacao(FindContratoParams params) {
        var query = new StringBuilder(FileUtils.readResourceAsString(CONTRATOS));
        query.append(" WHERE A.ENTIDADELICITACAO = :entidade ");
        query.append(" AND A.EXERCICIOLICITACAO = :exercicioLicitacao ");
        query.append(" AND A.TIPOLICITACAO = :tipoLicitacao ");
        query.append(" AND A.LICITACAO = :numeroLicitacao ");
        query.append(" AND A.TIPOATO in (1,2) ");

        consoleLogger(params, query.toString());

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ContratoDTO.class));
    }

    /**
     * Finds a contract by IDCONTRATO, which is bound from the :contrato parameter, so the id must
     * be in the contrato field. Entidade and exercicio narrow the search only when set. If no row
     * matches, queryForObject throws, because nothing here catches that case.
     */
    @Override
    public ContratoDTO findContratoByIdContrato(FindContratoParams params) {
        var query = new StringBuilder(FileUtils.readResourceAsString(CONTRATOS));
        query.append(" WHERE A.IDCONTRATO = :contrato ");
        if (Objects.nonNull(params.getEntidade())) {
            query.append(" AND A.ENTIDADE = :entidade ");
        }
        params.getExercicio().ifPresent(item -> query.append(" AND A.EXERCICIO = :exercicio "));

        consoleLogger(params, query.toString());

        return datasourceWrapper.getJdbcTemplate().queryForObject(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ContratoDTO.class));
    }

    /**
     * Runs the last-update SQL unchanged, with the parameters from the exercicio params.
     */
    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        var sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
    }

    @Override
    public List<ContratoPortalDTO> findAllByIntervencao(UUID intervencaoId, Long entidadeId) {
        throw new UnsupportedOperationException("Método não implementado");
    }

}
