/*
 * Serves transfer listings from SQL resources run with named parameters from FindRepasseParams.
 * The full listing and the last-update lookup replace a $[filtroPeriodo] marker with a month-range
 * condition or with nothing, then append an optional organ filter and an ordering. The
 * received-transfers listing appends a WHERE clause, then ordering and paging, and counts its
 * total separately, while the monthly queries run their resource unchanged. The last-update lookup
 * orders rows so those matching the requested entity, type and exercise come first and returns the
 * first non-null max date.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RepasseRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("PMD.AvoidDuplicateLiterals")
public class RepasseRepositoryImpl implements RepasseRepository {

    /**
     * Used only by consoleLogger, at debug level.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RepasseRepositoryImpl.class);

    private static final String REPASSES = "db/sql/contab/repasses.sql";
    private static final String REPASSES_MAXDATA = "db/sql/contab/repasses-maxdata.sql";
    private static final String REPASSES_RECEBIDOS = "db/sql/contab/repasses-recebidos.sql";
    private static final String REPASSES_ENVIADO_MES = "db/sql/contab/repasse-enviado-mes.sql";
    private static final String REPASSES_RECEBIDO_MES = "db/sql/contab/repasse-recebido-mes.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public RepasseRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<RepasseDTO> findRepasses(FindRepasseParams params) {
        String sql = FileUtils.readResourceAsString(REPASSES);
        // The month range applies only when both months are present; otherwise the marker is
        // removed so it never reaches the database.
        if (params.getMesInicial().isPresent() && params.getMesFinal().isPresent()) {
            sql = sql.replace("$[filtroPeriodo]", " AND EXTRACT(MONTH FROM EL.DATA) BETWEEN :mesInicial AND :mesFinal ");
        } else {
            sql = sql.replace("$[filtroPeriodo]", "");
        }

        StringBuilder query = new StringBuilder(sql);
        // Appended with AND after the resource text, so the resource must end inside a WHERE
        // clause; the LIKE pattern is whatever is bound as :orgao.
        if (params.getOrgao().isPresent()) {
            query.append(" AND UPPER(TB2.NOMEFORNECEDOR) LIKE UPPER(:orgao) ");
        }
        query.append(" ORDER BY TB2.NOMEFORNECEDOR");
        consoleLogger(params, query.toString());
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseDTO.class));
    }

    /**
     * The debug check keeps params.toString() from running when debug logging is off.
     */
    private void consoleLogger(FindRepasseParams params, String sql) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    @Override
    public List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params) {
        String sql = FileUtils.readResourceAsString(REPASSES_ENVIADO_MES);

        // No clauses are added here; all filtering lives in the resource and the bound parameters.
        consoleLogger(params, sql);

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseMesDTO.class));
    }

    @Override
    public List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params) {
        String sql = FileUtils.readResourceAsString(REPASSES_RECEBIDO_MES);

        consoleLogger(params, sql);

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseMesDTO.class));
    }

    @Override
    public Page<RepasseRecebidoDTO> findRepassesRecebidos(FindRepasseParams params, Pageable pageable) {
        String filtro = getFiltrosRepassesRecebidos(params);
        // This sql is kept without ordering and paging so getQuantidade counts every matching row.
        String sql = FileUtils.readResourceAsString(REPASSES_RECEBIDOS) + filtro;
        consoleLogger(params, sql);
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY TB2.MES ");
        String query = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

        List<RepasseRecebidoDTO> repassesDTO = datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseRecebidoDTO.class));
        for (RepasseRecebidoDTO repasse : repassesDTO) {
            repasse.setValorRecebidoSobrePrevisto(repasse.getValorRecebidoSobrePrevisto());
            repasse.setValorRecebidoSobreAutorizado(repasse.getValorRecebidoSobreAutorizado());
        }

        // The total comes from a separate count query, not from the page size.
        return new PageImpl<>(repassesDTO, pageable, getQuantidade(sql, params));
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindRepasseParams params) {
        String sql = FileUtils.readResourceAsString(REPASSES_MAXDATA);
        if (params.getMesInicial().isPresent() && params.getMesFinal().isPresent()) {
            sql = sql.replace("$[filtroPeriodo]", " AND EXTRACT(MONTH FROM EL.DATA) BETWEEN :mesInicial AND :mesFinal ");
        } else {
            sql = sql.replace("$[filtroPeriodo]", "");
        }

        StringBuilder query = new StringBuilder(sql);
        if (params.getOrgao().isPresent()) {
            query.append(" AND UPPER(TB2.NOMEFORNECEDOR) LIKE UPPER(:orgao) ");
        }
        query.append(" ORDER BY ");
        // A row whose entity matches maps to -1 and one whose type matches maps to '-1', so it
        // sorts ahead of others that hold higher values; a matching exercise maps to 9999 under
        // DESC and comes first; ties go to the latest of the four max dates.
        query.append("   CASE WHEN TB2.ENTIDADE  = :entidade  THEN -1   ELSE TB2.ENTIDADE  END, ");
        query.append("   CASE WHEN TB2.TIPO      = :tipo      THEN '-1' ELSE TB2.TIPO      END, ");
        query.append("   CASE WHEN TB2.EXERCICIO = :exercicio THEN 9999 ELSE TB2.EXERCICIO END DESC, ");
        query.append("   GREATEST(TB2.PREVISTOREPASSAR_MAXDATA, TB2.PREVISTORECEBER_MAXDATA, TB2.EL_MAXDATA, TB2.PR_MAXDATA) DESC ");
        
        consoleLogger(params, query.toString());
        List<RepasseDTO> listRepasseDTO = datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(RepasseDTO.class));
        
        // Takes the first row in that order with a non-null max date and wraps it as a single
        // entry with module "3"; with no such row the result is an empty list.
        return listRepasseDTO
                .stream()
                .map(RepasseDTO::getMaxData)
                .filter(Objects::nonNull)
                .findFirst()
                .map(data -> List.of(
                        UltimaAtualizacaoDTO
                                .builder()
                                .modulo("3")
                                .ultimoAcesso(data)
                                .build()))
                .orElseGet(List::of);
    }

    /**
     * Counts over the unordered, unpaged SQL, binding a freshly built parameter source from the
     * same params.
     */
    private Long getQuantidade(String query, FindRepasseParams params) {
        String queryCount = "SELECT COUNT(*) FROM (" + query + ") COUNT";
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount, params.toJdbcParameter(), Long.class);
    }

    private String getFiltrosRepassesRecebidos(FindRepasseParams params) {
        StringBuilder filtro = new StringBuilder();
        // Filled with a column and a parameter name, so ("MES", "mes") yields " AND TB2.MES = :mes
        // "; the values must come from toJdbcParameter under those names.
        String pattern = " AND TB2.%s = :%s ";

        // "1 = 1" lets both optional conditions begin with AND; with neither present every row
        // matches.
        filtro.append(" WHERE 1 = 1 ");
        params.getMes().ifPresent(i -> filtro.append(String
                .format(pattern, "MES", "mes")));
        params.getValorRecebido().ifPresent(i -> filtro.append(String
                .format(pattern, "VALORRECEBIDO", "valorRecebido")));

        return filtro.toString();
    }
}
