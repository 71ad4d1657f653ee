/*
 * Answers aditivo queries by running SQL text loaded from classpath files on the JdbcTemplate
 * supplied by DatasourceWrapper, and maps rows into AditivoDTO with RalronexBeanPropertyRowMapper.
 * The list query runs its file unchanged. The single lookup first passes the file text through
 * filtroFindOne, which appends the optional filters.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AditivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AditivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAditivoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AditivoRepositoryImpl implements AditivoRepository {

    private static final String ADITIVOS = "db/sql/compras/aditivos.sql";
    private static final String ADITIVO = "db/sql/compras/aditivo.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public AditivoRepositoryImpl(final DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<AditivoDTO> findAditivos(final FindContratoParams params) {
        // The SQL file is read again on each call, and the bound values come from toJdbcParameter.
        final String sql = FileUtils.readResourceAsString(ADITIVOS);

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(AditivoDTO.class));
    }

    @Override
    public AditivoDTO findAditivo(final FindAditivoParams params) {
        final String sql = FileUtils.readResourceAsString(ADITIVO);
        final String query = filtroFindOne(params, sql);

        return datasourceWrapper.getJdbcTemplate().queryForObject(query, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(AditivoDTO.class));
    }

    /**
     * Appends one AND clause for each present filter, in a fixed order, so aditivo.sql must end in
     * a WHERE clause that accepts further conditions and must define the aliases A and CT. With
     * only exercicio and numero present, the text grows by " AND A.EXERCICIO = :exercicio  AND
     * A.NUMERO = :numero ". With none present, the file runs as is. Each placeholder name must
     * match a key that toJdbcParameter supplies.
     */
    private String filtroFindOne(final FindAditivoParams params, final String sql) {
        final StringBuilder query = new StringBuilder(sql);

        params.getExercicio().ifPresent(p -> query.append(" AND A.EXERCICIO = :exercicio "));
        params.getNumero().ifPresent(p -> query.append(" AND A.NUMERO = :numero "));
        params.getSequencia().ifPresent(p -> query.append(" AND A.SEQUENCIA = :sequencia "));
        params.getTipoAto().ifPresent(p -> query.append(" AND CT.TIPOATO = :tipoAto "));
        params.getNumeroContrato().ifPresent(p -> query.append(" AND CT.numeroContrato = :numeroContrato "));
        params.getExercicioContrato().ifPresent(p -> query.append(" AND CT.exercicio = :exercicioContrato "));

        return query.toString();
    }
}
