/*
 * Loads one purchasing entity from the database. It runs the entidadeCompras SQL resource with the
 * id bound as :entidade (NUMERIC) and maps each row to EntidadeComprasDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.EntidadeComprasRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.sql.Types;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class EntidadeComprasRepositoryImpl implements EntidadeComprasRepository {

    private static final String ENTIDADE = "db/sql/compras/entidadeCompras.sql";

    private final DatasourceWrapper datasourceWrapper;

    public EntidadeComprasRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * Returns the first mapped row, or null when the query finds nothing.
     */
    @Override
    public EntidadeComprasDTO findOne(Long id) {
        final String sql = FileUtils.readResourceAsString(ENTIDADE);

        SqlParameterSource params = new MapSqlParameterSource();
        ((MapSqlParameterSource) params).addValue("entidade", id, Types.NUMERIC);

        var entidades = datasourceWrapper.getJdbcTemplate().query(sql, params, new RalronexBeanPropertyRowMapper<>(EntidadeComprasDTO.class));

        // Any rows after the first are ignored; for example, two matches return the first one the
        // driver delivers.
        return !entidades.isEmpty() ? entidades.stream().findFirst().orElse(null) : null;
    }

}
