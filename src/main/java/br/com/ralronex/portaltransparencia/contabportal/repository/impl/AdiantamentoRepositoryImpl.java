/*
 * Runs the contracting-office queries for the personal advances portal: accountability reports,
 * plain advances and reimbursements. Each query starts from a classpath SQL resource and gets
 * WHERE/AND fragments appended according to FindPessoalParams. Listing and totals join three
 * branches in one statement: the report branch closed with " ) Y", then UNION ALL advances with no
 * report, then UNION reimbursements. Two portal parameters, read per entity and exercise, decide
 * whether programática segment '14' rows are dropped and which CONTABILIZADO value is required.
 * Every query runs on DatasourceWrapper's JdbcTemplate with named parameters from
 * params.toJdbcParameter().
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DocumentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.ParametroEnum;
import br.com.ralronex.portaltransparencia.contabportal.repository.AdiantamentoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * Repositório para classe persistência de dados para suprimento de fundos, reembolsos e dispensas da contabilidade.
 */
@Repository
public class AdiantamentoRepositoryImpl implements AdiantamentoRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(AdiantamentoRepositoryImpl.class);

    /**
     * Caminho da query de suprimento de fundos.
     */
    private static final String ADIANTAMENTOS_PRESTACAO_CONTAS = "db/sql/contab/adiantamento-prestacaocontas.sql";

    /**
     * Caminho da query de dispensas ou caixinhas.
     */
    private static final String ADIANTAMENTOS = "db/sql/contab/adiantamento.sql";

    /**
     * Caminho da query de reembolsos.
     */
    private static final String REEMBOLSOS = "db/sql/contab/reembolso.sql";

    /**
     * Consultar os arquivos do suprimento de fundos.
     */
    private static final String ARQUIVO_PRESTACAO_CONTAS = "db/sql/contab/arquivo-prestacaocontas.sql";

    /**
     * Consultar os documentos do suprimento de fundos.
     */
    private static final String DOCUMENTO_PRESTACAO_CONTAS = "db/sql/contab/documento-prestacaocontas.sql";

    /**
     * Id of the portal parameter read by mostraDiariasAdiantamento; only the value "S" keeps rows
     * whose programática positions 23-24 are '14'.
     */
    private static final long MOSTRA_DIARIAS_ADIANTAMENTO = 128L;

    /**
     * Id of the portal parameter read by mostraAdiantamentoContabilizado; its value picks the
     * CONTABILIZADO filter in filtraContabilizado.
     */
    private static final long MOSTRA_ADIANTAMENTO_CONTABILIZADO = 214L;

    /**
     * Supplies both the JdbcTemplate and the platform that SqlUtils.aplicaPaginacao needs.
     */
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    private PortalParametroRepository portalparametrorepository;

    @Autowired
    private ParametroRepository parametroContabilRepository;

    /**
     * Resolves the selected entity, both its id for the parameter lookups and the SQL fragment
     * that follows "A.ENTIDADE".
     */
    @Autowired
    private EntidadeContabilidadeService entidadeService;

    @Autowired
    public AdiantamentoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * True only when the parameter row exists and its value is exactly "S"; a missing row or any
     * other value, "s" included, makes callers add the '14' exclusion. It queries on every call,
     * so one listing looks it up twice, once per filtros call.
     */
    private boolean mostraDiariasAdiantamento(FindPessoalParams params) {
        PortalParametroContabil paramContabil = portalparametrorepository
                .findOneByIdEntidadeAndIdExercicioAndIdId(entidadeService.getEntidadeSelecionada(params.getEntidade())
                                                                  .getId(),
                                                          params.getExercicio(),
                                                          MOSTRA_DIARIAS_ADIANTAMENTO);
        return paramContabil != null && "S".equals(paramContabil.getValor());
    }
    
    /**
     * Returns the stored value as is, or "0" when the entity and exercise have no row, which
     * filtraContabilizado turns into CONTABILIZADO = 'S'.
     */
    private String mostraAdiantamentoContabilizado(FindPessoalParams params) {
        PortalParametroContabil paramContabil = portalparametrorepository
                .findOneByIdEntidadeAndIdExercicioAndIdId(entidadeService.getEntidadeSelecionada(params.getEntidade())
                                                                  .getId(),
                                                          params.getExercicio(),
                                                          MOSTRA_ADIANTAMENTO_CONTABILIZADO);
        if(paramContabil != null) {
               return paramContabil.getValor();
        }
        return "0";
    }

    /**
     * Builds the three-branch listing, counts it without paging, then fetches one ordered page and
     * decorates each row. The count and the page run as separate statements with the same filters.
     */
    @Override
    public Page<AdiantamentoPessoalDTO> findAdiantamentos(FindPessoalParams params, Pageable pageable) {
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(ADIANTAMENTOS_PRESTACAO_CONTAS));

        // With anoSubvencao or subvencao given, the exercise becomes a lower bound, so reports
        // from the given exercise and every later one can match.
        if (Objects.nonNull(params.getAnoSubvencao().orElse(null))
                || Objects.nonNull(params.getSubvencao().orElse(null))) {
            query.append(" WHERE  A.EXERCICIO >= :exercicio ");
        } else {
            query.append(" WHERE  A.EXERCICIO = :exercicio ");
        }

        // Must follow the WHERE, because every fragment filtros appends begins with AND.
        filtros(params, query);

        params.getAnoSubvencao().ifPresent(item -> query.append(" AND A.ANOSUBVENCAO = :anoSubvencao "));

        params.getSubvencao().ifPresent(item -> query.append(" AND A.SUBVENCAO = :subvencao "));

        // Placed before " ) Y" so it constrains only the report branch; unionReembolso applies it
        // again to reimbursements, and the advances branch gets none.
        filtraContabilizado(params,query);
        
        query.append(" ) Y");

        // Order matters: advances join with UNION ALL and reimbursements with UNION, which under
        // standard left-to-right evaluation removes duplicate rows from the whole combined result,
        // not only from the reimbursements.
        unionAdiantamentos(params, query);
        unionReembolso(params, query);

        // Taken before ordering and paging so the total counts every matching row; for example, 45
        // matches with page size 20 give a page of at most 20 rows and a total of 45.
        StringBuilder sqlTotalRegistros = getCount(query.toString());
        
        // The literal passed here sorts by the third select column, descending.
        String sql = SqlUtils.aplicaOrdenacao(pageable, query.toString(), " ORDER BY 3 DESC ");

        sql = SqlUtils.aplicaPaginacao(pageable, sql, datasourceWrapper.getPlatform());

        consoleLogger(params, sql);

        // Named parameters for the count query below.
        MapSqlParameterSource parameter = params.toJdbcParameter();

        List<AdiantamentoPessoalDTO> list = datasourceWrapper.getJdbcTemplate().query(sql,
                                                                                      params.toJdbcParameter(),
                                                                                      new RalronexBeanPropertyRowMapper<>(AdiantamentoPessoalDTO.class));

        // Read once per call; its value is copied onto every row of the page.
        Parametro paramContabil = parametroContabilRepository
                .findByEntidadeExercicioModuloAndCodigo(entidadeService.getEntidadeSelecionada(params.getEntidade())
                                                                .getId(),
                                                        params.getExercicio(),
                                                        ModuloEnum.MODULO_SISCOP.getValue(),
                                                        ParametroEnum.PARAM_PERMITE_EXCEDER_PRESTACAO_CONTAS.getCodigo());

        for (AdiantamentoPessoalDTO adiantamentoPessoalDTO : list) {
            // For example, empenho 45 with exercicioEmpenho 7 displays as "45/7".
            adiantamentoPessoalDTO.setDisplayEmpenho(String.format("%d/%d",
                                                                   adiantamentoPessoalDTO.getEmpenho(),
                                                                   adiantamentoPessoalDTO.getExercicioEmpenho()));
            adiantamentoPessoalDTO.setPermiteExcederPrestacaoContas(paramContabil.getValor());
        }
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(sqlTotalRegistros.toString(),
                                                                        parameter,
                                                                        Long.class);

        return new PageImpl<>(list, pageable, total);
    }

    /**
     * Logs the SQL and the parameters only at debug level, so the string building costs nothing
     * otherwise.
     */
    private void consoleLogger(FindPessoalParams params, String sql) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    /**
     * Filters shared by the report branch and the advances branch. The name comparison is case-
     * and accent-insensitive through the schema's tiraacento function, and no wildcards are added
     * to :nome here.
     */
    private void filtros(FindPessoalParams params, StringBuilder query) {
        params.getNome().ifPresent(item -> query.append(" AND LOWER(${db.contabilidade.schema}.tiraacento(F.NOME)) LIKE LOWER(${db.contabilidade.schema}.tiraacento(:nome)) "));

        // CAST to DATE drops any time part, so both date bounds are inclusive whole days.
        params.getDataInicial().ifPresent(item -> query.append(" AND CAST(A.DATA AS DATE) >= :dataInicial "));

        params.getDataFinal().ifPresent(item -> query.append(" AND CAST(A.DATA AS DATE) <= :dataFinal "));
        
        // SUBSTR is 1-based, so this tests programática characters 23 and 24.
        if ( !mostraDiariasAdiantamento(params)) {
            query.append(" AND SUBSTR(E.PROGRAMATICA,23,2) <> '14' ");
        }
        
        // The resolved fragment is concatenated straight after "A.ENTIDADE", so it has to carry
        // the comparison itself.
        query.append(" AND A.ENTIDADE" + entidadeService.resolveWhereSQL(params.getEntidade()));

    }

    /**
     * get qtd total de registros
     */
    private StringBuilder getCount(String sql) {
        // Wraps the full query as a derived table, producing "SELECT COUNT(*) AS TOTAL FROM
        // (<query>) X", so UNIONs and their duplicate removal are counted as one result.
        StringBuilder sqlCount = new StringBuilder();
        sqlCount.append("SELECT COUNT(*) AS ").append("TOTAL");
        sqlCount.append(" FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");
        return sqlCount;
    }

    /**
     * Finds one report by :prestacaoContas, plus reimbursements whose EMPENHO equals that same
     * value, and returns the first row or an empty Optional. The report branch gets no name, date
     * or CONTABILIZADO filters, but the reimbursement branch gets all of them through
     * unionReembolso.
     */
    @Override
    public Optional<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams params) {

        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(ADIANTAMENTOS_PRESTACAO_CONTAS));

        if (Objects.nonNull(params.getAnoSubvencao().orElse(null))
                || Objects.nonNull(params.getSubvencao().orElse(null))) {
            query.append(" WHERE  A.EXERCICIO >= :exercicio ");
        } else {
            query.append(" WHERE  A.EXERCICIO = :exercicio ");
        }
        
        if ( !mostraDiariasAdiantamento(params)) {
            query.append(" AND SUBSTR(E.PROGRAMATICA,23,2) <> '14' ");
        }
        query.append(" AND A.ENTIDADE" + entidadeService.resolveWhereSQL(params.getEntidade()));
        

        // Closes the report branch as derived table Y, so the key condition applies only to
        // reports.
        query.append(" AND A.PRESTACAOCONTAS = :prestacaoContas) Y ");

        unionReembolso(params, query);

        // Appended after unionReembolso, so it narrows only the reimbursement branch.
        query.append(" AND A.EMPENHO = :prestacaoContas ");

        consoleLogger(params, query.toString());

        RalronexBeanPropertyRowMapper<AdiantamentoPessoalDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(AdiantamentoPessoalDTO.class);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), rowMapper).stream().findFirst();
    }

    /**
     * Finds one plain advance by the full key empenho, noLiquidacao, unidadeOrcamentaria and
     * matricula. No WHERE is added before these AND fragments, as in unionAdiantamentos. Only the
     * first matching row is returned, or an empty Optional.
     */
    @Override
    public Optional<AdiantamentoPessoalDTO> findAdiantamento(FindPessoalParams params) {

        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(ADIANTAMENTOS));
        
        if ( !mostraDiariasAdiantamento(params)) {
            query.append(" AND SUBSTR(E.PROGRAMATICA,23,2) <> '14' ");
        }

        query.append(" AND A.EMPENHO = :empenho ");

        query.append(" AND A.NOLIQUIDACAO = :noLiquidacao ");

        query.append(" AND A.UNIDADEORCAMENTARIA = :unidadeOrcamentaria ");

        query.append(" AND A.MATRICULA = :matricula ");

        query.append(" AND A.ENTIDADE" + entidadeService.resolveWhereSQL(params.getEntidade()));

        consoleLogger(params, query.toString());

        RalronexBeanPropertyRowMapper<AdiantamentoPessoalDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(AdiantamentoPessoalDTO.class);

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), rowMapper).stream().findFirst();
    }

    /**
     * Sums documents, restitutions and commitment values over the same three-branch union and
     * filters as findAdiantamentos.
     */
    @Override
    public AdiantamentoPessoalDTO findTotalAdiantamentos(FindPessoalParams params) {

        String sqlPrestacaoContas = FileUtils.readResourceAsString(ADIANTAMENTOS_PRESTACAO_CONTAS);

        StringBuilder query = new StringBuilder();

        // COALESCE makes an empty result sum to 0.0 instead of NULL.
        query.append("SELECT COALESCE(SUM(X.VALORDOCUMENTOS), 0.0) AS VALORDOCUMENTOS,");

        query.append("       COALESCE(SUM(X.VALORRESTITUIDO), 0.0) AS VALORRESTITUIDO,");

        query.append("       COALESCE(SUM(X.VALOREMPENHO), 0.0) AS VALOREMPENHO");

        query.append(" FROM(   ");

        query.append(sqlPrestacaoContas);

        if (Objects.nonNull(params.getAnoSubvencao().orElse(null))
                || Objects.nonNull(params.getSubvencao().orElse(null))) {
            query.append(" WHERE  A.EXERCICIO >= :exercicio ");
        } else {
            query.append(" WHERE  A.EXERCICIO = :exercicio ");
        }

        filtros(params, query);

        params.getAnoSubvencao().ifPresent(item -> query.append(" AND A.ANOSUBVENCAO = :anoSubvencao "));

        params.getSubvencao().ifPresent(item -> query.append(" AND A.SUBVENCAO = :subvencao "));

        filtraContabilizado(params,query);

        query.append(" ) Y");

        unionAdiantamentos(params, query);

        unionReembolso(params, query);

        // Closes the "FROM(" opened above, making the union the derived table X being summed.
        query.append(") X ");

        consoleLogger(params, query.toString());

        RalronexBeanPropertyRowMapper<AdiantamentoPessoalDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(AdiantamentoPessoalDTO.class);

        // An aggregate query yields one row, and a blank DTO is the fallback if none comes back.
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), rowMapper).stream().findFirst().orElse(new AdiantamentoPessoalDTO());
    }

    /**
     * Appends the plain-advances branch with UNION ALL, keeping duplicates within it.
     */
    private void unionAdiantamentos(FindPessoalParams params, StringBuilder query) {
        query.append(" UNION ALL ");

        String sqlAdiantamentos = FileUtils.readResourceAsString(ADIANTAMENTOS);

        query.append(sqlAdiantamentos);

        filtros(params, query);

        // An advance with an accountability report is listed, and totalled, through its report.
        query.append(" AND NOT EXISTS (SELECT 1 FROM ${db.contabilidade.schema}.PRESTACAOCONTAS P"
                + " WHERE P.ENTIDADE = A.ENTIDADE AND P.EXERCICIOEMPENHO = A.EXERCICIO AND P.EMPENHO = A.EMPENHO"
                + " AND P.UNIDADEORCAMENTARIA = A.UNIDADEORCAMENTARIA AND P.NOLIQUIDACAO = A.NOLIQUIDACAO) ");

        // In this branch the subvenção filters test the E columns, where the other two branches
        // test A.
        params.getAnoSubvencao().ifPresent(item -> query.append(" AND E.ANOSUBVENCAO = :anoSubvencao "));

        params.getSubvencao().ifPresent(item -> query.append(" AND E.SUBVENCAO = :subvencao "));
    }

    /**
     * Appends the reimbursement branch with its own filters, including the CONTABILIZADO filter
     * that the advances branch lacks.
     */
    private void unionReembolso(FindPessoalParams params, StringBuilder query) {
        query.append(" UNION ");

        String sqlReembolso = FileUtils.readResourceAsString(REEMBOLSOS);

        query.append(sqlReembolso);

        filtrosReembolso(params, query);

        filtraContabilizado(params,query);

        params.getAnoSubvencao().ifPresent(item -> query.append(" AND A.ANOSUBVENCAO = :anoSubvencao "));

        params.getSubvencao().ifPresent(item -> query.append(" AND A.SUBVENCAO = :subvencao "));
    }

    /**
     * Same name, date and entity filters as filtros, but without the programática '14' exclusion.
     */
    public void filtrosReembolso(FindPessoalParams params, StringBuilder query) {
        params.getNome().ifPresent(item -> query.append(" AND LOWER(${db.contabilidade.schema}.tiraacento(F.NOME)) LIKE LOWER(${db.contabilidade.schema}.tiraacento(:nome)) "));

        params.getDataInicial().ifPresent(item -> query.append(" AND CAST(A.DATA AS DATE) >= :dataInicial "));

        params.getDataFinal().ifPresent(item -> query.append(" AND CAST(A.DATA AS DATE) <= :dataFinal "));

		query.append(" AND A.ENTIDADE" + entidadeService.resolveWhereSQL(params.getEntidade()));
	
    }
    
    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams params, String nomeSchemaEloArquivo) {
        // Every occurrence of "schema_eloarquivo" in the resource is replaced with the given
        // schema name before the query runs.
        String sql = FileUtils.readResourceAsString(ARQUIVO_PRESTACAO_CONTAS).replace("schema_eloarquivo", nomeSchemaEloArquivo);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(params.toString());
        }

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ArquivoPessoalDTO.class));
    }
    
    /**
     * Runs the document resource unchanged, with only the named parameters bound.
     */
    @Override
    public List<DocumentoPessoalDTO> findDocumentos(FindPessoalParams params) {
        String sql = FileUtils.readResourceAsString(DOCUMENTO_PRESTACAO_CONTAS);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(DocumentoPessoalDTO.class));
    }
    
    /**
     * Example: value "0", or no parameter row, keeps CONTABILIZADO = 'S'; "1" keeps 'N'; any other
     * value, such as "2", adds no filter.
     */
    private void filtraContabilizado(FindPessoalParams params, StringBuilder query) {
        switch (mostraAdiantamentoContabilizado(params)) {
            case "0":
                query.append(" AND A.CONTABILIZADO = 'S' ");
                break;
				
            case "1":
                query.append(" AND A.CONTABILIZADO = 'N' ");
                break;
				
            default:
                query.append("");
                break;
        }
        
    }
	
	

}
