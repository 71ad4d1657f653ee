/*
 * Reads tender (licitação) data for the transparency portal by loading SQL text from classpath
 * resources, appending WHERE fragments chosen from the request parameters, and running it through
 * the JdbcTemplate of the injected DatasourceWrapper. Portal parameters from
 * PortalParametroRepository decide which filters apply to the tender list and to single-tender
 * lookups. Listing methods build one SQL body and reuse it for a page query and for a count query,
 * then combine both into a Spring Page. Child lists such as quotations and appeals are read with
 * one query per parent row to attach their files.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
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
import br.com.ralronex.portaltransparencia.utils.RsqlToJdbcParams;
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
     * Classpath locations of the SQL templates; each method reads its file again on every call
     * through FileUtils.readResourceAsString, and the fragments appended later assume each
     * template already ends inside a WHERE clause.
     */
    private static final String LICITACOES = "db/sql/compras/licitacoes.sql";
    private static final String LICITACOES_COUNT = "db/sql/compras/licitacoes_count.sql";
    private static final String LICITACAO = "db/sql/compras/licitacao.sql";
    private static final String PARECERES = "db/sql/compras/pareceres.sql";
    private static final String COTACOES = "db/sql/compras/cotacoes.sql";
    private static final String MIDIAS = "db/sql/compras/midias.sql";
    private static final String PUBLICACOES = "db/sql/compras/publicacoes.sql";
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
     * Source of the JdbcTemplate used for every query and of the database platform passed to
     * filtering and pagination helpers.
     */
    private final DatasourceWrapper datasourceWrapper;

    /**
     * Looked up for the flags that toggle process-year filtering in findLicitacoes and entity
     * resolution in findLicitacao.
     */
    private final PortalParametroRepository portalparametrorepository;

    @Autowired
    public LicitacaoRepositoryImpl(DatasourceWrapper datasourceWrapper, PortalParametroRepository portalparametrorepository) {
        this.datasourceWrapper = datasourceWrapper;
        this.portalparametrorepository = portalparametrorepository;
    }

    @Override
    public Page<LicitacaoDTO> findLicitacoes(FindLicitacaoParams params, Pageable pageable) {
        // The same WHERE suffix is appended to both the list and the count template, so the page
        // contents and the reported total always share these filters.
        var where = new StringBuilder(" ");
        // A null ignoraExercicioLogado is treated like false, so the year filter applies unless
        // the caller explicitly opts out.
        if(Objects.isNull(params.getIgnoraExercicioLogado()) || !params.getIgnoraExercicioLogado()){
            where.append(" AND L.EXERCICIO = :exercicio ");
            // The parameter is read with the entity-independent and year-independent keys, so one
            // global setting controls this for every entity; its stored value is turned into a
            // boolean by SimNao.toBoolean.
            var parametroFiltroProcessoAdministrativo = SimNao.toBoolean(portalparametrorepository.findOneByIdEntidadeAndIdExercicioAndIdId(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL).getValor());
            if (parametroFiltroProcessoAdministrativo) {
                where.append(" AND L.ANOPROCESSOADM = :exercicio ");
            }
        }

        if(params.getDataAberturaMaior().isPresent()){
            where.append(" AND L.DATAABERTURA >= :dataAberturaMaior ");
        }

        // Both bounds must be present; with only one of them no range filter is added at all.
        if(params.getDataAberturaInicio().isPresent() && params.getDataAberturaFim().isPresent()){
            where.append(" AND L.DATAABERTURA BETWEEN :dataAberturaInicio AND :dataAberturaFim");
        }

        // Unlike the year check above, a null ignoraEntidadeLogada here skips the entity filter,
        // because only an explicit false passes Boolean.FALSE.equals.
        if (Boolean.FALSE.equals(params.getIgnoraEntidadeLogada()) && Objects.nonNull(params.getEntidade())) {
            where.append(" AND L.ENTIDADE = :entidade ");
        }

        String sqlCount = new StringBuilder(FileUtils.readResourceAsString(LICITACOES_COUNT)).append(where).toString();
        String sql = new StringBuilder(FileUtils.readResourceAsString(LICITACOES)).append(where).toString();

        // The list SQL goes through params.filtrosLicitacao for the platform first; ordering and
        // pagination are added only afterwards, so those clauses stay at the end of the statement.
        StringBuilder query = params.filtrosLicitacao(sql, datasourceWrapper.getPlatform());
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), " ORDER BY L.DATAABERTURA DESC, L.NUMEROLICITACAO DESC ");
        sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

        consoleLogger(params, sql);

        List<LicitacaoDTO> licitacoes = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(LicitacaoDTO.class));

        // The count SQL gets the same filtrosLicitacao treatment but no ordering or paging, so
        // total reflects every matching row rather than the current page.
        StringBuilder queryCount = params.filtrosLicitacao(sqlCount, datasourceWrapper.getPlatform());
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), params.toJdbcParameter(), Long.class);
        return new PageImpl<>(licitacoes, pageable, total);
    }

    /**
     * Writes the final SQL and the parameter object only when debug logging is enabled, so
     * building the log text costs nothing otherwise.
     */
    private void consoleLogger(FindLicitacaoParams params, String sql) {
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    @Override
    public LicitacaoDTO findLicitacao(FindLicitacaoParams params) {
        String sql = FileUtils.readResourceAsString(LICITACAO);

        // Unlike findLicitacoes, this flag is looked up for the caller's own entity and year.
        boolean permiteEntidadesDiferentes = SimNao.toBoolean(portalparametrorepository.findOneByIdEntidadeAndIdExercicioAndIdId(params.getEntidade(), params.getExercicio(), Parametros.PARAM_LICIT_ENTIDADES_DIFERENTES).getValor());

        if (permiteEntidadesDiferentes) {

            // When cross-entity tenders are allowed and an NAD year is supplied, the owning entity
            // comes from the clnad row matching the NAD year, tender year, NAD number and
            // commitment, instead of from the caller's entity; every other path filters by
            // :entidade.
            if(params.getAnoNadEmpenho().isPresent()){
                sql = sql.concat(" AND L.ENTIDADE = (SELECT n.entidadelicitacao " +
                            "                               FROM ${db.compras.schema}.clnad n " +
                            "                                 WHERE n.exercicio          = :anonadempenho " +
                            "                         AND n.exerciciolicitacao = :exercicio " +
                            "                             AND n.numeronad          = :nonadempenho " +
                            "                          AND n.empenho            = :empenho) ");
            } else {
                sql = sql.concat(" AND L.ENTIDADE = :entidade ");
            }

        } else {
            sql = sql.concat(" AND L.ENTIDADE = :entidade ");
        }

        // Optional narrowing by tender id and by tender number; both may apply together.
        if(params.getLicitacao().isPresent()){
            sql = sql.concat(" AND L.LICITACAO = :licitacao ");
        }

        if(params.getNumeroLicitacao().isPresent()){
            sql = sql.concat(" AND L.NUMEROLICITACAO = :numeroLicitacao ");
        }

        consoleLogger(params, sql);

        // queryForObject from Spring requires exactly one row: no match raises
        // EmptyResultDataAccessException and several matches raise
        // IncorrectResultSizeDataAccessException, so the filters above must identify one tender.
        return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(LicitacaoDTO.class));
    }

    @Override
    public List<ParecerDTO> findPareceres(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        // String.replace substitutes the literal placeholder schema_eloarquivo with the given
        // schema name everywhere in the text.
        var sql = FileUtils.readResourceAsString(PARECERES).replace("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ParecerDTO.class));
    }

    @Override
    public List<CotacaoLicitacaoDTO> findCotacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        var sql = FileUtils.readResourceAsString(COTACOES).replace("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        // The file-list SQL is read once before the loop and reused for every quotation.
        var sqlArquivos = FileUtils.readResourceAsString(LISTAARQUIVOS).replace("schema_eloarquivo",nomeSchemaEloArquivo);
        List<CotacaoLicitacaoDTO> cotacoes = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(CotacaoLicitacaoDTO.class));

        // Issues one extra query per quotation, so the number of round trips grows with the number
        // of quotations returned.
        cotacoes.forEach(cotacaoLicitacaoDTO -> {
            var paramsWhere = new MapSqlParameterSource();
            // The file key combines entity, year, quotation and supplier; for example entity 1,
            // year 7, quotation 15 and supplier 300 give "C1-7-15-300".
            paramsWhere.addValue("idchave", String.format("C%d-%d-%d-%d", params.getEntidade(), params.getExercicio(), cotacaoLicitacaoDTO.getCotacao(), cotacaoLicitacaoDTO.getPessoa()), Types.VARCHAR);
            cotacaoLicitacaoDTO.setArquivos(datasourceWrapper.getJdbcTemplate().query(sqlArquivos, paramsWhere, new RalronexBeanPropertyRowMapper<>(CotacaoArquivoDTO.class)));
        });

        return cotacoes;
    }

    @Override
    public List<MidiaLicitacaoDTO> findMidia(FindLicitacaoParams params) {
        var sql = FileUtils.readResourceAsString(MIDIAS);
        consoleLogger(params, sql);
        // This method and findSei map rows with Spring's plain BeanPropertyRowMapper rather than
        // RalronexBeanPropertyRowMapper.
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new BeanPropertyRowMapper<>(MidiaLicitacaoDTO.class));
    }

    @Override
    public List<LicitacaoSeiDTO> findSei(FindLicitacaoParams params) {
        var sql = FileUtils.readResourceAsString(NUMEROSEI);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new BeanPropertyRowMapper<>(LicitacaoSeiDTO.class));
    }

    @Override
    public List<PublicacaoLicitacaoDTO> findPublicacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        // replaceAll reads its first argument as a regular expression and its replacement as a
        // pattern in which '$' and '\' are special, so a schema name containing those characters
        // is handled differently here than in the methods that use replace.
        var sql = FileUtils.readResourceAsString(PUBLICACOES).replaceAll("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PublicacaoLicitacaoDTO.class));
    }

    @Override
    public List<AtaLicitacaoDTO> findAtasRegistroPreco(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        var sql = FileUtils.readResourceAsString(ATASREGISTROPRECO).replaceAll("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AtaLicitacaoDTO.class));
    }

    @Override
    public List<AtaLicitacaoDTO> findAtasLicitacao(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        var sql = FileUtils.readResourceAsString(ATASLICITACAO).replaceAll("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AtaLicitacaoDTO.class));
    }

    @Override
    public List<AtaLicitacaoDTO> findAtasSessaoPregao(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        var sql = FileUtils.readResourceAsString(ATASSESSAOPREGAO).replaceAll("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(AtaLicitacaoDTO.class));
    }

    @Override
    public List<CertidaoLicitacaoDTO> findCertidoes(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        var sql = FileUtils.readResourceAsString(CERTIDOES).replace("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(CertidaoLicitacaoDTO.class));
    }

    @Override
    public List<PrecoLicitacaoDTO> findPrecos(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        var sql = FileUtils.readResourceAsString(PRECOS).replace("schema_eloarquivo",nomeSchemaEloArquivo);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PrecoLicitacaoDTO.class));
    }

    @Override
    public List<RecursoLicitacaoDTO> findRecursos(FindLicitacaoParams params, String nomeSchemaEloArquivo) {
        // The appeal query itself gets no schema substitution; only the file query does, and this
        // method does not log its SQL.
        var sql = FileUtils.readResourceAsString(RECURSOS);
        var sqlArquivos = FileUtils.readResourceAsString(RECURSOARQUIVOS).replace("schema_eloarquivo",nomeSchemaEloArquivo);
        List<RecursoLicitacaoDTO> recursos = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RecursoLicitacaoDTO.class));

        for(var recurso: recursos){
            var paramsWhere = new MapSqlParameterSource();
            // Files of an appeal are keyed by "R" plus the appeal id; id 42 gives "R42".
            paramsWhere.addValue("idchave", String.format("R%s", recurso.getId()), Types.VARCHAR);
            // Files are added to the list returned by getArquivos, so each mapped appeal must
            // already hold a modifiable, non-null list.
            recurso.getArquivos().addAll(datasourceWrapper.getJdbcTemplate().query(sqlArquivos, paramsWhere, new RalronexBeanPropertyRowMapper<>(RecursoArquivoDTO.class)));
        }

        return recursos;
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        var sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
    }

    @Override
    public List<LicitacaoParticipanteDTO> findAllByLicitacao(FindLicitacaoParams params) {
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(PARTICIPANTES));
        // The filter is appended only when a tender number is present, while the value for
        // :licitacao is still bound by toJdbcParameter.
        params.getLicitacao().ifPresent(numero -> query.append(" AND CL.NUMEROLICITACAO = :licitacao "));
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(LicitacaoParticipanteDTO.class));
    }

    @Override
    public Page<LicitacaoParticipanteDTO> findByRsql(String search, Pageable pageable) {

        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(PARTICIPANTES));
        Map<String, Object> params = new HashMap<>();

        // A null or blank search runs the participant query with no extra filters and an empty
        // parameter map.
        if (search != null && !search.isBlank()) {
            Map<String, Object> parsed = RsqlToJdbcParams.parse(search);

            // Keys written with the licitacao_ prefix are renamed to the plain names the SQL
            // binds; an existing plain key is kept over the prefixed one, and the prefixed key is
            // dropped.
            replaceIfPresent(parsed, "licitacao_entidade", "entidade", true);
            replaceIfPresent(parsed, "licitacao_exercicio", "exercicio", true);
            replaceIfPresent(parsed, "licitacao_numeroLicitacao", "numeroLicitacao", true);

            // Each filter is appended only when its parsed value is non-null, so a key that is
            // absent or null adds no condition.
            if (parsed.get("numeroLicitacao") != null) query.append(" AND CL.NUMEROLICITACAO = :numeroLicitacao ");
            if (parsed.get("entidade") != null) query.append(" AND PD.ENTIDADE = :entidade ");
            if (parsed.get("exercicio") != null) query.append(" AND PD.EXERCICIO = :exercicio ");
            if (parsed.get("fornecedor_cnpjCpf") != null) query.append(" AND P.CNPJ_CPF = :fornecedor_cnpjCpf ");
            if (parsed.get("fornecedor_nomeFantasia") != null) query.append(" AND P.NOMEFANTASIA ILIKE :fornecedor_nomeFantasia ");
            if (parsed.get("fornecedor_nome") != null) query.append(" AND P.NOME ILIKE :fornecedor_nome ");

            // Converte o curinga '*' em '%' e, sem curinga, busca por trecho do valor (apenas nos filtros ILIKE)
            parsed.replaceAll((k, v) -> {
                // Only string values of the two name filters change; "ACME*" becomes "ACME%",
                // while "ACME" without any wildcard becomes "%ACME%" so it matches anywhere in the
                // name.
                if (v instanceof String s && (k.equals("fornecedor_nome") || k.equals("fornecedor_nomeFantasia"))) {
                    s = s.replace('*', '%');

                    if (!s.contains("%")) {
                        s = "%" + s + "%";
                    }
                    return s;
                }
                return v;
            });

            // Every parsed key is bound, including ones for which no condition was appended above.
            params.putAll(parsed);

        }

        // Paging is applied to the ordered SQL, while the count wraps the ordered but unpaged SQL
        // so the total covers all matching participants.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), "ORDER BY P.NOME");
        String paginatedSql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

        List<LicitacaoParticipanteDTO> participantes = datasourceWrapper.getJdbcTemplate().query(paginatedSql, params, new RalronexBeanPropertyRowMapper<>(LicitacaoParticipanteDTO.class));
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(getSqlCount(queryOrder), params, Long.class);

        return new PageImpl<>(participantes, pageable, total);
    }

    /**
     * Wraps any SELECT in a subquery aliased T and counts its rows, so it works whatever columns
     * or ordering the inner query has.
     */
    private String getSqlCount(String sql) {
        return "SELECT COUNT(1) TOTAL FROM (" + sql + ") T";
    }

    /**
     * Copies a value to a new key without overwriting one already there; for example with both
     * licitacao_entidade=3 and entidade=5, entidade stays 5 and licitacao_entidade is removed when
     * removeOriginal is true.
     */
    private static void replaceIfPresent(Map<String, Object> params, String fromKey, String toKey, boolean removeOriginal) {
        if (params.containsKey(fromKey)) {
            params.putIfAbsent(toKey, params.get(fromKey));
            if (removeOriginal) {
                params.remove(fromKey);
            }
        }
    }

    @Override
    public LicitacaoParticipanteDTO findAllLicitacoesByParticipante(Long participante, Long entidade, Long exercicio) {
        String sql = FileUtils.readResourceAsString(PARTICIPANTE_LICITACOES);
        Map<String, Object> params = new HashMap<>();
        params.put("pessoa", participante);
        params.put("entidade", entidade);
        params.put("exercicio", exercicio);

        // Rows come back as column maps and are mapped by hand; every row repeats the
        // participant's data alongside one tender.
        List<Map<String, Object>> results = datasourceWrapper.getJdbcTemplate().queryForList(sql, params);

        // With no rows the method returns a fresh DTO whose fields and tender list were never set.
        if (results.isEmpty()) return new LicitacaoParticipanteDTO();

        LicitacaoParticipanteDTO participanteDTO = getLicitacaoParticipanteDTO(results);

        List<LicitacaoPortalDTO> licitacoes = new ArrayList<>();

        // Each row becomes one tender summary; the rows keep the order the SQL returns.
        for (Map<String, Object> result : results) {
            LicitacaoPortalDTO licitacaoDTO = new LicitacaoPortalDTO();
            licitacaoDTO.setModalidade((String) result.get("MODALIDADE"));
            // The numeric columns are read through toString and Long.parseLong, so any numeric
            // JDBC type works, but a null value throws NullPointerException and text that is not
            // an integer throws NumberFormatException.
            licitacaoDTO.setLicitacao(Long.parseLong(result.get("LICITACAO").toString()));
            licitacaoDTO.setExercicio(Long.parseLong(result.get("EXERCICIO").toString()));

            // The column must be a java.sql.Timestamp or null; a null leaves the opening date
            // unset, and the time part is dropped when converting to a LocalDate.
            Timestamp ts = (Timestamp) result.get("DATAABERTURA");
            if (ts != null) {
                licitacaoDTO.setDataAbertura(ts.toLocalDateTime().toLocalDate());
            }

            licitacoes.add(licitacaoDTO);
        }

        participanteDTO.setLicitacoes(licitacoes);

        return participanteDTO;
    }

    private LicitacaoParticipanteDTO getLicitacaoParticipanteDTO(List<Map<String, Object>> results) {
        // getFirst needs a non-empty list, which the caller ensures by returning early when no
        // rows come back; name, trade name and tax id are taken from the first row only.
        Map<String, Object> first = results.getFirst();
        LicitacaoParticipanteDTO participanteDTO = new LicitacaoParticipanteDTO();
        participanteDTO.setRazaoSocial((String) first.get("NOME"));
        participanteDTO.setNomeFantasia((String) first.get("NOMEFANTASIA"));
        participanteDTO.setCnpj((String) first.get("CNPJ_CPF"));

        return participanteDTO;
    }
}
