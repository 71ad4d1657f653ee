/*
 * Serves the public detail views of a commitment (empenho) and its related movements by reading
 * SQL text from classpath resources, appending the filter clause that EmpenhoParams builds, and
 * mapping rows into DTOs through NamedParameterJdbcTemplate. The totals view is the exception: it
 * builds a JPA Criteria aggregate over Empenho and its FichaEmpenho rows, narrowed by a
 * caller-supplied Specification. getEmpenhoDetalhe enriches the header row with a formatted
 * programmatic code, a bidding lookup and a contract lookup taken from other repositories. The
 * paged methods run the same base SQL twice, once paginated for the rows and once wrapped in a
 * COUNT for the total. The restos-a-pagar query needs a filter builder and a parameter binder that
 * add matching named placeholders and values.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ContratoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ContratoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.LicitacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.Exercicio;
import br.com.ralronex.portaltransparencia.contabportal.domain.ExercicioPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.FichaEmpenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLinksDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRestosAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRetencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhosListaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmpenhoCustomRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ExercicioRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.IntegradoComUnicoService;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Implements the custom repository methods on top of two access paths: plain SQL files run through
 * the DatasourceWrapper's JDBC template, and the shared EntityManager for the Criteria totals
 * query.
 */
@SuppressWarnings("unchecked")
public class EmpenhoRepositoryImpl implements EmpenhoCustomRepository {

    /**
     * Classpath locations of the base SQL for each view; every call re-reads its file, and the
     * methods append or substitute clauses at the end of that text.
     */
    private static final String EMPENHO = "db/sql/contab/empenho.sql";
    private static final String EMPENHOITENS = "db/sql/contab/empenhoItens.sql";
    private static final String EMPENHOANULACAO = "db/sql/contab/empenhoAnulacao.sql";
    private static final String EMPENHOLIQUIDACAO = "db/sql/contab/empenhoLiquidacao.sql";
    private static final String EMPENHOPAGAMENTO = "db/sql/contab/empenhoPagamento.sql";
    private static final String EMPENHORETENCAO = "db/sql/contab/empenhoRetencao.sql";
    private static final String EMPENHORETENCAOORDEMPAGAMENTO = "db/sql/contab/empenhoRetencaoOrdemPagamento.sql";
    private static final String EMPENHODOCUMENTO = "db/sql/contab/empenhoDocumentos.sql";
    private static final String EMPENHOMOVIMENTACAO = "db/sql/contab/empenhoMovimentacao.sql";
    private static final String EMPENHOANEXOS = "db/sql/contab/empenhoAnexos.sql";
    private static final String EMPENHOEMLIQUIDACAO = "db/sql/contab/empenhoEmLiquidacao.sql";
    private static final String EMPENHOLINKS = "db/sql/contab/empenhoLinks.sql";

    private static final String EMPENHORESTOSAPAGAR = "db/sql/contab/empenhoRestosAPagar.sql";
    private static final int TIPOEMPENHO = 20;
    private static final int TIPOANULACAO = 21;
    private static final int TIPOESTORNOANULACAO = 22;
    private static final int TIPOLIQUIDACAO = 30;
    private static final int TIPOESTORNOLIQUIDACAO = 31;
    private static final int TIPORETENCAO = 50;
    private static final int TIPOESTORNORETENCAO = 51;
    private static final int TIPOPAGAMENTO = 40;
    private static final int TIPOESTORNOPAGAMENTO = 41;

    private final DatasourceWrapper datasourceWrapper;
    private final EntityManager entityManagerManager;

    private final ExercicioRepository exercicioRepository;
    private final EntidadeContabilidadeRepository entidadeRepository;
    private final ContratoRepository contratoRepository;
    /**
     * Not injected: getEmpenhoDetalhe assigns a new LicitacaoRepositoryImpl here on each call
     * before using it.
     */
    private LicitacaoRepositoryImpl licitacaoRepository;
    private final IntegradoComUnicoService integradoComUnicoService;
    private final DBConfigProperties dbConfigProperties;

