/*
 * Implements the expense queries by loading SQL text from classpath resources, rewriting `$[...]`
 * placeholders with SQL fragments, and running the result through the shared JDBC template from
 * DatasourceWrapper. Positional arguments then fill the remaining `?` markers. Rows are mapped by
 * bean property onto the DTO types. Only getDespesaPorNivel is cached. The two DespesaParams
 * methods share concatenarFiltroExecucao, which turns optional date bounds into an extra WHERE
 * fragment.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaDetalhadaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaPorNivelDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.DespesaParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;

public class DespesaPorNivelSustentacaoRepository implements DespesaPorNivelRepository {

    private static final String DESPESA_POR_NIVEL = "db/sql/contab/despesaPorNivel.sql";
    private static final String DESPESA_DETALHADA = "db/sql/contab/despesa-detalhada.sql";
    private static final String DESPESA_AGRUPADA_NIVEL = "db/sql/contab/despesa-por-nivel.sql";
    private static final String DESPESA_AGRUPADA_NIVEL_SUB = "db/sql/contab/despesa-por-nivel-subselect.sql";
    private static final String DESPESA_POR_FONTE_RECURSO = "db/sql/contab/despesaPorFonteRecurso.sql";
    private static final String DESPESA_POR_ESFERA_ADMINISTRACAO = "db/sql/contab/despesaPorEsferaAdministrativa.sql";
    /**
     * Marker that concatenarFiltroExecucao swaps for the date-range clause; the SQL files that
     * contain it receive an empty string when no dates are given.
     */
    private static final String FILTRODESPESADIARIA = "$[FILTRODESPESADIARIA]";
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public DespesaPorNivelSustentacaoRepository(final DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * Results are stored in the "despesas" cache under keys from the tenantCacheKeyGenerator bean,
     * so repeated calls with the same key skip the database.
     */
    @Override
    @Cacheable(cacheNames = "despesas", keyGenerator = "tenantCacheKeyGenerator")
    public List<DespesaPorNivelDTO> getDespesaPorNivel(final Long entidade, final Long exercicio, final String nivel, final String codigoPai) {
        // The SQL is read from the classpath on every uncached call rather than held in a field.
        final String sql = FileUtils.readResourceAsString(DESPESA_POR_NIVEL);

        // Argument order must match the order of the `?` markers in despesaPorNivel.sql.
        return this.datasourceWrapper.getSimpleJdbcTemplate().query(sql, new RalronexBeanPropertyRowMapper<>(DespesaPorNivelDTO.class),
                entidade, exercicio, nivel, codigoPai);

    }

    @Override
    public List<DespesaPorNivelDTO> getDespesaPorFonteRecurso(Long entidade, Long exercicio) {
        final String sql = FileUtils.readResourceAsString(DESPESA_POR_FONTE_RECURSO);

        return this.datasourceWrapper.getSimpleJdbcTemplate().query(sql, new RalronexBeanPropertyRowMapper<>(DespesaPorNivelDTO.class),
                entidade, exercicio);
    }

    @Override
    public List<DespesaPorNivelDTO> getDespesaPorEsferaAdministrativa(Long entidade, Long exercicio) {
        final String sql = FileUtils.readResourceAsString(DESPESA_POR_ESFERA_ADMINISTRACAO);

        return this.datasourceWrapper.getSimpleJdbcTemplate().query(sql, new RalronexBeanPropertyRowMapper<>(DespesaPorNivelDTO.class),
                entidade, exercicio);
    }

    @Override
    public List<DespesaDetalhadaDTO> getDespesaDetalhada(DespesaParams params) {
        final String sql = concatenarFiltroExecucao(params, FileUtils.readResourceAsString(DESPESA_DETALHADA));

        // The SQL has four entidade/exercicio pairs of markers, so the same two values are bound
        // four times in that order.
        return this.datasourceWrapper.getSimpleJdbcTemplate()
                .query(sql, new RalronexBeanPropertyRowMapper<>(DespesaDetalhadaDTO.class),
                        params.getEntidade(), params.getExercicio(), params.getEntidade(), params.getExercicio(),
                        params.getEntidade(), params.getExercicio(), params.getEntidade(), params.getExercicio()
                );
    }

    @Override
    public List<DespesaDetalhadaDTO> getDespesaAgrupaNivel(DespesaParams params) {

        // Level 6 is the only level that gets the subselect.
        Long projeto = 6L;
        String sql = FileUtils.readResourceAsString(DESPESA_AGRUPADA_NIVEL);
        // getNivelPrograma() must be non-null, since toString() is called on it directly.
        String subSql = FileUtils.readResourceAsString(DESPESA_AGRUPADA_NIVEL_SUB)
                .replace("$[CODIGO]", params.getNivelPrograma().toString());

        sql = sql.replace("$[SUBSTR]", montaSubString(params));
        // the subselect is only applied at the project level; otherwise the placeholder is removed
        if (params.getNivel().equals(projeto)) {
            sql = sql.replace("$[SUBSELECT]", subSql);
        }
        // Removes the marker when the level is not 6; after a level-6 substitution this replace
        // finds nothing left to change.
        sql = sql.replace("$[SUBSELECT]", "");

        sql = concatenarFiltroExecucao(params, sql);

        // Binds two entidade/exercicio pairs followed by the level, matching the marker order in
        // despesa-por-nivel.sql.
        return this.datasourceWrapper.getSimpleJdbcTemplate()
                .query(sql, new RalronexBeanPropertyRowMapper<>(DespesaDetalhadaDTO.class),
                        params.getEntidade(), params.getExercicio(), params.getEntidade(), params.getExercicio(),
                        params.getNivel()
                );
    }

    /**
     * Chooses the slice of D.PROGRAMATICA that serves as the grouping code. Level 10 takes 6
     * characters from position 19 (SQL SUBSTR is 1-based, so characters 19–24). Level 2 takes the
     * first 5. Any other level uses each row's own D.INICIO and D.TAMANHO columns.
     */
    public String montaSubString(DespesaParams params) {
        Long natureza = 10L;
        if (params.getNivel().equals(natureza)) {
            return "SUBSTR(D.PROGRAMATICA,19, 6)";
        }
        Long unidade = 2L;

        if (params.getNivel().equals(unidade)) {
            return "SUBSTR(D.PROGRAMATICA,1, 5)";
        }
        return "SUBSTR(D.PROGRAMATICA,D.INICIO, D.TAMANHO)";
    }

    /**
     * Builds the start bound first and then the end bound. Each bound is present only if its
     * Optional holds a value, so with both empty the marker becomes an empty string. The date's
     * toString() must produce text in the form TO_DATE parses with 'YYYY-MM-DD'.
     */
    private String concatenarFiltroExecucao(DespesaParams params, String sqlOriginal) {
        final StringBuilder filtroDespesaDiaria = new StringBuilder();

        params.getDataInicial().ifPresent(i -> {
            String dataInicial = params.getDataInicial().get().toString();

            filtroDespesaDiaria.append(" AND DESPESADIARIA.DATA >= TO_DATE('" + dataInicial + "', 'YYYY-MM-DD')");
        });

        params.getDataFinal().ifPresent(i -> {
            String dataFinal = params.getDataFinal().get().toString();

            filtroDespesaDiaria.append(" AND DESPESADIARIA.DATA <= TO_DATE('" + dataFinal + "', 'YYYY-MM-DD')");
        });

        // String.replace swaps every occurrence of the marker, not just the first.
        return sqlOriginal.replace(FILTRODESPESADIARIA, filtroDespesaDiaria);
    }

}
