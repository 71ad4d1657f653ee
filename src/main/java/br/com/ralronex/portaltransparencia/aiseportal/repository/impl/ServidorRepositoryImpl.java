/*
 * Reads public-servant data for the transparency portal from the AISE schema through
 * named-parameter JDBC, starting each query from a SQL text loaded off the classpath. The servant
 * list, pensioner list, detail and natureza-summary queries add a shared AND-prefixed filter tail
 * built by getSqlComplementar from the request filters. Per-entity portal settings read through
 * PortalParametroRepository are then bound as extra named parameters or turned into extra SQL
 * conditions. Paged lists run twice: once ordered and paged for the rows, and once wrapped in a
 * count for the total. Several methods call EntidadeAiseService on params before building
 * anything, and getSqlComplementar itself writes mesCompetencia back into params, so it has to run
 * before the parameter source is built.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorarioFlexivelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosPensaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.enums.SituacaoServidor;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ServidorRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.math.BigDecimal;
import java.time.LocalDate;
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

/**
 * Holds no per-request state in fields; every SQL string and parameter source is built inside the
 * method that uses it.
 */
@Repository
public class ServidorRepositoryImpl implements ServidorRepository {

    /**
     * Classpath paths of the base SQL for each query; the fragments appended below use the same
     * ${db.aise.schema} placeholder as the schema qualifier.
     */
    private static final String APOSENTADOS_PENSIONISTAS_SQL = "db/sql/aise/aposentados.sql";
    private static final String SERVIDORES_SQL = "db/sql/aise/servidores.sql";
    private static final String SERVIDOR_DETALHE_SQL = "db/sql/aise/servidor-detalhe.sql";
    private static final String SERVIDOR_DADOS_PENSAO_SQL = "db/sql/aise/servidorDadosPensao.sql";
    private static final String SERVIDOR_DADOS_FINANCEIROS_SQL = "db/sql/aise/servidor-dados-financeiros.sql";
    private static final String SERVIDOR_VENCIMENTOS_DESCONTOS_SQL = "db/sql/aise/servidor-vencimentos-descontos.sql";
    /**
     * Event type codes compared with params.getTipoEvento() in loadVencimentoEDescontos, where
     * OUTROS_PROVENTOS is rewritten to PROVENTOS before binding.
     */
    private static final String DESCONTO = "D";
    private static final String PROVENTOS = "P";
    private static final String OUTROS_PROVENTOS = "O";
    /**
     * Single alias of the outer select that wraps the servidores query, so every filter column in
     * that case is qualified with XX.
     */
    private static final String SERVIDORES_ALIAS = "XX";
    private static final String SERVIDORES_RESUMO_NATUREZA_SQL = "db/sql/aise/servidores_resumo_natureza.sql";
    private static final String SERVIDOR_ANOTACOES_SQL = "db/sql/aise/servidor-anotacoes.sql";
    private static final String SERVIDOR_HORARIO_FLEXIVEL_SQL = "db/sql/aise/servidor-horario-flexivel.sql";

    private final PortalParametroRepository portalParametroRepository;

    private final EntidadeAiseService entidadeAiseService;

    private static final Logger LOGGER = LoggerFactory.getLogger(ServidorRepositoryImpl.class);

    private final DatasourceWrapper datasourceWrapper;

    public ServidorRepositoryImpl(DatasourceWrapper datasourceWrapper, PortalParametroRepository portalParametroRepository, EntidadeAiseService entidadeAiseService) {
        this.datasourceWrapper = datasourceWrapper;
        this.portalParametroRepository = portalParametroRepository;
        this.entidadeAiseService = entidadeAiseService;
    }

