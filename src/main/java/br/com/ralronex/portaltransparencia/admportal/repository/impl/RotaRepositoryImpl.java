/*
 * Loads the routes reachable under a template from a shared SQL resource, ordered by route id.
 * Both finders bind the template through toJdbcParameter. findRotasAcessiveisByNome appends an AND
 * condition, so the resource SQL must end where another condition can follow.
 */
package br.com.ralronex.portaltransparencia.admportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;
import br.com.ralronex.portaltransparencia.admportal.repository.RotaRepositoryCustom;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.sql.Types;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class RotaRepositoryImpl implements RotaRepositoryCustom {
    private static final String ROTAS_TEMPLATE_ENTIDADE = "db/sql/contab/rotas-template-entidade.sql";
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public RotaRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }


    @Override
    public List<Rota> findRotasAcessiveisByTemplatePadraoDaEntidade(Long template) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(ROTAS_TEMPLATE_ENTIDADE));
        sql.append(" ORDER BY r.id ");

        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), toJdbcParameter(template), new RalronexBeanPropertyRowMapper(Rota.class));
    }

    @Override
    public List<Rota> findRotasAcessiveisByNome(Long template, String nome) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(ROTAS_TEMPLATE_ENTIDADE));
        final StringBuilder filtro = new StringBuilder();
        final MapSqlParameterSource parameter = toJdbcParameter(template);
        // A null nome adds no condition, so every route of the template is returned. A digits-only
        // nome is treated as an id: 42 gives AND r.id = 42, and the regex lets only digits into
        // the SQL text. Any other text is matched against the description as a substring, ignoring
        // accents and case.
        if (Objects.nonNull(nome)) {
            if (nome.matches("[0-9]+")) {
                filtro.append(" AND r.id = ").append(nome);
            } else {
                // The text is bound as a named parameter
                filtro.append(" AND tiraacento(LOWER(R.DESCRICAO)) LIKE tiraacento(LOWER(:filtroDescricao)) ");
                parameter.addValue("filtroDescricao", "%" + nome + "%");
            }
        }
        sql.append(filtro);
        sql.append(" ORDER BY r.id ");

        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), parameter, new RalronexBeanPropertyRowMapper(Rota.class));
    }


    /**
     * Binds template as NUMERIC only when it is non-null. With a null template no parameter is
     * added, so any :template in the SQL has no value.
     */
    private MapSqlParameterSource toJdbcParameter(Long template) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        if (Objects.nonNull(template)) {
            params.addValue("template", template, Types.NUMERIC);
        }
        return params;
    }
}
