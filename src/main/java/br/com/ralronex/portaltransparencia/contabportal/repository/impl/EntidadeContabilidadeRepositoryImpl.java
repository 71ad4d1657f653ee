/*
 * Reads entity and fund data from the accounting schema with single-row named-parameter queries.
 * The three fund lookups share one pattern: they first search parametrosfundo by the orgao code
 * with filter type ORGAO, and if no row is found they repeat the same query with the unidade code
 * and filter type UNIDADE. queryForObject throws EmptyResultDataAccessException when no row
 * matches, and that exception drives the fallback.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeCustomRepository;

import java.sql.Types;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class EntidadeContabilidadeRepositoryImpl implements EntidadeContabilidadeCustomRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(EntidadeContabilidadeRepositoryImpl.class);

    /**
     * Classpath location of the query that returns the revenue size for an entity and exercise.
     */
    private final static String TAMANHO_RECEITA = "db/sql/contab/tamanho-receita.sql";

    private final DatasourceWrapper datasourceWrapper;
    /**
     * Values written to idtipofiltroparametrosfundo; they select whether codigo is compared with
     * the orgao or the unidade argument.
     */
    private static final int ORGAO = 1;
    private static final int UNIDADE = 2;

    @Autowired
    public EntidadeContabilidadeRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Integer getTamanhoReceita(Long entidade, Long exercicio) {
        String sql = FileUtils.readResourceAsString(TAMANHO_RECEITA);

        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("entidade", entidade, Types.NUMERIC);
        params.addValue("exercicio", exercicio, Types.NUMERIC);

        LOGGER.debug(sql);
        // Expects exactly one row; Spring throws if the query returns none or several.
        return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, Integer.class);
    }

    @Override
    public String getUf(Long entidade) {
        String sql = "SELECT uf FROM ${db.contabilidade.schema}.entidade " +
                "WHERE entidade = :entidade";

        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("entidade", entidade, Types.NUMERIC);

        LOGGER.debug(sql);
        // Throws EmptyResultDataAccessException when the entity does not exist, because no
        // fallback is provided here.
        return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, String.class);
    }

    @Override
    public String getNomeFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        String sql = "SELECT nomeentidade FROM ${db.contabilidade.schema}.parametrosfundo " +
                "WHERE entidade = :entidade and exercicio = :exercicio and idtipofiltroparametrosfundo = :tipofiltrofundo and codigo = :orgaounidade";

        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("entidade", entidade, Types.NUMERIC);
        params.addValue("exercicio", exercicio, Types.NUMERIC);

        LOGGER.debug(sql);
        // The same parameter source is reused for both attempts; addValue on the same keys
        // replaces the ORGAO values with the UNIDADE ones.
        try{
            params.addValue("tipofiltrofundo", ORGAO, Types.NUMERIC);
            params.addValue("orgaounidade", orgao, Types.VARCHAR);

            return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, String.class);
        } catch (EmptyResultDataAccessException e){
            params.addValue("tipofiltrofundo", UNIDADE, Types.NUMERIC);
            params.addValue("orgaounidade", unidade, Types.VARCHAR);

            return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, String.class);
        }
    }

    @Override
    public String getCNPJFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        String sql = "SELECT cnpj FROM ${db.contabilidade.schema}.parametrosfundo " +
                "WHERE entidade = :entidade and exercicio = :exercicio and idtipofiltroparametrosfundo = :tipofiltrofundo and codigo = :orgaounidade";

        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("entidade", entidade, Types.NUMERIC);
        params.addValue("exercicio", exercicio, Types.NUMERIC);

        LOGGER.debug(sql);
        try{
            params.addValue("tipofiltrofundo", ORGAO, Types.NUMERIC);
            params.addValue("orgaounidade", orgao, Types.VARCHAR);

            return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, String.class);
        } catch (EmptyResultDataAccessException e){
            params.addValue("tipofiltrofundo", UNIDADE, Types.NUMERIC);
            params.addValue("orgaounidade", unidade, Types.VARCHAR);

            return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, String.class);
        }
    }

    @Override
    public String isHabilitadoAssinaturaPersonalizadaFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        String sql = "SELECT personalizafundo FROM ${db.contabilidade.schema}.parametrosfundo " +
                "WHERE entidade = :entidade and exercicio = :exercicio and idtipofiltroparametrosfundo = :tipofiltrofundo and codigo = :orgaounidade";

        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("entidade", entidade, Types.NUMERIC);
        params.addValue("exercicio", exercicio, Types.NUMERIC);

        LOGGER.debug(sql);
        try{
            params.addValue("tipofiltrofundo", ORGAO, Types.NUMERIC);
            params.addValue("orgaounidade", orgao, Types.VARCHAR);

            return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, String.class);
        } catch (EmptyResultDataAccessException e){
            // Unlike the other fund lookups, a second miss is caught here.
            try {
                params.addValue("tipofiltrofundo", UNIDADE, Types.NUMERIC);
                params.addValue("orgaounidade", unidade, Types.VARCHAR);

                return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params, String.class);
            } catch (EmptyResultDataAccessException e1){
                // "N" is returned when no fund row matches either the orgao or the unidade code.
                return "N";
            }
        }
    }
}
