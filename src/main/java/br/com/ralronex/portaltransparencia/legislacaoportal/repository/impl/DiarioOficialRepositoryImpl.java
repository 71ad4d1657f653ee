/*
 * Runs a filtered, paginated search of DiarioOficial records through JdbcTemplate. The base SQL is
 * read from a classpath resource, and optional filters from DiarioOficialParams are appended as
 * AND conditions. Ordering and then platform-specific pagination are applied to that text. A
 * second query counts all matching rows, so the returned PageImpl holds both the page content and
 * the total.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.legislacaoportal.domain.DiarioOficial;
import br.com.ralronex.portaltransparencia.legislacaoportal.domain.DiarioOficialParams;
import br.com.ralronex.portaltransparencia.legislacaoportal.repository.DiarioOficialRepository;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class DiarioOficialRepositoryImpl implements DiarioOficialRepository {

    private final DatasourceWrapper datasourceWrapper;

    private static final String DIARIO_OFICIAL = "db/sql/compras/diarioOficial.sql";

    public DiarioOficialRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Page<DiarioOficial> findAllDiariosOficiais(DiarioOficialParams params, Pageable pageable) {

        // A new builder is created on each call, so appended filters never carry over between
        // calls.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(DIARIO_OFICIAL));

        // Only present Optional values add a condition. Each condition uses a named placeholder
        // bound from params.toJdbcParameter(), so the clauses and the parameter map must stay in
        // step.
        params.getNumero().ifPresent(numero -> query.append(" AND DD.NUMERO = :numero "));
        params.getTipo().ifPresent(tipo -> query.append(" AND DD.TIPO = :tipo "));
        // Month and year are matched with EXTRACT on DATAPUBLICACAO, so these filters compare
        // integers rather than date ranges.
        params.getMesPublicacao().ifPresent(mesPublicacao -> query.append(" AND EXTRACT(MONTH from DD.DATAPUBLICACAO) = :mesPublicacao "));
        params.getAnoPublicacao().ifPresent(anoPublicacao -> query.append(" AND EXTRACT(YEAR from DD.DATAPUBLICACAO) = :anoPublicacao "));
        // Wrapping both sides in UPPER makes the match case-insensitive. The parentheses keep the
        // OR from escaping the surrounding chain of AND conditions.
        params.getPalavraChave().ifPresent(palavraChave -> {
            query.append(" AND ( UPPER(DOC.TEXTOVARCHAR) LIKE UPPER(:palavraChave)");
            query.append(" OR UPPER(TDOC.DESCRICAO) LIKE UPPER(:palavraChave) ) ");
        });

        params.getDataInicio().ifPresent(dataInicio -> query.append(" AND DD.DATAPUBLICACAO >= :dataInicio"));

        // This filter binds :dataFim as an inclusive upper bound on DATAPUBLICACAO.
        params.getDataFim().ifPresent(dataInicio -> query.append(" AND DD.DATAPUBLICACAO <= :dataFim"));

        // The ORDER BY given here is the fallback handed to aplicaOrdenacao. Pagination is applied
        // afterwards to the ordered text, because row limits depend on the order.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), " ORDER BY DD.DATAPUBLICACAO DESC");

        String sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

        List<DiarioOficial> diariosOficiais = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(DiarioOficial.class));

        // The count wraps the ordered but unpaged query, so total covers every matching row rather
        // than only the current page, using the same parameters.
        StringBuilder sqlCount = new StringBuilder("SELECT COUNT(1) TOTAL FROM ( ");
        sqlCount.append(queryOrder);
        sqlCount.append(") T");

        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params.toJdbcParameter(), Long.class);

        return new PageImpl<>(diariosOficiais, pageable, total);
    }
}