    @Override
    public Page<ServidorDTO> loadServidores(ServidorParams params, Pageable pageable) {
        // Runs before the filter tail and the parameter source are built, so both see whatever it
        // sets on params.
        entidadeAiseService.setCodigoEntidadeAise(params);

        // sql keeps the unordered, unpaged text, because it is reused below for the total count.
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SERVIDORES_SQL));
        sql.append(this.getSqlComplementar(params, Boolean.TRUE));

        // Ordering and paging go onto a separate string, query, with ORDER BY NOME handed over
        // together with pageable; the database platform is passed along for the paging syntax.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), "ORDER BY NOME");
        query = SqlUtils.aplicaPaginacao(pageable, query, this.datasourceWrapper.getPlatform());

        // Three per-entity, per-exercise display settings; any that is not configured binds
        // SimNao.NAO's sigla instead of a missing value.
        PortalParametroContabil paramRedutor = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL
        );

        PortalParametroContabil paramSalarioBase = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_SALARIO_BASE
        );

        PortalParametroContabil paramVencimento = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_PROVENTOS
        );

        // toJdbcParameter is called only after getSqlComplementar has set mesCompetencia on
        // params.
        final MapSqlParameterSource parameter = params.toJdbcParameter();
        // Only this query and the natureza summary bind unificadados and exibirapartirde;
        // exibirapartirde is 0 when the entity has no such setting.
        parameter.addValue("unificadados", getUnificarDadosServidores(params));
        parameter.addValue("exibirapartirde", getExercicioExibirServidoresApartir(params));
        parameter.addValue("redutorConstitucional", Objects.nonNull(paramRedutor) ? paramRedutor.getValor() : SimNao.NAO.getSigla());
        parameter.addValue("exibirSalarioBase", Objects.nonNull(paramSalarioBase) ? paramSalarioBase.getValor() : SimNao.NAO.getSigla());
        parameter.addValue("exibirVencimentos", Objects.nonNull(paramVencimento) ? paramVencimento.getValor() : SimNao.NAO.getSigla());

        final List<ServidorDTO> servidores = this.datasourceWrapper.getJdbcTemplate().query(query, parameter, new RalronexBeanPropertyRowMapper<>(ServidorDTO.class));

        // The total comes from the unpaged sql wrapped in a count with the same parameters; for
        // example, 20 rows on this page out of 135 matches gives a PageImpl whose total is 135.
        return new PageImpl<>(servidores, pageable, getQuantidadeServidores(sql.toString(), parameter));
    }

    /**
     * Looks up PARAM_SERVIDORES_ENTIDADES_DIFERENTES only when the admissaoExcepcional filter is
     * TRUE (null counts as not TRUE), and returns its value. In every other case, including a
     * missing setting, it returns SimNao.NAO's sigla.
     */
    private String getUnificarDadosServidores(ServidorParams params) {
        if (Boolean.TRUE.equals(params.getAdmissaoExcepcional())) {
            final PortalParametroContabil paramUnificar = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                    params.getEntidade(),
                    params.getExercicio(),
                    Parametros.PARAM_SERVIDORES_ENTIDADES_DIFERENTES
            );

            if (Objects.nonNull(paramUnificar)) {
                return paramUnificar.getValor();
            }
        }

        return SimNao.NAO.getSigla();
    }

    @Override
    public Page<ServidorDTO> loadAposentadosPensionistas(ServidorParams params, Pageable pageable) {
        entidadeAiseService.setCodigoEntidadeAise(params);

        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(APOSENTADOS_PENSIONISTAS_SQL));
        sql.append(this.getSqlComplementar(params, Boolean.FALSE));

        String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), "ORDER BY NOME");
        query = SqlUtils.aplicaPaginacao(pageable, query, this.datasourceWrapper.getPlatform());

        PortalParametroContabil paramRedutor = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL
        );

        PortalParametroContabil paramSalarioBase = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_SALARIO_BASE
        );

        PortalParametroContabil paramVencimento = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_PROVENTOS
        );

        final MapSqlParameterSource parameter = params.toJdbcParameter();
        parameter.addValue("redutorConstitucional", Objects.nonNull(paramRedutor) ? paramRedutor.getValor() : SimNao.NAO.getSigla());
        parameter.addValue("exibirSalarioBase", Objects.nonNull(paramSalarioBase) ? paramSalarioBase.getValor() : SimNao.NAO.getSigla());
        parameter.addValue("exibirVencimentos", Objects.nonNull(paramVencimento) ? paramVencimento.getValor() : SimNao.NAO.getSigla());

        final List<ServidorDTO> servidores = this.datasourceWrapper.getJdbcTemplate().query(query, parameter, new RalronexBeanPropertyRowMapper<>(ServidorDTO.class));

        return new PageImpl<>(servidores, pageable, getQuantidadeServidores(sql.toString(), parameter));
    }

    /**
     * Wraps the given SQL as a derived table aliased COUNT. Callers pass the text from before
     * ordering and paging, so the count covers every matching row rather than one page.
     */
    private Long getQuantidadeServidores(String query, MapSqlParameterSource parameter) {
        final StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
        queryCount.append(query);
        queryCount.append(") COUNT");

        return this.datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
    }

    /**
     * Appends filtro and then the decimal's string form, only when valor is set; for example,
     * 1500.00 gives "... >= 1500.00". A null bound adds nothing, so either end of the salary range
     * can stay open.
     */
    private void addFilterSalarioSqlComplementar(StringBuilder sql, BigDecimal valor, String filtro) {
        if (Objects.nonNull(valor)) {
            sql.append(filtro);
            sql.append(valor);
        }
    }

    /**
     * Builds the AND-prefixed filter tail shared by the list, detail and summary queries.
     * servidoresQuery picks the aliases: FALSE keeps the base query's SF, RDC, P and F, while TRUE
     * sends all four to XX.
     */
    private String getSqlComplementar(ServidorParams params, Boolean servidoresQuery) {
        // Natureza value handled specially below; any other natureza becomes a plain equality on
        // DEFINICAO.
        final Long naturezaSecretario = 14L;
        String sf = "SF";
        String rdc = "RDC";
        String p = "P";
        String f = "F";

        // A consulta de servidores é envolvida por um select externo com um único alias
        if (servidoresQuery) {
            sf = SERVIDORES_ALIAS;
            rdc = SERVIDORES_ALIAS;
            p = SERVIDORES_ALIAS;
            f = SERVIDORES_ALIAS;
        }

        final StringBuilder sqlComplementar = new StringBuilder();

        // fromDescricao returns null for a situacao it does not match, and then no situation
        // filter is added; a match filters on the enum constant's name through andBeginsWith.
        if (SituacaoServidor.fromDescricao(params.getSituacao()) != null) {
            sqlComplementar.append(SqlUtils.andBeginsWith("${db.aise.schema}", sf + ".SITUACAO", SituacaoServidor.fromDescricao(params.getSituacao()).name()));
        }

        if (Objects.nonNull(params.getNatureza())) {
            if (!params.getNatureza().equals(naturezaSecretario)) {
                sqlComplementar.append(SqlUtils.andEqual(rdc + ".DEFINICAO", params.getNatureza()));
            } else {
                // Secretários: natureza própria ou movimentação vigente em cargo genérico 4
                sqlComplementar.append(" AND ((" + rdc + ".DEFINICAO = 14) OR ");
                // The subquery is tied to the outer row through the F (or XX) alias's ENTIDADE and
                // MATRICULA and binds :exercicio and :mesCompetencia. mesCompetencia is set
                // further down in this method, which still runs before toJdbcParameter in every
                // caller.
                sqlComplementar.append("     (EXISTS(SELECT 1 ");
                sqlComplementar.append("               FROM ${db.aise.schema}.RHMOVIMENTACAOPESSOAL MPN ");
                sqlComplementar.append("               JOIN ${db.aise.schema}.RHMOVIMENTACAOOUTROS MPNO ");
                sqlComplementar.append("                 ON MPN.ENTIDADE = MPNO.ENTIDADE ");
                sqlComplementar.append("                AND MPN.MATRICULA = MPNO.MATRICULA ");
                sqlComplementar.append("                AND MPN.MOVIMENTACAO = MPNO.MOVIMENTACAO ");
                sqlComplementar.append("               JOIN ${db.aise.schema}.RHCARGO CN ");
                sqlComplementar.append("                 ON MPNO.ENTIDADE = CN.ENTIDADE ");
                sqlComplementar.append("                AND MPNO.CARGO = CN.CARGO ");
                sqlComplementar.append("              WHERE MPN.ENTIDADE = " + f + ".ENTIDADE ");
                sqlComplementar.append("                AND MPN.MATRICULA = " + f + ".MATRICULA ");
                sqlComplementar.append("                AND MPN.TIPOMOVIMENTACAO = 99 ");
                // A movement counts when its period overlaps the competence month: it started by
                // the month's end and has not ended before the month's start, and a null DATAFIM
                // is treated as still open.
                sqlComplementar.append("                AND MPNO.DATAINICIO <= ${db.aise.schema}.FIMCOMPETENCIA(:exercicio, :mesCompetencia) ");
                sqlComplementar.append("                AND (MPNO.DATAFIM >= ${db.aise.schema}.INICIOCOMPETENCIA(:exercicio, :mesCompetencia) ");
                sqlComplementar.append("                     OR MPNO.DATAFIM IS NULL) ");
                sqlComplementar.append("                AND CN.CARGOGENERICO = 4))) ");
            }
        }

        sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", p + ".NOME", params.getNomeServidor()));

        // Cargo, lotação and classe are LIKE filters; in the XX case they target the outer
        // select's description columns instead of the DESCRICAO columns of C, RL and CL.
        if (servidoresQuery) {
            sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "XX.DESCRICAOCARGO", params.getCargo()));
            sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "XX.DESCRICAOLOTACAO", params.getLotacao()));
            sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "XX.DESCRICAOCLASSE", params.getClasse()));
        } else {
            sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "C.DESCRICAO", params.getCargo()));
            sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "RL.DESCRICAO", params.getLotacao()));
            sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "CL.DESCRICAO", params.getClasse()));
        }

        // The competence month is set to the current calendar month on every call, overwriting any
        // value already in params; for example, a call made in March binds 3.
        params.setMesCompetencia((long) LocalDate.now().getMonthValue());

        // Each salary bound compares the result of a per-servant salary function, evaluated for
        // the row's entity and matricula at :mesCompetencia, :exercicio and :dataAtual, with the
        // appended literal bound.
        addFilterSalarioSqlComplementar(sqlComplementar, params.getValorSalarioInicial(), " AND ${db.aise.schema}.fnc_getsalariofuncportal(" + f + ".entidade, " + f + ".matricula, :mesCompetencia,  :exercicio, ${db.aise.schema}.fnc_gettipofolhaprincipal(" + f + ".entidade), :dataAtual) >= ");
        addFilterSalarioSqlComplementar(sqlComplementar, params.getValorSalarioFinal(), " AND ${db.aise.schema}.fnc_getsalariofuncportal(" + f + ".entidade, " + f + ".matricula, :mesCompetencia,  :exercicio, ${db.aise.schema}.fnc_gettipofolhaprincipal(" + f + ".entidade), :dataAtual) <= ");
        sqlComplementar.append(SqlUtils.andEqual("${db.aise.schema}", p + ".CNPJ_CPF", params.getCpf()));

        // Only a TRUE admissaoExcepcional adds this filter; null or FALSE leave that column
        // unfiltered.
        if (Boolean.TRUE.equals(params.getAdmissaoExcepcional())) {
            sqlComplementar.append(SqlUtils.andEqual("${db.aise.schema}", f + ".ADMISSAOEXCEPCIONAL", SimNao.SIM.getSigla()));
        }

        return sqlComplementar.toString();
    }

    @Override
    public List<ServidorDadosFinanceirosDTO> findDadosFinanceirosServidor(ServidorParams params) {
        // The resource SQL carries this marker. A true discounts setting takes precedence over a
        // true redutor setting, and when neither applies, the final replace removes the marker.
        final String FILTRO = "$[FILTRO]";
        String sql = FileUtils.readResourceAsString(SERVIDOR_DADOS_FINANCEIROS_SQL);

        PortalParametroContabil paramDescontos = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_APENAS_DESCONTOS_OFICIAIS);

        PortalParametroContabil paramRedutor = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL);

        // A setting counts only when it is present and SimNao.toBoolean reads it as true, with
        // FALSE passed as the second argument.
        if (Objects.nonNull(paramDescontos) && SimNao.toBoolean(paramDescontos.getValor(), Boolean.FALSE)) {
            sql = sql.replace(FILTRO, " AND EVP.DEFINICAO IN (17,20,36,50,53) ");
        } else if (Objects.nonNull(paramRedutor) && SimNao.toBoolean(paramRedutor.getValor(), Boolean.FALSE)) {
                sql = sql.replace(FILTRO, " AND EVP.DEFINICAO <> 83 ");
        }
        // When a branch above already replaced the marker, no occurrence is left and this does
        // nothing; otherwise the marker becomes an empty string.
        sql = sql.replace(FILTRO, "");

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ServidorDadosFinanceirosDTO.class));
    }

    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params) {
        entidadeAiseService.setCodigoEntidadeAise(params);
        String sql = FileUtils.readResourceAsString(SERVIDOR_VENCIMENTOS_DESCONTOS_SQL);

        PortalParametroContabil parametro = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_IRRF_PREVIDENCIA);

        PortalParametroContabil paramRedutor = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                params.getExercicio(),
                Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL);

        // tipoEvento must be non-null, because equals is called on it. The branches are exclusive
        // and checked in order. "D" with the PARAM_IRRF_PREVIDENCIA setting true keeps only the
        // listed definitions. "O" is rebound as "P" and excludes definition 1. Otherwise a true
        // redutor setting excludes 83. For example, "D" with that setting false but the redutor
        // setting true falls through to the last branch.
        if (params.getTipoEvento().equals(DESCONTO) && Objects.nonNull(parametro) && SimNao.toBoolean(parametro.getValor(), Boolean.FALSE)) {
            sql = sql.concat(" AND EV.DEFINICAO IN (17,20,36,50,53) ");
        } else if (params.getTipoEvento().equals(OUTROS_PROVENTOS)) {
            // Changes params before toJdbcParameter below, so the query binds "P", and the
            // caller's params object keeps "P" afterwards.
            params.setTipoEvento(PROVENTOS);
            sql = sql.concat(" AND EV.DEFINICAO <> 1 ");
        } else if (Objects.nonNull(paramRedutor) && SimNao.toBoolean(paramRedutor.getValor(), Boolean.FALSE)) {
            sql = sql.concat(" AND EV.DEFINICAO <> 83 ");
        }

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ServidorVencimentosDescontosDTO.class));
    }

    @Override
    public List<ServidorResumoNaturezaDTO> loadServidoresResumoNatureza(ServidorParams params) {
        entidadeAiseService.setCodigoEntidadeAise(params);

        // Starts with a space and is wrapped in parentheses. This lets " GROUP BY TRIM " and
        // " ORDER BY TRIM " + it form the TRIM call that the resource SQL selects.
        final StringBuilder descricaoNatureza = new StringBuilder().append(" (CASE WHEN MCV.MATRICULA IS NOT NULL THEN 'Cedido (Vindo de Outra Entidade)' ").append(" WHEN MCO.MATRICULA IS NOT NULL THEN 'Cedido (Para Outra Entidade)' ").append(" ELSE RDC.DESCRICAO END) ");

        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SERVIDORES_RESUMO_NATUREZA_SQL));
        // Passes FALSE so the tail uses the base aliases; it must come before the GROUP BY
        // appended next.
        final String sqlComplementar = getSqlComplementar(params, Boolean.FALSE);

        // The filters have to sit before GROUP BY, so the order of appends matters. Grouping and
        // ordering use the same CASE text, so each natureza label, including the two cedido
        // labels, forms one row.
        sql.append(sqlComplementar).append(" GROUP BY TRIM ").append(descricaoNatureza).append(" ORDER BY TRIM ").append(descricaoNatureza);

        final MapSqlParameterSource parameter = params.toJdbcParameter();
        parameter.addValue("unificadados", getUnificarDadosServidores(params));
        parameter.addValue("exibirapartirde", getExercicioExibirServidoresApartir(params));

        return this.datasourceWrapper.getJdbcTemplate().query(sql.toString(), parameter, new RalronexBeanPropertyRowMapper<>(ServidorResumoNaturezaDTO.class));
    }

    @Override
    public Optional<ServidorDadosPensaoDTO> loadPensaoServidor(ServidorParams params) {
        entidadeAiseService.setCodigoEntidadeAise(params);
        // The pensão filter is a WHERE clause appended straight after the resource text, keeping
        // movement type 67 for the requested entity and matricula.
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SERVIDOR_DADOS_PENSAO_SQL))
                .append(" WHERE mp.tipomovimentacao = 67 ")
                .append(" AND mp.entidade = :entidade")
                .append(" AND mp.matricula = :matricula");

        LOGGER.debug(sql.toString());
        LOGGER.debug(params.toString());
        final List<ServidorDadosPensaoDTO> dadosPensao = this.datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ServidorDadosPensaoDTO.class));
        // Only the first row is returned; no rows gives Optional.empty.
        return dadosPensao.stream().findFirst();
    }

    @Override
    public Optional<ServidorDTO> loadServidor(ServidorParams params) {
        // Detail query with the base-alias filter tail plus an equality on F.MATRICULA; only the
        // first matching row is returned.
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(SERVIDOR_DETALHE_SQL));
        sql.append(this.getSqlComplementar(params, Boolean.FALSE));
        sql.append(SqlUtils.andEqual("F.MATRICULA", params.getMatricula()));
        final List<ServidorDTO> servidores = this.datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ServidorDTO.class));
        return servidores.stream().findFirst();
    }

    @Override
    public List<String> findAnotacoesServidor(ServidorParams params) {
        String sql = FileUtils.readResourceAsString(SERVIDOR_ANOTACOES_SQL);
        // Each row's single column becomes one String in the list.
        return this.datasourceWrapper.getJdbcTemplate().queryForList(sql, params.toJdbcParameter(), String.class);
    }

    @Override
    public List<HorarioFlexivelDTO> findHorarioFlexivel(ServidorParams params) {
        String sql = FileUtils.readResourceAsString(SERVIDOR_HORARIO_FLEXIVEL_SQL);
        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(HorarioFlexivelDTO.class));
    }

    /**
     * Looks the setting up under Parametros.NAO_DEPENDE_EXERCICIO instead of the request's
     * exercise, so one value per entity applies to all exercises. Without the setting it returns
     * 0.
     */
    private Long getExercicioExibirServidoresApartir(ServidorParams params) {
        PortalParametroContabil paramExercicio = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(
                params.getEntidade(),
                Parametros.NAO_DEPENDE_EXERCICIO,
                Parametros.PARAM_EXERCICIO_EXIBE_SERVIDORES_A_PARTIR
        );

        if (Objects.nonNull(paramExercicio)) {
            return NumberUtils.toLong(paramExercicio.getValor());
        }
        return 0L;
    }
}
