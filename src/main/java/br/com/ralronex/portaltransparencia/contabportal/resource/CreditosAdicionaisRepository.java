/*
 * Runs the additional-credits query from a SQL resource file. Optional filters are placed into the
 * template's placeholders, then all matching rows are counted before one page is fetched and
 * mapped to CreditosAdicionaisDTO. The count and the page query use the same filtered SQL and the
 * same bound parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CreditosAdicionaisDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.CreditosAdicionaisParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class CreditosAdicionaisRepository {

    private static final String CREDITOSADICIONAIS = "db/sql/contab/creditosAdicionais.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public CreditosAdicionaisRepository(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    public Page<CreditosAdicionaisDTO> findCreditosAdicionais(CreditosAdicionaisParams params, Pageable pageable) {
        // The template is read from the classpath again on every call.
        String sql = FileUtils.readResourceAsString(CREDITOSADICIONAIS);
        sql = sqlCreditosAdicionais(params, sql);
        // The count runs on the filtered SQL before pagination, so the Page total covers every
        // match, not just this page. The count must happen before aplicaPaginacao rewrites sql.
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(
                SqlUtils.createSQLCount(sql), params.toJdbcParameter(), Long.class);
        // Pagination is applied by rewriting the SQL for the datasource's platform.
        sql = SqlUtils.aplicaPaginacao(pageable, sql, datasourceWrapper.getPlatform());
        List<CreditosAdicionaisDTO> lista = datasourceWrapper.getJdbcTemplate().query(sql,
                params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(CreditosAdicionaisDTO.class));
        return new PageImpl<>(lista, pageable, total);
    }

    /**
     * despesa becomes a like condition in $[FILTRO], and nroDecreto becomes a begins-with
     * condition in $[WHERE]. An absent filter leaves its builder empty, so its placeholder is
     * simply removed.
     */
    public String sqlCreditosAdicionais(CreditosAdicionaisParams params, String sql) {
        StringBuilder filtro = new StringBuilder();
        StringBuilder where = new StringBuilder();

        if (Objects.nonNull(params.getDespesa())) {
            filtro.append(SqlUtils.andLike("${db.contabilidade.schema}", "DESPESA", params.getDespesa()));
        }
        if (Objects.nonNull(params.getNroDecreto())) {
            where.append(SqlUtils.andBeginsWith("${db.contabilidade.schema}", "NRO_DECRETO", params.getNroDecreto()));
        }
        // String.replace swaps every occurrence of each placeholder, taking the builders as
        // CharSequence.
        return sql.replace("$[FILTRO]", filtro)
            .replace("$[WHERE]", where);
    }

}
