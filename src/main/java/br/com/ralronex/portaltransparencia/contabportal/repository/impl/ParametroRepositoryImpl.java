/*
 * Looks up one PARAMETROS row by ENTIDADE, EXERCICIO, MODULO and CODIGO. The values are written
 * straight into the SQL text rather than bound as parameters, and the query runs on the simple
 * JDBC template. When no row matches, the method returns null.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.repository.ParametroCustomRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class ParametroRepositoryImpl implements ParametroCustomRepository {

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public ParametroRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Parametro findByEntidadeExercicioModuloAndCodigo(Long entidade, Long exercicio, String modulo, Long codigo) {
        StringBuilder sql = new StringBuilder();
        // The schema placeholder stays literal in the text; this method does not substitute it.
        sql.append(" SELECT * FROM ${db.contabilidade.schema}.PARAMETROS ");
        sql.append(" WHERE ENTIDADE = ");
        sql.append(entidade);
        sql.append(" AND EXERCICIO = ");
        sql.append(exercicio);
        sql.append(" AND MODULO = ");
        // aspas simples duplicadas para que o valor não saia do literal SQL
        sql.append("'" + String.valueOf(modulo).replace("'", "''") + "'");
        sql.append(" AND CODIGO = ");
        sql.append(codigo);

        try {
            // queryForObject expects exactly one row. Zero rows throw
            // EmptyResultDataAccessException, which is turned into null below; more than one row
            // throws an exception that is not caught here.
            return datasourceWrapper.getSimpleJdbcTemplate().queryForObject(sql.toString(),
                    new BeanPropertyRowMapper<>(Parametro.class));
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

}
