/*
 * Builds paged and single-row queries for extra-budgetary notes from SQL text kept as classpath
 * resources. The header query is loaded, the filters from montaFiltro are appended, and then
 * ordering and platform-specific pagination are applied. The row count runs on the filtered SQL
 * before ordering and pagination, so the total covers every match. Items come from a separate
 * resource file that gets no appended filter and relies only on the bound parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.NotaExtraorcamentariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.NotaExtraorcamentariaItemDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.NotaExtraorcamentariaParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class NotaExtraorcamentariaRepository {

    private static final String NOTA_EXTRA_ORCAMENTARIA = "db/sql/contab/notaExtraorcamentaria.sql";
    private static final String NOTA_EXTRA_ORCAMENTARIA_ITENS = "db/sql/contab/notaExtraorcamentariaItens.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public NotaExtraorcamentariaRepository(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    public Page<NotaExtraorcamentariaDTO> findNotasExtraorcamentarias(NotaExtraorcamentariaParams params, Pageable pageable) {

        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(NOTA_EXTRA_ORCAMENTARIA));

        sql.append(montaFiltro(params));

        // E.NOEXTRAORCAMENTARIO DESC is handed to SqlUtils as the default ordering. The database
        // platform is passed so the pagination clause fits the dialect.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), " ORDER BY E.NOEXTRAORCAMENTARIO DESC ");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        List<NotaExtraorcamentariaDTO> lista = datasourceWrapper.getJdbcTemplate()
                .query(query, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(NotaExtraorcamentariaDTO.class));

        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(
                SqlUtils.createSQLCount(sql.toString()),
                params.toJdbcParameter(),
                Long.class
        );

        // PageImpl takes the count as its total, so page numbers reflect all matching notes, not
        // just the size of lista.
        return new PageImpl<>(lista, pageable, total);
    }

    public NotaExtraorcamentariaDTO findNotaExtraorcamentaria(NotaExtraorcamentariaParams params) {

        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(NOTA_EXTRA_ORCAMENTARIA));

        sql.append(montaFiltro(params));

        // queryForObject requires exactly one row. Spring throws EmptyResultDataAccessException
        // when nothing matches and IncorrectResultSizeDataAccessException when more than one row
        // matches, so the parameters must narrow the result to a single note.
        return datasourceWrapper.getJdbcTemplate().queryForObject(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(NotaExtraorcamentariaDTO.class));
    }

    public List<NotaExtraorcamentariaItemDTO> findNotaExtraorcamentariaItens(NotaExtraorcamentariaParams params) {
        String sql = FileUtils.readResourceAsString(NOTA_EXTRA_ORCAMENTARIA_ITENS);
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(NotaExtraorcamentariaItemDTO.class));
    }

    /**
     * Every fragment begins with AND, so the resource SQL must already end inside a WHERE clause.
     * The names :dataInicial and :dataFinal must match keys produced by params.toJdbcParameter().
     */
    private String montaFiltro(NotaExtraorcamentariaParams params) {

        StringBuilder where = new StringBuilder();

        where.append(SqlUtils.andEqual("E.NOEXTRAORCAMENTARIO", params.getNoExtraorcamentario()));

        where.append(SqlUtils.andLike("${db.contabilidade.schema}", "F.NOME", params.getNome()));
        where.append(SqlUtils.andLike("${db.contabilidade.schema}", "F.CNPJ", params.getCnpjCpf()));

        // Both date bounds are inclusive and each is added only when set, so a filter with only
        // dataInicial gives E.DATA >= :dataInicial with no upper limit.
        if (Objects.nonNull(params.getDataInicial()))
            where.append(" AND E.DATA >= :dataInicial ");

        if (Objects.nonNull(params.getDataFinal()))
            where.append(" AND E.DATA <= :dataFinal ");

        return where.toString();
    }
}
