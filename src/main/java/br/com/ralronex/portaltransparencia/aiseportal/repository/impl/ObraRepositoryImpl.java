/*
 * Reads obra data from the AISE database with named-parameter JDBC queries, most of them loaded
 * from SQL resource files and bound through `params.toJdbcParameter()`. `findObras` assembles its
 * query in layers: the base SQL, then one AND fragment for each filter that is present, then an
 * optional TCE-link restriction. From that text it derives both a count query and an ordered,
 * paged query. `findEmpenhos` instead goes through the JPA `EmpenhoRepository`, using a
 * specification built from an RSQL string. Several lookups pass the params to
 * `entidadeAiseService.setCodigoEntidadeAiseObras` before converting them to JDBC parameters, so
 * that call has to come first.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.rsql.RsqlUtils;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.ObraAcompanhamentoImagem;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.MedicaoObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraFontesRescursosPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraImovelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraOrdemServicoArquivoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObrasResponsavelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PlanilhaObraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ObraRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.EmpenhoToObraEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmpenhoRepository;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.EntityManager;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class ObraRepositoryImpl implements ObraRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(ObraRepositoryImpl.class);
    private static final String OBRAS_ORDEM_SERVICO_ARQUIVO = "db/sql/aise/obras_ordem_servico_arquivo.sql";
    private static final String OBRAS = "db/sql/aise/obras.sql";
    private static final String OBRA = "db/sql/aise/obra.sql";
    private static final String MEDICOES = "db/sql/aise/medicoes.sql";
    private static final String PLANILHAS = "db/sql/aise/planilhas.sql";
    private static final String ULTIMA_ATUALIZACAO = "db/sql/aise/ultimaAtualizacaoObra.sql";

    /**
     * This placeholder text is written into query strings exactly as it stands; nothing in this
     * class replaces it.
     */
    private static final String DB_AISE_SCHEMA = "${db.aise.schema}";

    private final EntidadeAiseService entidadeAiseService;
    private final DatasourceWrapper datasourceWrapper;
    private final EmpenhoRepository empenhoRepository;
    private final EntityManager em;
	private final PortalParametroRepository portalParametroRepository;


    @Autowired
    public ObraRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeService, EmpenhoRepository empenhoRepository, EntityManager em, PortalParametroRepository portalParametroRepository) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeAiseService = entidadeService;
        this.empenhoRepository = empenhoRepository;
        this.em = em;
		this.portalParametroRepository = portalParametroRepository;
    }

    @Override
    public Page<ObraDTO> findObras(FindObraParams params, Pageable pageable)  {
        entidadeAiseService.setCodigoEntidadeAiseObras(params);
        // The fragments this class writes all start with AND, so the base query from the resource
        // file must already end inside a WHERE clause.
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(OBRAS));
        sql.append(getSqlComplementar(params));
        
        // Obras without a TCE link are shown only when this parameter exists for the entity and
        // exercise and its value converts to true. A missing parameter, or a value that converts
        // to false, adds the `VINCULADOTCE = 'S'` restriction. `SimNao.toBoolean` is given FALSE
        // as its fallback.
        PortalParametroContabil parametro = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(params.getEntidade(), params.getExercicio(), Parametros.PARAM_EXIBE_OBRAS_SEM_VINCULO_TCE);
        if(parametro == null || Boolean.FALSE.equals(SimNao.toBoolean(parametro.getValor(), Boolean.FALSE))) {
        	sql.append(" AND A.VINCULADOTCE = 'S' "); 
        }
        
        // The count wraps the filtered SQL before ordering and paging are applied, so it counts
        // every match. For example, with 45 matches and a page size of 10, the count is 45 while
        // the page query returns 10 rows.
        String sqlCount = String.format("SELECT COUNT(*) FROM (%s) QTD", sql);
        // `ORDER BY A.DATAINICIO DESC` is passed as the fallback ordering for when the pageable
        // does not decide the order.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), "ORDER BY A.DATAINICIO DESC");
        // Paging syntax is chosen by the datasource's platform, so the same text works across
        // supported databases.
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        // One parameter source is built and shared by the page query and the count query, so both
        // bind the same filter values.
        MapSqlParameterSource parameter = params.toJdbcParameter();
        List<ObraDTO> obras = datasourceWrapper.getJdbcTemplate().query(query, parameter,
                new RalronexBeanPropertyRowMapper<>(ObraDTO.class));
        ObraDTO.setFieldsDisplay(obras);
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount, parameter, Long.class);
        // A null count result is reported as 0 elements.
        return new PageImpl<>(obras, pageable, Optional.ofNullable(total).orElse(0L));
    }

    /**
     * Builds the optional filter fragments in a fixed order, each one added only when its filter
     * value is present. The TCE restriction is not part of this; `findObras` appends it
     * afterwards. The method is protected, so a subclass can change which conditions are added.
     */
    protected String getSqlComplementar (FindObraParams params) {
        StringBuilder sqlComplementar = new StringBuilder();

        addWhereExercicio(params, sqlComplementar);
        addWhereDescricaoBem(params, sqlComplementar);
        addWhereDescricaoObra(params, sqlComplementar);
        addWhereSituacao(params, sqlComplementar);
        addWhereEmpresa(params, sqlComplementar);
        addWhereNumeroIntervencao(params, sqlComplementar);

        addWhereDataParalisacaoInicio(params, sqlComplementar);
        addWhereDataReinicioInicio(params, sqlComplementar);

        addWhereDataParalisacaoFim(params, sqlComplementar);
        addWhereDataReinicioFim(params, sqlComplementar);

        return sqlComplementar.toString();
    }

    private void addWhereExercicio(FindObraParams params, StringBuilder sqlComplementar) {
        // The exercise filter compares it with the year extracted from `A.DATAINICIO`, not with a
        // stored exercise column.
        Optional.ofNullable(params.getExercicio()).ifPresent(exercicio -> sqlComplementar.append(" AND EXTRACT(YEAR FROM A.DATAINICIO) = :exercicio "));
    }

    private void addWhereDescricaoObra(FindObraParams params, StringBuilder sqlComplementar) {
        // The LIKE fragment is produced by `SqlUtils.andLike` from the schema placeholder, the
        // column and the filter text.
        params.getDescricaoObra().ifPresent(i -> sqlComplementar.append(
                SqlUtils.andLike(DB_AISE_SCHEMA, "A.DESCRICAO", params.getDescricaoObra().get())));
    }

    private void addWhereSituacao(FindObraParams params, StringBuilder sqlComplementar) {
        params.getSituacao().ifPresent(item -> sqlComplementar.append(" AND A.IDTIPOACOMPANHAMENTO = :situacao "));
    }

    private void addWhereDescricaoBem(FindObraParams params, StringBuilder sqlComplementar) {
        params.getDescricaoBem().ifPresent(i -> sqlComplementar.append(
                SqlUtils.andLike(DB_AISE_SCHEMA, "A.BEMPROPRIO", params.getDescricaoBem().get())));
    }

    private void addWhereEmpresa(FindObraParams params, StringBuilder sqlComplementar) {
        params.getEmpresa().ifPresent(i -> sqlComplementar.append(
                SqlUtils.andLike(DB_AISE_SCHEMA, "P.NOME", params.getEmpresa().get())));
    }

    private void addWhereNumeroIntervencao(FindObraParams params, StringBuilder sqlComplementar) {
        // The order-of-service id is a plain nullable value rather than an Optional, so it is
        // wrapped here before being tested.
        Optional.ofNullable(params.getIdOrdemServico()).ifPresent(i ->
                sqlComplementar.append(" AND A.ORDEMSERVICO = :idOrdemServico "));
    }

    private void addWhereDataParalisacaoInicio(FindObraParams params, StringBuilder sqlComplementar) {
        // Paralisação bounds apply to `D.DATA` and reinício bounds apply to
        // `D.DATAPREVISTAREINICIO`. Both the start bound and the end bound are inclusive.
        params.getDataParalisacaoInicio().ifPresent(item ->
                sqlComplementar.append(" AND D.DATA >= :acompDataInicio "));
    }

    private void addWhereDataReinicioInicio(FindObraParams params, StringBuilder sqlComplementar) {
        params.getDataReinicioInicio().ifPresent(item ->
                sqlComplementar.append(" AND D.DATAPREVISTAREINICIO >= :acompDataReinicioInicio "));
    }

    private void addWhereDataParalisacaoFim(FindObraParams params, StringBuilder sqlComplementar) {
        params.getDataParalisacaoFim().ifPresent(item ->
                sqlComplementar.append(" AND D.DATA <= :acompDataFim "));
    }

    private void addWhereDataReinicioFim(FindObraParams params, StringBuilder sqlComplementar) {
        params.getDataReinicioFim().ifPresent(item ->
                sqlComplementar.append(" AND D.DATAPREVISTAREINICIO <= :acompDataReinicioFim "));
    }

    @Override
    public ObraDTO findObra(FindObraParams params) {
        entidadeAiseService.setCodigoEntidadeAiseObras(params);
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(OBRA));
        // The query and the params are logged only when debug logging is enabled.
        consoleLogger(params, query);
        // Spring's `queryForObject` throws when the query returns no row or more than one row, so
        // a missing obra surfaces as an exception rather than null.
        return datasourceWrapper.getJdbcTemplate().queryForObject(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ObraDTO.class));
    }

    @Override
    public List<ObraOrdemServicoArquivoDTO> findObraServicoArquivos(FindObraParams params) {
        // No entity code is set here; the params are bound as received.
        String query = FileUtils.readResourceAsString(OBRAS_ORDEM_SERVICO_ARQUIVO);
        return datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ObraOrdemServicoArquivoDTO.class));
    }

    @Override
    public List<MedicaoObraDTO> findMedicoes(FindObraParams params) {
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(MEDICOES));
        consoleLogger(params, query);
        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(MedicaoObraDTO.class));
    }

    @Override
    public List<PlanilhaObraDTO> findPlanilhas(FindObraParams params) {
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(PLANILHAS));
        // The ordering uses the `OSP` alias, which must be defined by the planilhas SQL file, and
        // it is appended after that file's text.
        query.append("ORDER BY OSP.SEQUENCIA");
        consoleLogger(params, query);
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(PlanilhaObraDTO.class));
    }

    @Override
    public List<ObraAcompanhamentoImagem> findArquivosMedicao(FindObraParams params) {
        // The query is built inline and binds `exercicioMedicao` and `sequencia`, so
        // `toJdbcParameter()` must supply those names as well as `entidade` and `idOrdemServico`.
        StringBuilder query = new StringBuilder();
        query.append(" select * from ");
        query.append(DB_AISE_SCHEMA).append(".OBRAACOMPANHAMENTOIMAGEM ");

        query.append(" where entidade = :entidade ");
        query.append("   and exercicio = :exercicioMedicao ");
        query.append("   and idOrdemServico = :idOrdemServico ");
        query.append("   and acompanhamento = :sequencia ");
        consoleLogger(params, query);
        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ObraAcompanhamentoImagem.class));
    }

    /**
     * Writes the query text and `params.toString()` at debug level, skipping both conversions when
     * debug is off.
     */
    private void consoleLogger(FindObraParams params, StringBuilder query) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(query.toString());
            LOGGER.debug(params.toString());
        }
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindObraParams params) {
        String sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);
        // The entity code is set after the SQL is read but before `toJdbcParameter()` is called,
        // which is the order that matters for binding.
        entidadeAiseService.setCodigoEntidadeAiseObras(params);
        return datasourceWrapper.getJdbcTemplate().query(sql,
                params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
    }

    @Override
    public List<ObraEmpenhoPortalDTO> findEmpenhos(FindObraParams params) {
        // Entity, order of service and `exercicioObra` are all required; because `exercicioObra`
        // is an Optional, an empty one is rejected along with null values.
        if (params.getEntidade() == null || params.getIdOrdemServico() == null || params.getExercicioObra().isEmpty()) {
            throw new IllegalArgumentException("Parâmetros inválidos da obra.");
        }

        // Builds an RSQL filter over `Empenho` fields. For example, entity 7, `exercicioObra` 21
        // and order of service 15 give `id.entidade==7 and exercicioObra==21 and idOrdemObra==15`.
        String search = "id.entidade==".concat(params.getEntidade().toString());
        search = search.concat(" and exercicioObra==").concat(params.getExercicioObra().orElse(0L).toString());
        search = search.concat(" and idOrdemObra==").concat(params.getIdOrdemServico().toString());
        // Wrapping the parsed specification twice in `Specification.where` leaves it unchanged.
        Specification<Empenho> specification = Specification.where(Specification
                .where(RsqlUtils.createSpecFrom(em, search)));
        // Every matching `Empenho` is loaded without paging and converted one at a time by a
        // single `EmpenhoToObraEmpenhoPortalDTO` instance. The casts turn the raw stream back into
        // the typed list.
        Stream stream = empenhoRepository.findAll(specification).stream();
        EmpenhoToObraEmpenhoPortalDTO dto = new EmpenhoToObraEmpenhoPortalDTO();
        return ((List<ObraEmpenhoPortalDTO>) stream.map((Function<Empenho, ObraEmpenhoPortalDTO>) empenho -> dto.apply(empenho))
                .collect(Collectors.toList()));
    }

    @Override
    public List<ObraFontesRescursosPortalDTO> findFontesRescurso(FindObraParams params) {
        return null;
    }

    @Override
    public List<ObrasResponsavelDTO> findResponsaveis(FindObraParams params) {
        return null;
    }

    @Override
    public List<ObraImovelDTO> findImoveis(FindObraParams params) {
        throw new NotImplementedException("Não é possível obter imóveis para obras no Portal Transparência");
    }
}
