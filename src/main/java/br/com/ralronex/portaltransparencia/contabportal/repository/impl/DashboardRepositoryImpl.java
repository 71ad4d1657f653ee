/*
 * Feeds dashboard figures by running classpath SQL files with named parameters from
 * FindReceitaParams: monthly revenues, updated revenue and expense totals, and personnel,
 * education and health spending. Before each query, it calls getTamanhoReceita for the params'
 * entity and exercise and passes the int value into toJdbcParameter, so that lookup runs once per
 * query. Lists are mapped row by row into DTOs, while totals come back as a single BigDecimal. The
 * monthly dashboard revenue falls back from forecast rows to collected-revenue rows when the
 * forecast query returns nothing.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.GastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.DashboardRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DashboardRepositoryImpl implements DashboardRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(DashboardRepositoryImpl.class);

    private static final String RECEITAS_EMPENHADOS_MES = "db/sql/contab/receitas_empenhados_mes.sql";
    private static final String RECEITA_VALOR_ATUALIZADO = "db/sql/contab/receita_valor_atualizado.sql";
    private static final String DESPESA_VALOR_ATUALIZADO = "db/sql/contab/despesa_valor_atualizado.sql";
    private static final String RECEITAS_DASHBOARD = "db/sql/contab/receitas_dashboard.sql";
    private static final String RECEITASPREVISAO_DASHBOARD = "db/sql/contab/receitasprevisao_dashboard.sql";
    private static final String GASTOS_PESSOAL = "db/sql/contab/gastosPessoal.sql";
    private static final String GASTOS_EDUCACAO = "db/sql/contab/gastosEducacao.sql";
    private static final String GASTOS_SAUDE = "db/sql/contab/gastosSaude.sql";
 
    private final DatasourceWrapper datasourceWrapper;
    /**
     * Injected as the concrete implementation class. Only getTamanhoReceita is used, and its
     * result is narrowed with intValue before being passed on.
     */
    private final EntidadeContabilidadeRepositoryImpl entidadeContabilidade;

    @Autowired
    public DashboardRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeContabilidadeRepositoryImpl entidadeContabilidade) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeContabilidade = entidadeContabilidade;
    }

    @Override
    public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params) {
        String sql = FileUtils.readResourceAsString(RECEITAS_EMPENHADOS_MES);
        // The marker is replaced textually at every occurrence before logging, so the logged SQL
        // already shows the substituted value. That value becomes part of the SQL text rather than
        // a bound parameter.
        sql = sql.replace("$[PARAM_RESUMO_ANUAL_CONSIDERA_RETENCAO]", params.getConsideraRetencaoResumoAnual());
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(
            sql, 
            params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()), 
            new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class));
    }

    private void consoleLogger(FindReceitaParams params, String sql) {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    /**
     * Returns the single value produced by the updated-revenue SQL, which must yield one numeric
     * column convertible to BigDecimal.
     */
    @Override
    public BigDecimal getReceitaValorAtualizado(FindReceitaParams params){
        String sql = FileUtils.readResourceAsString(RECEITA_VALOR_ATUALIZADO);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().queryForObject(
            sql, 
            params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), 
            params.getExercicio()).intValue()), 
            BigDecimal.class);
    }

    /**
     * Builds the same getTamanhoReceita-based parameters as the revenue total, differing only in
     * the SQL file it reads.
     */
    @Override
    public BigDecimal getDespesaValorAtualizado(FindReceitaParams params) {
        String sql = FileUtils.readResourceAsString(DESPESA_VALOR_ATUALIZADO);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().queryForObject(
            sql, 
            params.toJdbcParameter(entidadeContabilidade.getTamanhoReceita(params.getEntidade(), 
            params.getExercicio()).intValue()), 
            BigDecimal.class);
    }

    /**
     * The personnel, education and health methods differ only in the SQL file read. Each maps rows
     * to GastoDTO, so each file must return columns named after GastoDTO's properties.
     */
    @Override
    public List<GastoDTO> findGastosPessoal(FindReceitaParams params){
        String sql = FileUtils.readResourceAsString(GASTOS_PESSOAL);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(
            sql, 
            params.toJdbcParameter(
                entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()), 
            new RalronexBeanPropertyRowMapper<>(GastoDTO.class));
    }

    @Override
    public List<GastoDTO> findGastosEducacao(FindReceitaParams params){
        String sql = FileUtils.readResourceAsString(GASTOS_EDUCACAO);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(
            sql, 
            params.toJdbcParameter(
            entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()), 
            new RalronexBeanPropertyRowMapper<>(GastoDTO.class));
    }

    @Override
    public List<GastoDTO> findGastosSaude(FindReceitaParams params){
        String sql = FileUtils.readResourceAsString(GASTOS_SAUDE);
        consoleLogger(params, sql);
        return datasourceWrapper.getJdbcTemplate().query(
            sql, 
            params.toJdbcParameter(
                entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()), 
            new RalronexBeanPropertyRowMapper<>(GastoDTO.class));
    }

    @Override
    public List<ReceitaDTO> findReceitasDashBoardPorMes(FindReceitaParams params) {
        // Both SQL files are read before the forecast query runs, even when the collected-revenue
        // file ends up unused.
        String sqlreceitasprevisao = FileUtils.readResourceAsString(RECEITASPREVISAO_DASHBOARD);
        String sqlreceitas = FileUtils.readResourceAsString(RECEITAS_DASHBOARD);

        // Only the forecast SQL is logged, so the fallback query runs without a debug log.
        consoleLogger(params, sqlreceitasprevisao);

        List<ReceitaDTO> receitas = datasourceWrapper.getJdbcTemplate().query(
            sqlreceitasprevisao, 
            params.toJdbcParameter(
                entidadeContabilidade.getTamanhoReceita(params.getEntidade(), params.getExercicio()).intValue()), 
            new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class));
        // Sem previsão cadastrada, usa as receitas arrecadadas
        if (receitas.isEmpty()) {
            // The fallback calls getTamanhoReceita again and builds a new parameter source, so
            // this path performs two lookups.
            return datasourceWrapper.getJdbcTemplate().query(
                sqlreceitas, 
                params.toJdbcParameter(
                    entidadeContabilidade.getTamanhoReceita(params.getEntidade(), 
                    params.getExercicio()).intValue()), 
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class));
        } else {
            return receitas;
        }
    }
}