    /**
     * Field-injected, so Spring fills it after the constructor has run; it is only usable from
     * method calls such as getMostrarAnexo and the LicitacaoRepositoryImpl construction.
     */
    @Autowired
    private PortalParametroRepository portalparametrorepository;

    @Autowired
    public EmpenhoRepositoryImpl(EntidadeContabilidadeRepository entidadeRepository,
                                 final ExercicioRepository exercicioRepository,
                                 final ContratoRepository contratoRepository,
                                 final DatasourceWrapper datasourceWrapper,
                                 final EntityManager entityManagerManager,
                                 final IntegradoComUnicoService integradoComUnicoService,
                                 final DBConfigProperties dbConfigProperties) {
        super();
        this.entidadeRepository = entidadeRepository;
        this.exercicioRepository = exercicioRepository;
        this.entityManagerManager = entityManagerManager;
        this.contratoRepository = contratoRepository;
        this.datasourceWrapper = datasourceWrapper;
        this.integradoComUnicoService = integradoComUnicoService;
        this.dbConfigProperties = dbConfigProperties;
    }

    @Override
    public EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params) {
        // Built here rather than in the constructor because it needs portalparametrorepository,
        // which is set only after construction.
        licitacaoRepository = new LicitacaoRepositoryImpl(datasourceWrapper, portalparametrorepository,
                integradoComUnicoService, dbConfigProperties);
        // montaFiltro supplies the WHERE conditions, and toJdbcParameter the values for their
        // named placeholders; both come from the same params so they stay in step.
        String sql = FileUtils.readResourceAsString(EMPENHO) + params.montaFiltro();
        List<EmpenhoDTO> list = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoDTO.class));
        // No matching row yields an empty DTO rather than null, and the entity, exercise, bidding
        // and contract lookups below are skipped.
        if (list.isEmpty())
            return new EmpenhoDTO();

        Entidade entidade = entidadeRepository.findOne(params.getEntidade());
        Exercicio exercicio = exercicioRepository.findOne(ExercicioPK.builder()
                .entidade(entidade)
                .exercicio(params.getExercicio())
                .build());

        // Only the first row is used; further rows the filter lets through are ignored.
        EmpenhoDTO empenho = list.get(0);

        // Applies the exercise's expense-model mask to the raw programmatic code; it is left
        // unformatted when either the model or the code is missing.
        if (exercicio.getModeloDespesa() != null && empenho.getProgramatica() != null) {
            empenho.setProgramatica(MaskFormatterUtils.getMaskFormatado(empenho.getProgramatica(),
                    exercicio.getModeloDespesa().getMascara()));
        }

        // The bidding lookup runs only when the bidding number is non-empty and its year is
        // positive; a year of 0 or null skips it and leaves the licitacao field as returned by the
        // SQL.
        if (Objects.nonNull(empenho.getNoLicitacao()) && !empenho.getNoLicitacao().isEmpty()
                && Objects.nonNull(empenho.getAnoLicitacao()) && empenho.getAnoLicitacao() > 0) {
            FindLicitacaoParams licitacaoParams = new FindLicitacaoParams();
            licitacaoParams.setExercicio(empenho.getAnoLicitacao());
            licitacaoParams.setEntidade(empenho.getEntidade());
            licitacaoParams.setEmpenho(empenho.getEmpenho());
            licitacaoParams.setAnoNadEmpenho(empenho.getAnoNad());
            licitacaoParams.setNoNadEmpenho(empenho.getNoNad());
            // Long.valueOf throws NumberFormatException if the bidding number or purchase type is
            // not numeric, and that exception is not caught here.
            licitacaoParams.setNumeroLicitacao(Long.valueOf(empenho.getNoLicitacao()));
            licitacaoParams.setTipoLicitacao(Long.valueOf(empenho.getTipoLicitacaoCompras()));
            try {
                LicitacaoDTO licitacaoDTO = licitacaoRepository.findLicitacao(licitacaoParams);
                empenho.setLicitacao(licitacaoDTO.getLicitacao());
            }
            catch (EmptyResultDataAccessException e) {
                empenho.setLicitacao(0L);
            }
        }

        // Without a contract number the header is returned with only the mask and bidding
        // enrichment applied.
        if (Objects.isNull(empenho.getContrato()))
            return empenho;

        FindContratoParams contratoParam = new FindContratoParams();
        contratoParam.setEntidade(empenho.getEntidade());
        contratoParam.setExercicio(empenho.getAnoContrato());
        contratoParam.setNumeroContrato(empenho.getContrato());
        contratoParam.setIdContrato(empenho.getNoContrato());
        // A contract type of 0 is treated like null and adds no type filter to the contract
        // lookup.
        if (Objects.nonNull(empenho.getTipoContrato()) && empenho.getTipoContrato() != 0)
            contratoParam.setTipoAto(empenho.getTipoContrato());
        // Uses Long.parseLong, so a non-numeric bidding number also throws here when the earlier
        // lookup was skipped because of the year.
        if (Objects.nonNull(empenho.getNoLicitacao()) && !empenho.getNoLicitacao().isEmpty())
            contratoParam.setNumeroLicitacao(Long.parseLong(empenho.getNoLicitacao()));
        contratoParam.setExercicioLicitacao(empenho.getAnoLicitacao());

        ContratoDTO contrato = contratoRepository.findContrato(contratoParam);

        // Overwrites the header's contract fields with those of the contract record, so the
        // number, id and object shown come from the contract repository.
        empenho.setContrato(contrato.getNumeroContrato());
        empenho.setIdContrato(contrato.getContrato());
        empenho.setObjeto(contrato.getObjeto());

        return empenho;
    }

    @Override
    public EmpenhosListaDTO geTotaisEmpenhos(EmpenhoParams params, Specification<Empenho> spec) {

        // Builds one aggregate row over all FichaEmpenho lines joined to the Empenho rows selected
        // by spec; with no GROUP BY the query returns a single row.
        CriteriaBuilder cb = entityManagerManager.getCriteriaBuilder();
        CriteriaQuery<EmpenhosListaDTO> rootQuery = cb.createQuery(EmpenhosListaDTO.class);
        Root<Empenho> root = rootQuery.from(Empenho.class);
        Join<Empenho, FichaEmpenho> fichaempenhoRoot = root.joinList("fichasEmpenho");

        // Every sum runs over the joined fichas, so a commitment with three fichas contributes
        // three values to each total.
        Expression<BigDecimal> valorEmpenhado = cb.sum(fichaempenhoRoot.get("valor"));

        // Net annulled is annulments minus annulment reversals, summed across fichas; liquidated
        // and paid below use the same minus-reversal rule.
        Expression<BigDecimal> valorAnulado = cb.sum(cb.diff(fichaempenhoRoot.get("valorAnulacoes"),
                fichaempenhoRoot.get("valorEstAnulacoes")));

        Expression<BigDecimal> valorLiquidado = cb.sum(cb.diff(fichaempenhoRoot.get("valorLiquidacoes"),
                fichaempenhoRoot.get("valorEstLiquidacoes")));

        Expression<BigDecimal> valorPago = cb.sum(cb.diff(fichaempenhoRoot.get("valorPagamento"),
                fichaempenhoRoot.get("valorEstPagamento")));

        // Retentions are summed as they are, with no reversal column subtracted.
        Expression<BigDecimal> valorRetido = cb.sum(fichaempenhoRoot.get("valorRetencoes"));

        // To-pay is empenhado minus net annulled minus net paid minus retained; for example 1000
        // committed, 100 annulled, 600 paid and 50 retained gives 1000 - 100 - 600 - 50 = 250. Net
        // liquidated does not enter this figure.
        Expression<BigDecimal> valorAPagar = cb.diff(cb.diff(cb.diff(valorEmpenhado, valorAnulado), valorPago),
                valorRetido);

        // multiselect on a class result type builds EmpenhosListaDTO through its constructor, so
        // this argument order (empenhado, anulado, liquidado, retido, pago, aPagar) must match
        // that constructor's parameter order.
        rootQuery.multiselect(valorEmpenhado, valorAnulado, valorLiquidado
                , valorRetido, valorPago, valorAPagar
        )
                .where(spec.toPredicate(root, rootQuery, cb));

        // getSingleResult fits because the aggregate without grouping always produces exactly one
        // row, with null sums when no ficha matches.
        return entityManagerManager
                .createQuery(rootQuery)
                .getSingleResult();
    }

    @Override
    public List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params) {
        // ORDER BY is appended after the filter so items come back in their stored sequence.
        String sql = FileUtils.readResourceAsString(EMPENHOITENS) + params.montaFiltro()
                + " ORDER BY A.ORDEM ";
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoItensDTO.class));
    }

    @Override
    public List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params) {
        // Keeps only annulments with no reversal date, so reversed annulments drop out of the
        // list.
        String sql = FileUtils.readResourceAsString(EMPENHOANULACAO) + params.montaFiltro()
                + " AND A.DATAESTORNO IS NULL ORDER BY A.ANULACAO ";
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoAnulacaoDTO.class));
    }

    @Override
    public List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(EMPENHOLIQUIDACAO));
        sql.append(params.montaFiltro());
        // The liquidation-number condition is added only when one is given; its :noLiquidacao
        // placeholder has to be bound by toJdbcParameter.
        if (Objects.nonNull(params.getNoLiquidacao()))
            sql.append("\n AND L.NOLIQUIDACAO = :noLiquidacao");
        // Only liquidations flagged as accounted ('S') are listed, ordered by number.
        sql.append(" AND L.CONTABILIZADO = 'S' ");
        sql.append(" ORDER BY L.NOLIQUIDACAO ");
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoLiquidacaoDTO.class));
    }

    @Override
    public List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamento(EmpenhoParams params) {
        // Excludes reversal rows and orders by payment date, then payment number, so same-day
        // payments keep a stable order.
        String sql = FileUtils.readResourceAsString(EMPENHOPAGAMENTO) + params.montaFiltro()
                + " AND PAG.ESTORNO = 'N' "
                + " ORDER BY PAG.DATA, PAG.NOPAGAMENTO ";
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoPagamentoDTO.class));
    }

    @Override
    public List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencao(EmpenhoParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(EMPENHORETENCAO));

        sql.append(params.montaFiltro());
        // Same optional liquidation filter as the liquidation list, so both can be narrowed to one
        // liquidation.
        if (Objects.nonNull(params.getNoLiquidacao()))
            sql.append("\n AND L.NOLIQUIDACAO = :noLiquidacao");
        // The order of appends matters: filter conditions must come before GROUP BY, and GROUP BY
        // before ORDER BY, for the SQL to be valid.
        sql.append(" AND L.DATACONTABILIZADO IS NOT NULL ");
        sql.append(" GROUP BY L.ENTIDADE, L.ANODOCORIGEM, L.NODOCORIGEM, L.UNIDADEDOCORIGEM, ");
        sql.append(" L.EXERCICIO, L.NOLIQUIDACAO, L.DATACONTABILIZADO, ");
        // Groups by liquidation and a description label: tax code 17 is collapsed into a fixed
        // label, otherwise the first non-null of the three descriptions is used, so all retentions
        // with the same label in one liquidation merge into one row.
        sql.append(" CASE WHEN TX.CODIGO = 17 THEN '[F] - Pensão Alimentícia' ELSE COALESCE(CC.DESCRICAO, COALESCE(R.DESCRICAO,P.DESCRICAO)) END");
        sql.append(" ORDER BY L.DATACONTABILIZADO, L.NOLIQUIDACAO ");
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoRetencaoDTO.class));
    }

    @Override
    public List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencaoOrdemPagamento(EmpenhoParams params) {

        // Payment-order variant of the retention list: it groups by the order's liquidation and
        // order date, and wraps the tax code in COALESCE so a missing code falls to the
        // description branch instead of the fixed label.
        final String sql = FileUtils.readResourceAsString(EMPENHORETENCAOORDEMPAGAMENTO) +
                params.montaFiltro() +
                " GROUP BY OPR.ENTIDADE, OPR.ANODOCORIGEM, OPR.NODOCORIGEM, OPR.UNIDADEDOCORIGEM,  " +
                " OPR.EXERCICIO, OPR.NOLIQUIDACAO, OP.DATA,  " +
                " CASE WHEN COALESCE(TX.CODIGO, 0) = 17 THEN '[F] - PENSÃO ALIMENTÍCIA' ELSE COALESCE(CC.DESCRICAO, P.DESCRICAO) END" +
                " ORDER BY OP.DATA, OPR.NOLIQUIDACAO ";

        return datasourceWrapper.getJdbcTemplate()
                .query(sql,
                        params.toJdbcParameter(),
                        new RalronexBeanPropertyRowMapper<>(EmpenhoRetencaoDTO.class));
    }

    @Override
    public List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params) {
        String sql = FileUtils.readResourceAsString(EMPENHODOCUMENTO) + params.montaFiltro()
                + " ORDER BY A.DATA ";
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoDocumentoDTO.class));
    }

    @Override
    public Page<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(Pageable pageable, EmpenhoParams params) {
        // The paginated rows are taken from the base movement SQL as read, with only pagination
        // for the current platform added.
        String sql = FileUtils.readResourceAsString(EMPENHOMOVIMENTACAO);
        sql = SqlUtils.aplicaPaginacao(pageable, sql, this.datasourceWrapper.getPlatform());

        List<EmpenhoMovimentacaoDTO> list = datasourceWrapper.getJdbcTemplate().query(sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoMovimentacaoDTO.class));

        // The total is counted over a fresh, unpaginated copy of the same SQL with the same
        // parameters, so the page count reflects all movements rather than one page.
        String sqlCount = FileUtils.readResourceAsString(EMPENHOMOVIMENTACAO);
        return new PageImpl<>(list, pageable, getCountQuery(sqlCount, params.toJdbcParameter()));
    }

    /**
     * Unpaged variant returning every movement row from the same base SQL.
     */
    public List<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(EmpenhoParams params) {

        String sql = FileUtils.readResourceAsString(EMPENHOMOVIMENTACAO);

        List<EmpenhoMovimentacaoDTO> list = datasourceWrapper.getJdbcTemplate().query(sql,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoMovimentacaoDTO.class));

        return list;
    }

    private String getMostrarAnexo(EmpenhoParams params) {
        PortalParametroContabil paramContabil;

        // Looks up the entity and exercise portal parameter that controls whether payment
        // attachments are shown.
        paramContabil = portalparametrorepository.findOneByIdEntidadeAndIdExercicioAndIdId(params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_MOSTRA_ANEXOS_CENTRAL_PAG);

        // A missing parameter row counts as 'N', which hides payment attachments by default.
        if (paramContabil == null) {
            return "N";
        }

        return paramContabil.getValor();
    }

    @Override
    public List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params, String nomeSchemaEloArquivo) {

        String mostrarAnexo = getMostrarAnexo(params);

        // The schema placeholder token in the SQL file is replaced by the caller-supplied schema
        // name before the filter is appended.
        final String sql = FileUtils.readResourceAsString(EMPENHOANEXOS).replace("schema_eloarquivo", nomeSchemaEloArquivo);
        // The CASE keeps every attachment when the flag is 'S', drops only those whose type is
        // PAGAMENTOS (case-insensitive) when it is 'N', and keeps everything for any other flag
        // value; for example flag 'N' with types NOTA and Pagamentos returns only NOTA.
        String query = sql + params.montaFiltro() + ("\n" + " AND CASE WHEN " + "'" + mostrarAnexo + "'" + " = 'S' THEN 1 " +
                " WHEN " + "'" + mostrarAnexo + "'" + " = 'N' AND" +
                " UPPER(E.TIPOANEXO) = 'PAGAMENTOS' THEN 0 " +
                " ELSE 1 " +
                "END = 1");

        return datasourceWrapper.getJdbcTemplate().query(query,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoAnexosDTO.class));
    }

    @Override
    public List<EmpenhoLinksDTO> getEmpenhoDetalheLinks(EmpenhoParams params) {
        // Runs the base links SQL with the standard filter and no extra ordering.
        String sql = FileUtils.readResourceAsString(EMPENHOLINKS);
        String query = sql + params.montaFiltro();
        return datasourceWrapper.getJdbcTemplate().query(query,
                params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoLinksDTO.class));
    }

    @Override
    public List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params) {
        String sql = FileUtils.readResourceAsString(EMPENHOEMLIQUIDACAO);
        // Does not use montaFiltro: the $[FILTRO] token is replaced by a single commitment-number
        // condition, so the :empenho value must be in toJdbcParameter.
        sql = sql.replace("$[FILTRO]", " AND EL.NODOCORIGEM = :empenho ");
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoEmLiquidacaoDTO.class));
    }

    @Override
    public EmpenhoDTO getDadosPreview(EmpenhoParams params) {

        // Same header query as getEmpenhoDetalhe but without mask formatting or bidding and
        // contract enrichment.
        String sql = FileUtils.readResourceAsString(EMPENHO) + params.montaFiltro();
        List<EmpenhoDTO> list = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(EmpenhoDTO.class));
        if (list.isEmpty())
            return new EmpenhoDTO();
        EmpenhoDTO empenho = list.get(0);
        // Items are attached through a second query with the same params, so preview and detail
        // show the same item order.
        empenho.setItens(getEmpenhoDetalheItens(params));

        return empenho;
    }

    private Long getCountQuery(final String query, final MapSqlParameterSource parameter) {
        // Wraps any query as a derived table aliased COUNT; for example a query returning 37 rows
        // yields 37. It must be given the unpaginated SQL or the count would cover only one page.
        final String queryCount = "SELECT COUNT(*) FROM (" + query + ") COUNT";
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount, parameter, Long.class);
    }

    /** RESTOS A PAGAR */

    private static void adicionaParametrosRestosAPagar(EmpenhoParams params, MapSqlParameterSource parametros) {
        // Binds a value for each programmatic part that is set, converted to String because the
        // filter compares it against a SUBSTR of the programmatic code.
        if (Objects.isNull(params.getProgramatica()))
            return;
        if (Objects.nonNull(params.getProgramatica().getOrgao()))
            parametros.addValue("restosOrgao", String.valueOf(params.getProgramatica().getOrgao()));
        if (Objects.nonNull(params.getProgramatica().getUnidade()))
            parametros.addValue("restosUnidade", String.valueOf(params.getProgramatica().getUnidade()));
        if (Objects.nonNull(params.getProgramatica().getFuncao()))
            parametros.addValue("restosFuncao", String.valueOf(params.getProgramatica().getFuncao()));
        if (Objects.nonNull(params.getProgramatica().getSubFuncao()))
            parametros.addValue("restosSubFuncao", String.valueOf(params.getProgramatica().getSubFuncao()));
        if (Objects.nonNull(params.getProgramatica().getPrograma()))
            parametros.addValue("restosPrograma", String.valueOf(params.getProgramatica().getPrograma()));
        if (Objects.nonNull(params.getProgramatica().getProjeto()))
            parametros.addValue("restosProjeto", String.valueOf(params.getProgramatica().getProjeto()));
        if (Objects.nonNull(params.getProgramatica().getElemento()))
            parametros.addValue("restosElemento", String.valueOf(params.getProgramatica().getElemento()));
    }

    /**
     * Builds the outer WHERE applied to the derived rows aliased X; 1=1 lets every later condition
     * start with AND. Each placeholder added here is bound under the same null check in
     * adicionaParametrosRestosAPagar, so the two methods must change together.
     */
    public String getFiltroComplementarRestosAPagar(EmpenhoParams params) {
        final StringBuilder where = new StringBuilder();
        where.append(" WHERE 1=1 ");

        // Null or empty tipoPesquisa adds no condition; 'Processados' in any case keeps rows with
        // a processed balance above 0.001, and any other value keeps rows with an unprocessed
        // balance above 0.001.
        if (Objects.nonNull(params.getTipoPesquisa()) && !params.getTipoPesquisa().equals("")) {
            if (params.getTipoPesquisa().equalsIgnoreCase("Processados")) {
                where.append( " AND X.PROC > 0.001 " );
            } else {
                where.append( " AND X.APROC > 0.001 " );
            }
        }

        // Each set part of the programmatic filter compares the slice of X.PROGRAMATICA at the
        // position and length its joined structure row gives; for example a position of 1 and
        // length of 2 compares the first two characters against :restosOrgao.
        if (Objects.nonNull(params.getProgramatica())) {
            if (Objects.nonNull(params.getProgramatica().getOrgao())) {
                where.append("\n AND SUBSTR(X.PROGRAMATICA,ORG.POSICAO,ORG.TAMANHO) = :restosOrgao");
            }
            if (Objects.nonNull(params.getProgramatica().getUnidade())) {
                where.append("\n AND SUBSTR(X.PROGRAMATICA,UNID.POSICAO,UNID.TAMANHO) = :restosUnidade");
            }
            if (Objects.nonNull(params.getProgramatica().getFuncao())) {
                where.append("\n AND SUBSTR(X.PROGRAMATICA,FUNCAO.POSICAO,FUNCAO.TAMANHO) = :restosFuncao");
            }
            if (Objects.nonNull(params.getProgramatica().getSubFuncao())) {
                where.append("\n AND SUBSTR(X.PROGRAMATICA,SUBFUNCAO.POSICAO,SUBFUNCAO.TAMANHO) = :restosSubFuncao");
            }
            if (Objects.nonNull(params.getProgramatica().getPrograma())) {
                where.append("\n AND SUBSTR(X.PROGRAMATICA,PROG.POSICAO,PROG.TAMANHO) = :restosPrograma");
            }
            if (Objects.nonNull(params.getProgramatica().getProjeto())) {
                where.append("\n AND SUBSTR(X.PROGRAMATICA,PROJ.POSICAO,PROJ.TAMANHO) = :restosProjeto");
            }
            if (Objects.nonNull(params.getProgramatica().getElemento())) {
                where.append("\n AND SUBSTR(X.PROGRAMATICA,ELEM.POSICAO,ELEM.TAMANHO) = :restosElemento");
            }
        }

        return where.toString();
    }

    @Override
    public Page<EmpenhoRestosAPagarDTO> getEmpenhoRestosAPagar(EmpenhoParams params, final Pageable pageable) {

        // The base SQL has its $[FILTRO] token replaced by the restos-specific filter, and the
        // outer complementary WHERE is then appended after it.
        String filter = params.montaFiltroRestos();

        String sql = FileUtils.readResourceAsString(EMPENHORESTOSAPAGAR);
        sql = sql.replace("$[FILTRO]", filter) + getFiltroComplementarRestosAPagar(params);

        // Default ordering is commitment year then number; pagination is applied after ordering so
        // pages are stable.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY X.ANOEMPENHO, X.EMPENHO ");
        query = SqlUtils.aplicaPaginacao(pageable, query, this.datasourceWrapper.getPlatform());

        // The restos parameters are added to the same source used for both the page query and the
        // count, so both see identical bindings.
        MapSqlParameterSource parametros = params.toJdbcParameter();
        adicionaParametrosRestosAPagar(params, parametros);

        List<EmpenhoRestosAPagarDTO> restosAPagar = datasourceWrapper.getJdbcTemplate().query(query,
                parametros, new RalronexBeanPropertyRowMapper<>(EmpenhoRestosAPagarDTO.class));
        // The count runs on sql, which holds the filters but neither ordering nor pagination,
        // giving the total across all pages.
        return new PageImpl<>(restosAPagar, pageable, getCountQuery(sql, parametros));
    }

}
