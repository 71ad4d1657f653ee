/*
 * Lists the employees of outsourced companies for one entity as a Spring Data page. The SQL is
 * read from a resource, and its $[FILTRO] placeholder receives a filter built from the entity, the
 * optional date bounds in the params and the caller's extra SQL, in that order. The filled query
 * is sorted, paged and mapped by EmpresaTercerizadaRowMapper. Its total comes from a count over
 * the same filled query before sorting and paging, bound with the same parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.EmpresaTerceirizadaFuncionario;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.EmpresaTerceirizadaFuncionarioParams;
import br.com.ralronex.portaltransparencia.contabportal.utils.EmpresaTercerizadaRowMapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class EmpresaTerceirizadaFuncionarioRepository{

    private static final String EMPRESA_TERCEIRIZADA_FUNCIONARIO = "db/sql/contab/empresa-terceirizada-funcionario.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public EmpresaTerceirizadaFuncionarioRepository(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * Binds params.toJdbcParameter again, so the count sees the same date values as the page
     * query.
     */
    private Long getCount(EmpresaTerceirizadaFuncionarioParams params, String sql) {
        StringBuilder sqlCount = new StringBuilder();
        sqlCount.append("SELECT COUNT(*) AS TOTAL");
        sqlCount.append(" FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");

        return datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params.toJdbcParameter(), Long.class);
    }

    public Page<EmpresaTerceirizadaFuncionario> findByEntidadeAndExercicio(Pageable pageable, String additionalSql, Long entidade, EmpresaTerceirizadaFuncionarioParams params){
        String sqlFuncionario = FileUtils.readResourceAsString(EMPRESA_TERCEIRIZADA_FUNCIONARIO);

        // The entity id is written into the SQL text rather than bound; the date conditions below
        // use the named parameters dataInicial and dataFinal, which toJdbcParameter must provide.
        String filter = "AND ET.ENTIDADE = " + entidade;

        if(params.getDataInicial().isPresent()) {
            filter = filter.concat(" AND e.data >= :dataInicial ");
        }

        if(params.getDataFinal().isPresent()) {
            filter = filter.concat(" AND e.data <= :dataFinal ");
        }

        // additionalSql is appended as is, so it needs its own leading space and connector:
        // entidade 5, no dates and " AND X" give "AND ET.ENTIDADE = 5 AND X".
        filter = filter.concat(additionalSql);
        sqlFuncionario = sqlFuncionario.replace("$[FILTRO]", filter);

        // Sorting is applied before paging, and getCount later receives sqlFuncionario without
        // either.
        String query = SqlUtils.aplicaOrdenacao(pageable, sqlFuncionario, " ORDER BY E.ID");

        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        List<EmpresaTerceirizadaFuncionario> list = datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(), new EmpresaTercerizadaRowMapper());
        return new PageImpl<>(list, pageable, getCount(params, sqlFuncionario));
    }

}
