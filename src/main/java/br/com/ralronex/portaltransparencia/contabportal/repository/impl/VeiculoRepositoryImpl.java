/*
 * Loads vehicle and fleet SQL from classpath resources and runs it on the datasource held by
 * DatasourceWrapper, mapping each row to a DTO with RalronexBeanPropertyRowMapper. Each method
 * takes the same path: read the SQL text through FileUtils, bind the request params as a
 * MapSqlParameterSource where there are any, query, and return the mapped rows. Only
 * getGastosVeiculo branches, choosing one of two SQL files from a type code. Only findVeiculo
 * reduces its result to a single row.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoManutencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.VeiculoCustomRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.VeiculoParams;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class VeiculoRepositoryImpl implements VeiculoCustomRepository {

    /**
     * Type codes accepted by getGastosVeiculo: "1" selects SQL_DATAGASTO and "2" selects
     * SQL_DATAREQUISICAO, and any other value skips the query.
     */
    private static final String TIPO_POR_DATAGASTO = "1";
    private static final String TIPO_POR_DATAREQUISICAO = "2";
    /**
     * Classpath resource paths that FileUtils reads as SQL text, so each path must exist under the
     * resources folder or the query fails at the read step.
     */
    private static final String SQL_DATAGASTO = "db/sql/contab/veiculo-gastos-por-data-gasto.sql";
    private static final String SQL_DATAREQUISICAO = "db/sql/contab/veiculo-gastos-por-data-requisicao.sql";

    private static final String LIST_ALINIENACOES_VEICULOS = "db/sql/contab/veiculo-alienacao.sql";

    private static final String VEICULO = "db/sql/contab/veiculo.sql";
    private static final String GASTOS_MANUTENCAO = "db/sql/contab/veiculo-gastos-manutencao.sql";
    private static final String GASTOS_BATERIA = "db/sql/contab/veiculo-gastos-bateria.sql";
    private static final String GASTOS_PNEU = "db/sql/contab/veiculo-gastos-pneu.sql";
    private static final String GASTOS_ABASTECIMENTO = "db/sql/contab/veiculo-gastos-abastecimento.sql";
    private static final String GASTOS_PECA = "db/sql/contab/veiculo-gastos-peca.sql";
    private static final String ULTIMA_ATUALIZACAO = "db/sql/contab/ultimaAtualizacaoFrota.sql";

    private static final String SQL_VEICULO_ARQUIVO = "db/sql/contab/veiculoArquivos.sql";

    /**
     * Supplies the JdbcTemplate for every query, and is the only state this repository holds.
     */
    private final DatasourceWrapper datasourceWrapper;

    public VeiculoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<VeiculoGastoDTO> getGastosVeiculo(VeiculoParams params, String tipoGasto) {
        // Calling equals on the constant keeps a null tipoGasto from throwing; null falls through
        // to the empty-list branch.
        StringBuilder sql = new StringBuilder();
        if (TIPO_POR_DATAGASTO.equals(tipoGasto)) {
            sql.append(FileUtils.readResourceAsString(SQL_DATAGASTO));
        } else if (TIPO_POR_DATAREQUISICAO.equals(tipoGasto)) {
            sql.append(FileUtils.readResourceAsString(SQL_DATAREQUISICAO));
        } else {
            // Example: tipoGasto "3" or null returns an empty mutable list without touching the
            // database, so callers cannot tell an unknown code from a query with no rows.
            return new ArrayList<>();
        }

        // The same parameter set feeds both SQL variants, so both files must use only parameter
        // names that VeiculoParams.toJdbcParameter provides.
        MapSqlParameterSource parameter = params.toJdbcParameter();

        return this.datasourceWrapper.getJdbcTemplate().query(sql.toString(), parameter,
                new RalronexBeanPropertyRowMapper(VeiculoGastoDTO.class));
    }

    @Override
    public List<PatrimonioAlienacao> findAlienacoes() {
        // Takes no filter at all, so the result is whatever rows the alienation SQL returns.
        String sql = FileUtils.readResourceAsString(LIST_ALINIENACOES_VEICULOS);

        return this.datasourceWrapper.getJdbcTemplate().query(sql,
                new RalronexBeanPropertyRowMapper(PatrimonioAlienacao.class));
    }

    @Override
    public VeiculoDTO findVeiculo(VeiculoParams params) {
        String sql = FileUtils.readResourceAsString(VEICULO);

        // Only the first mapped row is kept, and the result is null when the query returns no rows.
        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(VeiculoDTO.class)).stream().findFirst().orElse(null);
    }

    @Override
    public List<VeiculoArquivoDTO> findVeiculoArquivos(VeiculoParams params) {
        // Uses the same VeiculoParams binding as findVeiculo, so the file query can filter by the
        // same vehicle keys.
        String sql = FileUtils.readResourceAsString(SQL_VEICULO_ARQUIVO);

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper(VeiculoArquivoDTO.class));
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosManutencaoByVeiculo(VeiculoParams params) {
        // The manutencao, bateria, abastecimento, pneu and peca queries all map to
        // VeiculoGastoManutencaoDTO, so each of those SQL files must return columns that match
        // that DTO's properties.
        String sql = FileUtils.readResourceAsString(GASTOS_MANUTENCAO);

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper(VeiculoGastoManutencaoDTO.class));
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosBateriaByVeiculo(VeiculoParams params) {
        String sql = FileUtils.readResourceAsString(GASTOS_BATERIA);

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper(VeiculoGastoManutencaoDTO.class));
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosAbastecimentoByVeiculo(VeiculoParams params) {
        String sql = FileUtils.readResourceAsString(GASTOS_ABASTECIMENTO);

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper(VeiculoGastoManutencaoDTO.class));
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosPneuByVeiculo(VeiculoParams params) {
        String sql = FileUtils.readResourceAsString(GASTOS_PNEU);

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper(VeiculoGastoManutencaoDTO.class));
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosPecaByVeiculo(VeiculoParams params) {
        String sql = FileUtils.readResourceAsString(GASTOS_PECA);

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper(VeiculoGastoManutencaoDTO.class));
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        // Unlike the other queries, this one is filtered by FindExercicioParams rather than
        // VeiculoParams, so it is bound to the exercise parameters instead of a vehicle.
        String sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);

        return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper(UltimaAtualizacaoDTO.class));
    }
}
