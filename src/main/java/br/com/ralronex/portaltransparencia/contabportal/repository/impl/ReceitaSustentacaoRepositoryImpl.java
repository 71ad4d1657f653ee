/*
 * Builds revenue queries by loading SQL templates from classpath resources, replacing their
 * `$[...]` placeholders with filter fragments chosen from a `FindReceitaParams`, and running them
 * through the `JdbcTemplate` that `DatasourceWrapper` exposes, with each row mapped to a DTO.
 * Every query binds its named parameters through `params.toJdbcParameter`, which receives the
 * revenue code length that `getTamanhoReceita` returns for the entity and exercise. Most list
 * methods share `concatenarFiltros`, which switches between execution mode and a plain date range.
 * The two paged methods build their own filter, add ordering and platform paging through
 * `SqlUtils`, and get the total by counting over the unpaged SQL. Two lookups are cached per
 * tenant.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RealizacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaFiltroDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.ParametroEnum;
import br.com.ralronex.portaltransparencia.contabportal.repository.ReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * Keeps no mutable state beyond the injected collaborators, so each call rebuilds its SQL from the
 * template.
 */
public class ReceitaSustentacaoRepositoryImpl implements ReceitaRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReceitaSustentacaoRepositoryImpl.class);

    /**
     * Placeholder tokens are swapped with `String.replace`, which matches literally, so `$` and
     * `[` carry no pattern meaning; a template token that no method replaces reaches the database
     * as written.
     */
    private static final String FILTRO = "$[FILTRO]";
    private static final String FILTRORECEITAMENSAL = "$[FILTRORECEITAMENSAL]";
    private static final String FILTRORECEITADIARIA = "$[FILTRORECEITADIARIA]";
    private static final String FILTROFONTERECURSO = "$[FILTROFONTERECURSO]";
    /**
     * Resource paths are read again on each call through `FileUtils.readResourceAsString`; this
     * class does not keep the loaded text.
     */
    private static final String RECEITAS = "db/sql/contab/receitas.sql";
    private static final String RECEITAS_DETALHADAS = "db/sql/contab/receitas-detalhadas.sql";
    private static final String RECEITAS_POR_FONTE_RECURSO = "db/sql/contab/receitasPorFonteRecurso.sql";
    private static final String DETALHE_RECEITAS_POR_FONTE_RECURSO = "db/sql/contab/detalheReceitasPorFonteRecurso.sql";
    private static final String RECEITA = "db/sql/contab/receita.sql";
    private static final String RECEITAS_DIA = "db/sql/contab/receitas-dia.sql";
    private static final String RECEITAS_RAZAO = "db/sql/contab/receitas-razao.sql";
    private static final String RECEITAS_GRAFICO_ANUAL = "db/sql/contab/receitas-grafico-anual.sql";
    private static final String RECEITAS_COVID = "db/sql/contab/receitasCovid.sql";
    private static final String RECEITAS_FUNDEB = "db/sql/contab/receitasFundeb.sql";
    private static final String RECEITAS_FILTRO = "db/sql/contab/receita-filtro.sql";

    private final DatasourceWrapper datasourceWrapper;
    /**
     * Supplies `getTamanhoReceita`, whose `intValue` is handed to `toJdbcParameter` before every
     * query and count.
     */
    private final EntidadeContabilidadeRepositoryImpl entidadeContabilidade;
    private final PortalParametroService portalParametroService;
    /**
     * Resolves the selected entity's id for the paged queries and the WHERE fragment used when the
     * entity code is zero or negative.
     */
    private final EntidadeContabilidadeService entidadeService;
    private final ParametroRepositoryImpl parametroContabilRepository;

    @Autowired
    public ReceitaSustentacaoRepositoryImpl(DatasourceWrapper datasourceWrapper,
                                            EntidadeContabilidadeRepositoryImpl entidadeContabilidade,
                                            PortalParametroService portalParametroService,
                                            EntidadeContabilidadeService entidadeService,
                                            ParametroRepositoryImpl parametroContabilRepository) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeContabilidade = entidadeContabilidade;
        this.portalParametroService = portalParametroService;
        this.entidadeService = entidadeService;
        this.parametroContabilRepository = parametroContabilRepository;
    }

    /**
     * Results are cached under `receitas`, with the key from the `tenantCacheKeyGenerator` bean,
     * so a repeated call with an equal key skips both template reading and the database.
     */
    @Override
    @Cacheable(cacheNames = "receitas", keyGenerator = "tenantCacheKeyGenerator")
    public List<ReceitaDTO> findReceitas(final FindReceitaParams params) {
        String sql = concatenarFiltros(params, FileUtils.readResourceAsString(RECEITAS));

        consoleLogger(params, sql);

        return datasourceWrapper
            .getJdbcTemplate()
            .query(sql,
                params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class)
            );
    }

    /**
     * The template is used without placeholder substitution; only the named parameters from
     * `toJdbcParameter` shape the result.
     */
    @Override
    public List<ReceitaDTO> findReceitasDetalhada(FindReceitaParams params) {
        String sql = FileUtils.readResourceAsString(RECEITAS_DETALHADAS);

        consoleLogger(params, sql);

        return datasourceWrapper
            .getJdbcTemplate()
            .query(sql,
                params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class)
            );
    }

    /**
     * Like `findReceitasDetalhada`, it runs its template unchanged, here the per-source-of-funds
     * summary.
     */
    @Override
    public List<ReceitaDTO> findReceitasPorFonteRecurso(FindReceitaParams params) {
        String sql = FileUtils.readResourceAsString(RECEITAS_POR_FONTE_RECURSO);

        consoleLogger(params, sql);

        return datasourceWrapper
            .getJdbcTemplate()
            .query(sql,
                params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class)
            );
    }

    /**
     * Runs the detail-by-source template unchanged, binding the same parameter map as the other
     * list queries.
     */
    @Override
    public List<ReceitaDTO> findDetalheReceitasPorFonteRecurso(FindReceitaParams params) {
        String sql = FileUtils.readResourceAsString(DETALHE_RECEITAS_POR_FONTE_RECURSO);

        consoleLogger(params, sql);

        return datasourceWrapper
            .getJdbcTemplate()
            .query(sql,
                params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class)
            );
    }

    /**
     * Logs the final SQL and the parameters only at debug level, so the `toString` of `params` is
     * skipped otherwise.
     */
    private void consoleLogger(FindReceitaParams params, String sql) {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    /**
     * Cached under `receitas-valores` per tenant. The SQL goes through two passes:
     * `concatenarFiltros` fills the date and receipt placeholders, then
     * `concatenarFiltroReceitaDia` fills `$[FILTROFONTERECURSO]`. Neither pass inserts the other's
     * token, so their order does not change the result.
     */
    @Override
    @Cacheable(cacheNames = "receitas-valores", keyGenerator = "tenantCacheKeyGenerator")
    public List<ReceitaDTO> findReceitaValoresDia(FindReceitaParams params) {

        String sql = concatenarFiltros(params, FileUtils.readResourceAsString(RECEITAS_DIA));
        sql = concatenarFiltroReceitaDia(params, sql);


        consoleLogger(params, sql);

        return datasourceWrapper
                .getJdbcTemplate()
                .query(sql,
                        params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                        new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class)
                );
    }

    /**
     * Shares the `concatenarFiltros` path but maps rows to `RealizacaoReceitaDTO` instead of
     * `ReceitaDTO`.
     */
    @Override
    public List<RealizacaoReceitaDTO> findReceitaValoresRazao(FindReceitaParams params) {

        String sql = concatenarFiltros(params, FileUtils.readResourceAsString(RECEITAS_RAZAO));

        consoleLogger(params, sql);

        return datasourceWrapper.getJdbcTemplate()
                .query(sql,
                params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                new RalronexBeanPropertyRowMapper<>(RealizacaoReceitaDTO.class));
    }

    /**
     * Wraps the filtered but unordered, unpaged SQL as a derived table and counts its rows.
     * Binding the same parameters keeps the total consistent with the page; for example, 37
     * matching rows with a page size of 10 give a page of at most 10 rows and a total of 37.
     */
    private Long quantidadeTotal(FindReceitaParams params, String sql) {

        StringBuilder sqlCount = new StringBuilder();

        sqlCount.append("SELECT COUNT(*) AS TOTAL");
        sqlCount.append(" FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");

        return datasourceWrapper.getJdbcTemplate().queryForObject(
            sqlCount.toString(),
            params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId(), params.getExercicio())
                .intValue()),
            Long.class);
    }

    /**
     * The entity clause is added only when `PARAM_RECEITAS_ENTIDADES_DIFERENTES` converts to false
     * through `SimNao.toBoolean`. A positive entity code becomes an equality literal, while zero
     * or negative codes get the fragment from `resolveWhereSQL`. The filters use the `RECEITA` and
     * `FONTERECURSO` aliases rather than the `R` alias used by `concatenarFiltros`, and they
     * include `receitaLike`.
     */
    @Override
    public Page<ReceitaDTO> findReceitasCovid(FindReceitaParams params, Pageable pageable) {
        String sql = FileUtils.readResourceAsString(RECEITAS_COVID);
        String filter = "";

        if (!SimNao.toBoolean(portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(),
            Parametros.PARAM_RECEITAS_ENTIDADES_DIFERENTES))) {
            if (params.getEntidade() > 0) {
                filter += "AND RECEITA.ENTIDADE  = " + params.getEntidade();
            } else {
                filter += "AND RECEITA.ENTIDADE " + entidadeService.resolveWhereSQL(params.getEntidade());
            }
        }

        if (params.getReceitaStart().isPresent()) {
            filter += " AND UPPER(RECEITA.RECEITA) like UPPER(:receitaStart)";
        }

        if (params.getReceitaLike().isPresent()) {
            filter += " AND UPPER(RECEITA.RECEITA) like UPPER(:receitaLike)";
        }

        if (params.getDescricaoReceita().isPresent()) {
            filter += " AND UPPER(RECEITA.DESCRICAO) like UPPER(:descricaoReceita)";
        }

        if (params.getFonteRecurso().isPresent()) {
            filter += " AND FONTERECURSO.FONTERECURSO = :fonteRecurso";
        }

        if (params.getDescricaoFonteRecurso().isPresent()) {
            filter += " AND UPPER(FONTERECURSO.DESCRICAO) like UPPER(:descricaoFonteRecurso)";
        }

        // `sql` keeps the filtered text without ordering or paging because `quantidadeTotal` wraps
        // this version; only `query` gets `ORDER BY` and paging.
        sql = sql.replace(FILTRO, filter);
        // ` ORDER BY TB2.RECEITA ` is handed to `aplicaOrdenacao` together with the pageable.
        // Paging then receives the datasource platform, so the paging syntax is chosen per
        // database.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY TB2.RECEITA ");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        consoleLogger(params, query);

        List<ReceitaDTO> receita = datasourceWrapper.getJdbcTemplate().query(query,
            params.toJdbcParameter(
                entidadeContabilidade.getTamanhoReceita(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId(), params.getExercicio())
                    .intValue()),
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class));

        // Builds the page from two database round trips: the paged rows and a separate count.
        return new PageImpl<>(receita, pageable, quantidadeTotal(params, sql));

    }

    /**
     * Follows the same filter, order, page and count flow as `findReceitasCovid`. It also
     * restricts the results to source-of-funds codes taken from two SISCOP accounting parameters
     * for the entity and exercise.
     */
    @Override
    public Page<ReceitaDTO> findReceitasFundeb(FindReceitaParams params, Pageable pageable) {
        String sql = FileUtils.readResourceAsString(RECEITAS_FUNDEB);
        String filter = "";

        if (!SimNao.toBoolean(portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(),
            Parametros.PARAM_RECEITAS_ENTIDADES_DIFERENTES))) {
            if (params.getEntidade() > 0) {
                filter += "AND RECEITA.ENTIDADE  = " + params.getEntidade();
            } else {
                filter += "AND RECEITA.ENTIDADE " + entidadeService.resolveWhereSQL(params.getEntidade());
            }
        }

        if (params.getReceitaStart().isPresent()) {
            filter += " AND UPPER(RECEITA.RECEITA) like UPPER(:receitaStart)";
        }

        if (params.getReceitaLike().isPresent()) {
            filter += " AND UPPER(RECEITA.RECEITA) like UPPER(:receitaLike)";
        }

        if (params.getDescricaoReceita().isPresent()) {
            filter += " AND UPPER(RECEITA.DESCRICAO) like UPPER(:descricaoReceita)";
        }

        if (params.getFonteRecurso().isPresent()) {
            filter += " AND FONTERECURSO.FONTERECURSO = :fonteRecurso";
        }

        if (params.getDescricaoFonteRecurso().isPresent()) {
            filter += " AND UPPER(FONTERECURSO.DESCRICAO) like UPPER(:descricaoFonteRecurso)";
        }

        // The level parameter only selects which `FRP` column the configured values are compared
        // against.
        Parametro paramNivel = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(params.getEntidade(),
                params.getExercicio(), ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_NIVEL_FONTERECURSO_FUNDEB.getCodigo());
        
        // Nivel configurado define qual coluna da fonte de recurso e comparada
        String campo;

        // A `switch` on a `String` throws `NullPointerException` when `getValor` is null. Levels
        // `1` to `9` each map to one column, and any other text falls back to `codigo`, just like
        // `1`; for example, `3` selects `codigoorigem`.
        switch (paramNivel.getValor()) {
        case "1":
            campo = "codigo";
            break;
        case "2":
            campo = "codigofontepadraotce";
            break;
        case "3":
            campo = "codigoorigem";
            break;
        case "4":
            campo = "codigoaplicacao";
            break;
        case "5":
            campo = "codigodesdobramento";
            break;
        case "6":
            campo = "identificadoruso";
            break;
        case "7":
            campo = "codigogrupo";
            break;
        case "8":
            campo = "codigodestinacao";
            break;
        case "9":
            campo = "codigodetalhamento";
            break;
        default:
            campo = "codigo";
        }

        // The value parameter holds a semicolon-separated list of codes for the chosen column.
        Parametro paramValor = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(params.getEntidade(),
            params.getExercicio(), ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_VALOR_FONTERECURSO_FUNDEB.getCodigo());

        // Semicolons become commas and the list is written into the SQL text rather than bound as
        // a parameter. For example, level `3` with value `101;102` appends ` AND FRP.codigoorigem
        // in (101,102)`.
        filter += " AND FRP." + campo + " in (" + paramValor.getValor().replace(";", ",") + ")";

        sql = sql.replace(FILTRO, filter);
        String query = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY TB2.RECEITA ");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        consoleLogger(params, query);

        List<ReceitaDTO> receita = datasourceWrapper.getJdbcTemplate().query(query,
            params.toJdbcParameter(
                entidadeContabilidade.getTamanhoReceita(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId(), params.getExercicio())
                    .intValue()),
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class));

        return new PageImpl<>(receita, pageable, quantidadeTotal(params, sql));

    }

    /**
     * Runs the full list query and keeps only the first mapped row; an empty result gives
     * `Optional.empty()`, and any further rows are discarded.
     */
    @Override
    public Optional<ReceitaDTO> findReceita(FindReceitaParams params) {

        String sql = concatenarFiltros(params, FileUtils.readResourceAsString(RECEITA));

        consoleLogger(params, sql);

        RalronexBeanPropertyRowMapper<ReceitaDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class);

        return datasourceWrapper.getJdbcTemplate()
                .query(sql,
                    params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()), rowMapper)
                .stream()
                .findFirst();
    }

    /**
     * Calls `equals` on `getExecucao()`, so a null there throws `NullPointerException`. In
     * execution mode, the monthly and daily placeholders are filled, and a present `dataFinal`
     * restricts the exercise to the year that `BUSCAANO` returns. Otherwise both placeholders are
     * cleared and `FILTRO` gets an `RD.DATA` range. The source, receipt-prefix and description
     * filters are then added in both modes.
     */
    private String concatenarFiltros(FindReceitaParams params, String sqlOriginal) {
        StringBuilder filtro = new StringBuilder();

        if(params.getExecucao().equals(Boolean.TRUE)) {
            sqlOriginal = concatenarFiltroExecucao(params, sqlOriginal);

            // The `${db.contabilidade.schema}` token is left in the text; nothing in this class
            // replaces it.
            params.getDataFinal().ifPresent(i ->
                    filtro.append(" AND R.EXERCICIO = ${db.contabilidade.schema}.BUSCAANO(:dataFinal) ")
            );

        } else {
            // Clearing both tokens keeps raw placeholders out of the SQL in date-range mode.
            sqlOriginal = sqlOriginal.replace(FILTRORECEITAMENSAL, "").replace(FILTRORECEITADIARIA, "");

            params.getDataInicial().ifPresent(i ->
                    filtro.append(" AND RD.DATA >= :dataInicial ")
            );

            params.getDataFinal().ifPresent(i ->
                    filtro.append(" AND RD.DATA <= :dataFinal ")
            );
        }

        params.getFonteRecurso().ifPresent(i ->
                filtro.append(" AND R.FONTERECURSO = :fonteRecurso ")
        );

        params.getReceitaStart().ifPresent(i ->
                filtro.append(" AND UPPER(R.RECEITA) like UPPER(:receitaStart) ")
        );

        params.getDescricaoReceita().ifPresent(i ->
                filtro.append(" AND UPPER(R.DESCRICAO) like UPPER(:descricaoReceita) ")
        );

        return sqlOriginal.replace(FILTRO, filtro.toString());
    }

    /**
     * Builds matching daily and monthly fragments in parallel, with the daily one comparing
     * `RD.DATA` and the monthly one comparing `RECM.MES` against the month that `BUSCAMES`
     * returns. A present `dataInicial` adds a lower bound to both. The upper bound comes from
     * `dataFinal` when present, otherwise from `:diasRetroativo` and `:mesDiasRetroativos`, which
     * the bound parameter map must then provide. For example, with only `dataInicial` set, the
     * daily fragment becomes ` AND RD.DATA >= :dataInicial  AND RD.DATA <= :diasRetroativo `.
     */
    private String concatenarFiltroExecucao(FindReceitaParams params, String sqlOriginal) {
        StringBuilder filtroReceitaDiaria = new StringBuilder();
        StringBuilder filtroReceitaMensal = new StringBuilder();

        params.getDataInicial().ifPresent(i -> {
            filtroReceitaDiaria.append(" AND RD.DATA >= :dataInicial ");
            filtroReceitaMensal.append(" AND RECM.MES >= ${db.contabilidade.schema}.BUSCAMES(:dataInicial) ");
        });

        if (params.getDataFinal().isPresent()) {
            filtroReceitaDiaria.append(" AND RD.DATA <= :dataFinal ");
            filtroReceitaMensal.append(" AND RECM.MES <= ${db.contabilidade.schema}.BUSCAMES(:dataFinal) ");
        } else {
            // Sem data final, limita pelos dias retroativos
            filtroReceitaDiaria.append(" AND RD.DATA <= :diasRetroativo ");
            // The monthly bound uses its own parameter, already expressed as a month, instead of
            // passing `:diasRetroativo` through `BUSCAMES`.
            filtroReceitaMensal.append(" AND RECM.MES <= :mesDiasRetroativos ");
        }

        // `replace` takes each `StringBuilder` as a `CharSequence`, so an empty builder clears its
        // token.
        return sqlOriginal.replace(FILTRORECEITAMENSAL, filtroReceitaMensal)
                .replace(FILTRORECEITADIARIA, filtroReceitaDiaria);
    }

    /**
     * Replaces `$[FILTROFONTERECURSO]` with an equality on `fonteRecursoRateio` when that value is
     * present, and with an empty string otherwise.
     */
    private String concatenarFiltroReceitaDia(FindReceitaParams params, String sqlOriginal) {
        StringBuilder filtro = new StringBuilder();

        params.getFonteRecursoRateio().ifPresent(i ->
                filtro.append(" AND FONTERECURSO.FONTERECURSO = :fonteRecursoRateio ")
        );

        return sqlOriginal.replace(FILTROFONTERECURSO, filtro.toString());
    }

    /**
     * Uses the annual chart template with the shared `concatenarFiltros` path, so execution mode
     * decides whether monthly and daily bounds or a plain date range apply.
     */
    @Override
    public List<ReceitaDTO> findReceitaValorMes(FindReceitaParams params) {
        String sql = concatenarFiltros(params, FileUtils.readResourceAsString(RECEITAS_GRAFICO_ANUAL));

        consoleLogger(params, sql);

        return datasourceWrapper.getJdbcTemplate()
                .query(sql,
                        params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                        new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class)
                );
    }

    /**
     * Shares the `concatenarFiltros` path but maps rows to `ReceitaFiltroDTO`.
     */
    @Override
    public List<ReceitaFiltroDTO> findReceitaFiltro(FindReceitaParams params) {
        String sql = concatenarFiltros(params, FileUtils.readResourceAsString(RECEITAS_FILTRO));

        consoleLogger(params, sql);

        return datasourceWrapper.getJdbcTemplate()
                .query(sql.toString(),
                        params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()),
                        new RalronexBeanPropertyRowMapper<>(ReceitaFiltroDTO.class)
                );
    }
}
