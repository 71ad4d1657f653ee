/*
 * Loads cost-center rows for an entity from SQL kept as classpath resources. Each row is mapped to
 * CentroCustoDTO by running the SQL through the template that DatasourceWrapper supplies. Each
 * call rereads its SQL file, so the two queries share nothing but the injected wrapper. The second
 * variant differs only in its SQL file and in binding an extra orgao parameter.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CentroCustoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.CentroCustoCustomRepository;

import java.sql.Types;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class CentroCustoRepositoryImpl implements CentroCustoCustomRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(CentroCustoRepositoryImpl.class);

    /**
     * Resource path of the query filtered by entity alone; its SQL must declare the named
     * parameter :entidade.
     */
    private static final String CENTROCUSTO_MOVIMENTACAO = "db/sql/contab/centrocusto-com-movimentacao.sql";

    /**
     * Resource path of the variant whose SQL must reference both :entidade and :orgao.
     */
    private static final String CENTROCUSTO_MOVIMENTACAO_ORGAO = "db/sql/contab/centrocusto-com-movimentacao-orgao.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public CentroCustoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<CentroCustoDTO> findByAtivoAndCentroDeOrigemAndComMovimentacaoAndEntidade(Long entidade) {
        // The SQL file is read again on every call rather than kept in a field.
        String sql = FileUtils.readResourceAsString(CENTROCUSTO_MOVIMENTACAO);
        MapSqlParameterSource params = new MapSqlParameterSource();
        // Giving the SQL type explicitly lets a null entidade still be bound as NUMERIC instead of
        // having its type inferred from the value.
        params.addValue("entidade", entidade, Types.NUMERIC);
        return datasourceWrapper.getJdbcTemplate().query(sql, params, new RalronexBeanPropertyRowMapper<>(CentroCustoDTO.class));
    }

    @Override
    public List<CentroCustoDTO> findByAtivoAndCentroDeOrigemAndComMovimentacaoAndEntidadeAndOrgao(Long entidade,
                                                                                                  String orgao) {

        String sql = FileUtils.readResourceAsString(CENTROCUSTO_MOVIMENTACAO_ORGAO);
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("entidade", entidade, Types.NUMERIC);
        // orgao is bound as text with an explicit VARCHAR type, so a null orgao is bound the same
        // way.
        params.addValue("orgao", orgao, Types.VARCHAR);
        return datasourceWrapper.getJdbcTemplate().query(sql, params, new RalronexBeanPropertyRowMapper<>(CentroCustoDTO.class));
    }


}
