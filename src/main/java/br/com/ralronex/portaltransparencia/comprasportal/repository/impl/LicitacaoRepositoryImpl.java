/*
 * Reads procurement (licitação) data for the transparency portal through named-parameter JDBC:
 * each finder loads SQL text from a classpath resource, may append AND filters or swap schema
 * placeholder words in that text, and runs it on the template and platform from the datasource
 * wrapper. Most results go through row mappers into DTOs, while the participant-history lookup
 * builds its DTOs by hand from row maps. The two paged finders run a row query with ordering and
 * pagination, then a separate count over the same filters, and wrap both in a PageImpl. Cotações
 * and recursos run one extra file-list query per parent row.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPortalDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AtaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CertidaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CotacaoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CotacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoSeiDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.MidiaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ParecerDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PrecoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PublicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.IntegradoComUnicoService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class LicitacaoRepositoryImpl implements LicitacaoRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(LicitacaoRepositoryImpl.class);
    /**
     * Classpath locations of the SQL texts read on every call by FileUtils.readResourceAsString;
     * the finders build on this text, so the filters they append must match the aliases used in
     * these files (L, CL, PD, P).
     */
    private static final String LICITACOES = "db/sql/compras/licitacoes.sql";
    private static final String LICITACOES_COUNT = "db/sql/compras/licitacoes_count.sql";
    private static final String LICITACAO = "db/sql/compras/licitacao.sql";
    private static final String PARECERES = "db/sql/compras/pareceres.sql";
    private static final String COTACOES = "db/sql/compras/cotacoes.sql";
    private static final String MIDIAS = "db/sql/compras/midias.sql";
    private static final String PUBLICACOES = "db/sql/compras/publicacoes.sql";
    private static final String PUBLICACOES_UNICO = "db/sql/compras/publicacoes_unico.sql";
    private static final String ATASLICITACAO = "db/sql/compras/atasLicitacao.sql";
    private static final String ATASREGISTROPRECO = "db/sql/compras/atasRegistroPreco.sql";
    private static final String ATASSESSAOPREGAO = "db/sql/compras/atasSessaoPregao.sql";
    private static final String CERTIDOES = "db/sql/compras/certidoes.sql";
    private static final String PRECOS = "db/sql/compras/precos.sql";
    private static final String ULTIMA_ATUALIZACAO = "db/sql/compras/ultimaAtualizacaoLicitacao.sql";
    private static final String RECURSOS = "db/sql/compras/recursos.sql";
    private static final String RECURSOARQUIVOS = "db/sql/compras/recursoArquivos.sql";
    private static final String LISTAARQUIVOS = "db/sql/compras/listaArquivos.sql";
    private static final String NUMEROSEI = "db/sql/compras/numeroSei.sql";
    private static final String PARTICIPANTES = "db/sql/compras/participantes.sql";
    private static final String PARTICIPANTE_LICITACOES = "db/sql/compras/participanteLicitacoes.sql";

 
    /**
     * Supplies both the named-parameter JDBC template and the platform value that the SQL helpers
     * use to choose dialect-specific filtering and pagination.
     */
    private final DatasourceWrapper datasourceWrapper;
    private final PortalParametroRepository portalparametrorepository;
    private final IntegradoComUnicoService integradoComUnicoService;
    private final DBConfigProperties dbConfigProperties;
    /**
     * Placeholder word in the unified-schema publications SQL that findPublicacoes replaces with
     * the configured unified schema name.
     */
    private static final String SCHEMA_UNICO = "schema_unico";

    /**
     * Constructor injection; all four collaborators are kept in final fields and read by the
     * finders without further checks.
     */
    @Autowired
    public LicitacaoRepositoryImpl(DatasourceWrapper datasourceWrapper, PortalParametroRepository portalparametrorepository, 
        IntegradoComUnicoService integradoComUnicoService, DBConfigProperties dbConfigProperties ) {

        this.datasourceWrapper = datasourceWrapper;
        this.portalparametrorepository = portalparametrorepository;
        this.integradoComUnicoService = integradoComUnicoService;
        this.dbConfigProperties = dbConfigProperties;
    }

    /**
     * @see LicitacaoRepository#findLicitacoes(FindLicitacaoParams params, Pageable pageable)
     */
    @Override
    public Page<LicitacaoDTO> findLicitacoes(final FindLicitacaoParams params,
        final Pageable pageable) {

        // Starts with a blank so that each appended fragment, which opens with AND, extends the
        // WHERE clause already present in both the row and count resource texts.
        StringBuilder where = new StringBuilder(" ");

        // The year filter applies only when an exercicio is given and ignoraExercicioLogado is not
        // TRUE; a null flag counts as not ignoring.
        if (Objects.nonNull(params.getExercicio()) && !Boolean.TRUE.equals(params.getIgnoraExercicioLogado())) {
            where.append(" AND L.EXERCICIO = :exercicio ");

            // Global portal parameter (entity and year independent) that also restricts the
            // administrative process year to the same :exercicio bind, so with exercicio 12 both
            // L.EXERCICIO and L.ANOPROCESSOADM must equal 12.
            Boolean filtrarAnoProcessoAdm = SimNao.toBoolean(portalparametrorepository
                .findOneByIdEntidadeAndIdExercicioAndIdId(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO,
                    Parametros.PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL).getValor());
            if(filtrarAnoProcessoAdm) {
                where.append(" AND L.ANOPROCESSOADM = :exercicio ");
            }
        }

        // Open-ended lower bound on the opening date, separate from the closed range below; both
        // may be applied together.
        if (params.getDataAberturaMaior().isPresent()) {
            where.append(" AND L.DATAABERTURA >= :dataAberturaMaior ");
        }

        // The BETWEEN range is added only when both bounds are present; a single bound here adds
        // no filter at all.
        if (params.getDataAberturaInicio().isPresent() && params.getDataAberturaFim().isPresent()) {
            where.append(" AND L.DATAABERTURA BETWEEN :dataAberturaInicio AND :dataAberturaFim");
        }

        // The entity filter needs ignoraEntidadeLogada to be explicitly FALSE, so a null flag
        // leaves results unrestricted by entity even when an entidade is set.
        if (Boolean.FALSE.equals(params.getIgnoraEntidadeLogada()) && Objects.nonNull(params.getEntidade())) {
            where.append(" AND L.ENTIDADE = :entidade ");
        }

        // The count and row queries share the same WHERE text so the total matches the filtered
        // rows; only the row query later gets ordering and pagination.
        String sqlCount = new StringBuilder(
            FileUtils.readResourceAsString(LICITACOES_COUNT))
            .append(where).toString();
        String sql = new StringBuilder(
            FileUtils.readResourceAsString(LICITACOES))
            .append(where).toString();
        // Further request filters are added by the params object, with platform-specific syntax;
        // the same call is repeated on the count text below so both stay in step.
        StringBuilder query = params.filtrosLicitacao(sql, this.datasourceWrapper.getPlatform());

        // Opening date then licitation number, both descending, is the fallback order handed to
        // the helper alongside the pageable's own sort.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), " ORDER BY L.DATAABERTURA DESC, L.NUMEROLICITACAO DESC ");
        sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, this.datasourceWrapper.getPlatform());

        consoleLogger(params, sql);
        // The bind values come from params.toJdbcParameter(), which must supply every named
        // parameter referenced by the fragments appended above.
        List<LicitacaoDTO> licitacoes = this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(LicitacaoDTO.class));

        StringBuilder queryCount = params.filtrosLicitacao(sqlCount, this.datasourceWrapper.getPlatform());
        // The count query has no ordering or paging, so the total covers all matching rows, which
        // PageImpl needs to compute the page count.
        Long total = this.datasourceWrapper.getJdbcTemplate()
            .queryForObject(queryCount.toString(), params.toJdbcParameter(), Long.class);

        return new PageImpl<>(licitacoes, pageable, total);
    }

    /**
     * Exibe o SQl no console para debug
     *
     * @param params Parâmetros da consulta
     * @param sql Script utilizado na consulta
     */
    private void consoleLogger(final FindLicitacaoParams params, final String sql) {
        // The guard skips building the params string when debug output is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    /**
     * @see LicitacaoRepository#findLicitacao(FindLicitacaoParams params)
     */
    @Override
    public LicitacaoDTO findLicitacao(FindLicitacaoParams params) {
        // The base text is extended with AND conditions, so the resource must end in a WHERE
        // clause; the entity condition is always appended in one of its two forms.
        String sql = FileUtils.readResourceAsString(LICITACAO);

        // Per-entity and per-year parameter; when set, a licitação may belong to another entity,
        // so the entity may be resolved from the NAD record instead of taken from the request.
        Boolean licitEntidDif = SimNao.toBoolean(portalparametrorepository
            .findOneByIdEntidadeAndIdExercicioAndIdId(params.getEntidade(), params.getExercicio(),
                Parametros.PARAM_LICIT_ENTIDADES_DIFERENTES).getValor());
        if (licitEntidDif) {
            if (params.getAnoNadEmpenho().isPresent()) {
                // With a NAD year present, the entity is read from the clnad row matching the four
                // binds anonadempenho, exercicio, nonadempenho and empenho; if that subquery
                // returns no row the comparison matches nothing.
                sql = sql.concat(" AND L.ENTIDADE = (SELECT n.entidadelicitacao                                "
                    + "FROM ${db.compras.schema}.clnad n                                  WHERE n.exercicio          = :anonadempenho                          "
                    + "AND n.exerciciolicitacao = :exercicio                              AND n.numeronad          = :nonadempenho                           "
                    + "AND n.empenho            = :empenho)      ");
            } else {
                sql = sql.concat(" AND L.ENTIDADE = :entidade ");
            }
        } else {
            sql = sql.concat(" AND L.ENTIDADE = :entidade ");
        }

        // Internal id and public number are independent optional filters; either, both or neither
        // can be applied.
        if (params.getLicitacao().isPresent()) {
            sql = sql.concat(" AND L.LICITACAO = :licitacao ");
        }

        if (params.getNumeroLicitacao().isPresent()) {
            sql = sql.concat(" AND L.NUMEROLICITACAO = :numeroLicitacao ");
        }

        consoleLogger(params, sql);
        // queryForObject requires exactly one row, so a search matching none or several rows fails
        // with a Spring data-access exception instead of returning null.
        return this.datasourceWrapper.getJdbcTemplate().queryForObject(sql, params.toJdbcParameter(),
            new RalronexBeanPropertyRowMapper<>(LicitacaoDTO.class));
    }   

    @Override
    public List<ParecerDTO> findPareceres(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        // The file-storage schema is spliced into the SQL as text, not bound, because schema names
        // cannot be bind parameters.
        String sql = FileUtils.readResourceAsString(PARECERES).replace("schema_eloarquivo", nomeSchemaEloArquivo);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ParecerDTO.class));
    }

    /**
     * @see LicitacaoRepository#findCotacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo)
     */
    @Override
    public List<CotacaoLicitacaoDTO> findCotacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        // Both the quotation query and the per-quotation file query use the same file-storage
        // schema name.
        String sql = FileUtils.readResourceAsString(COTACOES).replace("schema_eloarquivo", nomeSchemaEloArquivo);

        consoleLogger(params, sql);

        // Loaded once before the loop and reused for every quotation's file lookup.
        String sqlArquivos = FileUtils.readResourceAsString(LISTAARQUIVOS).replace("schema_eloarquivo", nomeSchemaEloArquivo);

        List<CotacaoLicitacaoDTO> cotacoes = this.datasourceWrapper.getJdbcTemplate()
                .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(CotacaoLicitacaoDTO.class));

        // One extra query per quotation row, so N quotations cost N+1 round trips.
        cotacoes.forEach(cotacaoLicitacaoDTO -> {

            MapSqlParameterSource paramsWhere = new MapSqlParameterSource();

            // The file key joins entity, year, quotation and supplier; entidade 3, exercicio 12,
            // cotação 45 and pessoa 9 give "C3-12-45-9".
            paramsWhere.addValue("idchave",
                    String.format("C%d-%d-%d-%d", params.getEntidade(), params.getExercicio(), cotacaoLicitacaoDTO.getCotacao(), cotacaoLicitacaoDTO.getPessoa()), Types.VARCHAR);
            // The quotation's file list is replaced by the query result, which is empty when no
            // file carries that key.
            cotacaoLicitacaoDTO.setArquivos(this.datasourceWrapper.getJdbcTemplate()
                .query(sqlArquivos, paramsWhere, new RalronexBeanPropertyRowMapper<>(CotacaoArquivoDTO.class)));
        });

        return cotacoes;
    }

    /**
     * @see LicitacaoRepository#findMidia(FindLicitacaoParams params)
     */
    @Override
    public List<MidiaLicitacaoDTO> findMidia(FindLicitacaoParams params) {
        // Uses Spring's BeanPropertyRowMapper, which matches columns to DTO properties by name.
        final String sql = FileUtils.readResourceAsString(MIDIAS);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
            new BeanPropertyRowMapper<>(MidiaLicitacaoDTO.class));
    }

    /**
     * @see LicitacaoRepository#findSei(FindLicitacaoParams params)
     */
    @Override
    public List<LicitacaoSeiDTO> findSei(FindLicitacaoParams params) {
        String sql = FileUtils.readResourceAsString(NUMEROSEI);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new BeanPropertyRowMapper<>(LicitacaoSeiDTO.class));
    }

    @Override
    public List<PublicacaoLicitacaoDTO> findPublicacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        final StringBuilder query = new StringBuilder();
        // When the unified integration is complete, the unified-schema variant is used, with both
        // the file-storage and unified schema placeholders replaced by configured names; otherwise
        // only the file-storage schema is substituted.
        if (integradoComUnicoService.isIntegradoComUnicoCompleto()) {
            query.append(String.format(FileUtils.readResourceAsString(PUBLICACOES_UNICO))
                .replace("schema_eloarquivo", nomeSchemaEloArquivo)
                .replace(SCHEMA_UNICO, this.dbConfigProperties.getUnico().getSchema())
            );
        } else {
            query.append(FileUtils.readResourceAsString(PUBLICACOES).replace("schema_eloarquivo", nomeSchemaEloArquivo));            
        }

        LOGGER.debug("Query para buscar publicações [{}]", query.toString());
        LOGGER.debug("Parâmetros da query para buscar publicações [{}]", params.toString());

        return this.datasourceWrapper.getJdbcTemplate()
            .query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PublicacaoLicitacaoDTO.class));
    }

    /**
     * @see LicitacaoRepository#findAtasRegistroPreco(FindLicitacaoParams params, String nomeSchemaEloArquivo)
     */
    @Override
    public List<AtaLicitacaoDTO> findAtasRegistroPreco(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        // Same pattern as the other attachment finders: schema text substitution, then a query
        // bound from the request params.
        final String sql = FileUtils.readResourceAsString(ATASREGISTROPRECO)
            .replaceAll("schema_eloarquivo", nomeSchemaEloArquivo);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AtaLicitacaoDTO.class));
    }

    /**
     * @see LicitacaoRepository#findAtasLicitacao(FindLicitacaoParams params, String nomeSchemaEloArquivo)
     */
    @Override
    public List<AtaLicitacaoDTO> findAtasLicitacao(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        final String sql = FileUtils.readResourceAsString(ATASLICITACAO)
            .replaceAll("schema_eloarquivo", nomeSchemaEloArquivo);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AtaLicitacaoDTO.class));
    }

    /**
     * @see LicitacaoRepository#findAtasSessaoPregao(FindLicitacaoParams params, String nomeSchemaEloArquivo)
     */
    @Override
    public List<AtaLicitacaoDTO> findAtasSessaoPregao(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        final String sql = FileUtils.readResourceAsString(ATASSESSAOPREGAO)
            .replaceAll("schema_eloarquivo", nomeSchemaEloArquivo);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AtaLicitacaoDTO.class));
    }

    /**
     * @see LicitacaoRepository#findCertidoes(FindLicitacaoParams params, String nomeSchemaEloArquivo)
     */
    @Override
    public List<CertidaoLicitacaoDTO> findCertidoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        String sql = FileUtils.readResourceAsString(CERTIDOES).replace("schema_eloarquivo", nomeSchemaEloArquivo);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(CertidaoLicitacaoDTO.class));
    }

    /**
     * @see LicitacaoRepository#findPrecos(FindLicitacaoParams params, String nomeSchemaEloArquivo)
     */
    @Override
    public List<PrecoLicitacaoDTO> findPrecos(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        String sql = FileUtils.readResourceAsString(PRECOS).replace("schema_eloarquivo", nomeSchemaEloArquivo);

        consoleLogger(params, sql);
        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PrecoLicitacaoDTO.class));
    }

    /**
     * @see LicitacaoRepository#findRecursos(FindLicitacaoParams params, String nomeSchemaEloArquivo)
     */
    @Override
    public List<RecursoLicitacaoDTO> findRecursos(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        // Unlike the other attachment queries, the appeals query itself needs no schema
        // substitution; only the per-appeal file query does.
        final String sql = FileUtils.readResourceAsString(RECURSOS);

        final String sqlArquivos = FileUtils.readResourceAsString(RECURSOARQUIVOS).replace("schema_eloarquivo", nomeSchemaEloArquivo);

        List<RecursoLicitacaoDTO> recursos = this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RecursoLicitacaoDTO.class));

        // One file query per appeal, so the total cost grows with the number of appeals returned.
        for (RecursoLicitacaoDTO recurso : recursos) {

            MapSqlParameterSource paramsWhere = new MapSqlParameterSource();

            // The file key is the appeal id with an R prefix; id 17 gives "R17".
            paramsWhere.addValue("idchave", String.format("R%s", recurso.getId()), Types.VARCHAR);
            // Files are appended to the list the DTO already holds, so getArquivos must return a
            // non-null mutable list.
            recurso.getArquivos().addAll(this.datasourceWrapper.getJdbcTemplate()
                .query(sqlArquivos, paramsWhere, new RalronexBeanPropertyRowMapper<>(RecursoArquivoDTO.class)));
        }

        return recursos;
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        // No extra filters or logging; the bind values come entirely from the year params.
        String sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);

        return this.datasourceWrapper.getJdbcTemplate()
            .query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
    }

    @Override
    public List<LicitacaoParticipanteDTO> findAllByLicitacao(FindLicitacaoParams params) {
        // Participants of one licitação, narrowed by internal id and type when present; the
        // resource text must already end in a WHERE clause for these ANDs.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(PARTICIPANTES));
        
        params.getLicitacao().ifPresent(numero -> query.append(" AND CL.LICITACAO = :licitacao "));
        params.getTipoLicitacao().ifPresent(tipo -> query.append(" AND CL.TIPOLICITACAO = :tipoLicitacao "));

        return this.datasourceWrapper.getJdbcTemplate()
                .query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(LicitacaoParticipanteDTO.class));
    }

    @Override
    public Page<LicitacaoParticipanteDTO> findAllParticipantes(FindLicitacaoParticipanteParamsDTO params, Pageable pageable) {
        // The same participants SQL as above, but filtered by the optional fields of the search
        // DTO and paged.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(PARTICIPANTES));

        // Only the filters actually appended put a key in this map, so each named parameter
        // referenced in the query has a matching value.
        Map<String, Object> paramsQuery = new HashMap<>();

        if (params.getNumeroLicitacao() != null) {
            // The number is cast to NUMERIC(10,0) in SQL so the bound value compares as a number
            // against the column.
            query.append(" AND CL.NUMEROLICITACAO = CAST(:numeroLicitacao AS NUMERIC(10,0)) ");
            paramsQuery.put("numeroLicitacao", params.getNumeroLicitacao());
        }
        if (params.getEntidade() != null) {
            query.append(" AND PD.ENTIDADE = :entidade ");
            paramsQuery.put("entidade", params.getEntidade());
        }
        if (params.getExercicio() != null) {
            query.append(" AND PD.EXERCICIO = :exercicio ");
            paramsQuery.put("exercicio", params.getExercicio());
        }
        // Text filters are substring and case-insensitive: UPPER is applied to both sides and the
        // value is wrapped in %, so cpfcnpj "123" becomes "%123%" and matches any document
        // containing 123.
        if (params.getCpfcnpj() != null) {
            query.append(" AND UPPER(P.CNPJ_CPF) LIKE UPPER(:fornecedor_cnpjCpf) ");
            paramsQuery.put("fornecedor_cnpjCpf", "%"+ params.getCpfcnpj() +"%");
        }
        if (params.getNomeFantasia() != null) {
            query.append(" AND  UPPER(P.NOMEFANTASIA) LIKE UPPER(:fornecedor_nomeFantasia) ");
            paramsQuery.put("fornecedor_nomeFantasia", "%"+params.getNomeFantasia()+"%");
        }
        if (params.getRazaoSocial() != null) {
            query.append(" AND  UPPER(P.NOME) LIKE  UPPER(:fornecedor_nome) ");
            paramsQuery.put("fornecedor_nome", "%"+params.getRazaoSocial()+"%");
        }

        // Supplier name is the fallback order handed to the helper alongside the pageable's own
        // sort.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), "ORDER BY P.NOME");
        String paginatedSql = SqlUtils.aplicaPaginacao(pageable, queryOrder, this.datasourceWrapper.getPlatform());

        List<LicitacaoParticipanteDTO> participantes = this.datasourceWrapper.getJdbcTemplate()
                .query(paginatedSql, paramsQuery, new RalronexBeanPropertyRowMapper<>(LicitacaoParticipanteDTO.class));

        // The count wraps the ordered but unpaged text, so the total spans every matching
        // participant rather than just the current page.
        Long total = this.datasourceWrapper.getJdbcTemplate()
                .queryForObject(getSqlCount(queryOrder), paramsQuery, Long.class);

        return new PageImpl<>(participantes, pageable, total);
    }

    private String getSqlCount(String sql) {
        // Wrapping the query as a subselect lets the count work for any text, including one with
        // an ORDER BY; "SELECT ... ORDER BY P.NOME" becomes "SELECT COUNT(1) TOTAL FROM (SELECT
        // ... ORDER BY P.NOME) T".
        return "SELECT COUNT(1) TOTAL FROM (" + sql + ") T";
    }

    private static void replaceIfPresent(Map<String, Object> params, String fromKey, String toKey) {
        if (params.containsKey(fromKey)) {
            params.putIfAbsent(toKey, params.get(fromKey));
            params.remove(fromKey);
        }
    }

    @Override
    public LicitacaoParticipanteDTO findAllLicitacoesByParticipante(Long participante, Long entidade, Long exercicio) {
        String sql = FileUtils.readResourceAsString(PARTICIPANTE_LICITACOES);
        Map<String, Object> params = new HashMap<>();
        params.put("pessoa", participante);
        params.put("entidade", entidade);
        params.put("exercicio", exercicio);

        // Raw row maps are read instead of a row mapper because one participant header and many
        // licitação rows come from the same result set.
        List<Map<String, Object>> results = datasourceWrapper.getJdbcTemplate().queryForList(sql, params);
        // With no rows, an empty DTO is returned rather than null, so callers get no supplier data
        // and no licitação list.
        if (results.isEmpty()) {
            return new LicitacaoParticipanteDTO();
        }

        // Supplier fields are read from the first row only; the loop below then turns every row,
        // the first included, into one licitação entry.
        LicitacaoParticipanteDTO participanteDTO = getLicitacaoParticipanteDTO(results);
        List<LicitacaoPortalDTO> licitacoes = new ArrayList<>();

        for (Map<String, Object> result : results) {
            LicitacaoPortalDTO licitacaoDTO = new LicitacaoPortalDTO();
            
            licitacaoDTO.setModalidade((String) result.get("MODALIDADE"));
            // Numeric columns go through toString and Long.parseLong, so the JDBC driver's numeric
            // type does not matter as long as its text is a plain integer.
            licitacaoDTO.setLicitacao(Long.parseLong(result.get("LICITACAO").toString()));
            licitacaoDTO.setExercicio(Long.parseLong(result.get("EXERCICIO").toString()));
            licitacaoDTO.setTipoLicitacao(Long.parseLong(result.get("TIPOLICITACAO").toString()));
            licitacaoDTO.setNumeroLicitacao(Long.parseLong(result.get("NUMEROLICITACAO").toString()));
            
            // The opening date is optional: a null timestamp leaves the DTO's date unset,
            // otherwise only the date part is kept.
            Timestamp ts = (Timestamp) result.get("DATAABERTURA");
            if (ts != null) {
                licitacaoDTO.setDataAbertura(ts.toLocalDateTime().toLocalDate());
            }
            
            licitacoes.add(licitacaoDTO);
        }

        // The list is set even when it holds a single entry, so the returned DTO always carries
        // the licitações found for this participant.
        participanteDTO.setLicitacoes(licitacoes);

        return participanteDTO;
    }

    private LicitacaoParticipanteDTO getLicitacaoParticipanteDTO(final List<Map<String, Object>> results) {
        // Callers must pass a non-empty list; findAllLicitacoesByParticipante ensures this by
        // returning early on empty results.
        final Map<String, Object> first = results.get(0);
        LicitacaoParticipanteDTO participanteDTO = new LicitacaoParticipanteDTO();
        // Column NOME fills the corporate name and CNPJ_CPF the document number; the cast assumes
        // these columns come back as strings.
        participanteDTO.setRazaoSocial((String) first.get("NOME"));
        participanteDTO.setNomeFantasia((String) first.get("NOMEFANTASIA"));
        participanteDTO.setCnpj((String) first.get("CNPJ_CPF"));

        return participanteDTO;
    }
}
