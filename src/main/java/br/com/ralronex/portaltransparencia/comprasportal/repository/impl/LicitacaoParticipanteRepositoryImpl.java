/*
 * Looks up bidding participants and their biddings with SQL read from classpath resources and run
 * through the JdbcTemplate of DatasourceWrapper. findParticipantes starts from the participants
 * query and appends one AND clause for each filter present. It then adds ordering and pagination,
 * binds the named parameters, and runs a second COUNT query over the same filters to fill the page
 * total. The name filters are not bound by toJdbcParameter; comFiltrosNome adds them here, keyed
 * on the same optionals that appended their clauses.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ParticipanteLicitacoesDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoParticipanteRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.LicitacoesParticipanteParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class LicitacaoParticipanteRepositoryImpl implements LicitacaoParticipanteRepository {

    /**
     * Base query shared by findParticipantes and findParticipante. Each method appends its own AND
     * conditions.
     */
    private static final String PARTICIPANTES = "db/sql/compras/participantes.sql";

    private static final String LICITACOES = "db/sql/compras/participanteLicitacoes.sql";

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public LicitacaoParticipanteRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Page<LicitacaoParticipanteDTO> findParticipantes(LicitacoesParticipanteParams params, Pageable pageable) {

        var query = new StringBuilder(FileUtils.readResourceAsString(PARTICIPANTES));
        // Each present optional adds exactly one condition with a named placeholder, and an absent
        // one leaves the base query unchanged.
        params.getNumeroLicitacao().ifPresent(numero -> query.append(" AND CL.NUMEROLICITACAO = :numeroLicitacao "));
        params.getPessoa().ifPresent(pessoa -> query.append(" AND P.PESSOA = :pessoa "));
        params.getCnpj().ifPresent(numero -> query.append(" AND P.CNPJ_CPF = :cnpj "));
        // Texto informado vai como parâmetro, com os espaços tratados como curinga do LIKE
        params.getNomeFantasia().ifPresent(p -> query
                .append(" AND ${db.compras.schema}.tiraacento(UPPER(P.NOMEFANTASIA)) like ${db.compras.schema}.tiraacento(:nomeFantasiaFiltro) "));

        // Follows the same accent-free, upper-case LIKE pattern as the trade-name filter, bound to
        // razaoSocialFiltro.
        params.getRazaoSocial().ifPresent(p -> query
                .append(" AND ${db.compras.schema}.tiraacento(UPPER(P.NOME)) like ${db.compras.schema}.tiraacento(:razaoSocialFiltro) "));

        // Passes ORDER BY P.NOME to SqlUtils.aplicaOrdenacao as the default. The ordered but
        // unpaginated text is kept in queryOrder for the count.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), "ORDER BY P.NOME");
        String sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

        // Adds nomeFantasiaFiltro and razaoSocialFiltro to the parameters from toJdbcParameter.
        // Each filter is added only when its clause was appended above.
        MapSqlParameterSource jdbcParams = comFiltrosNome(params.toJdbcParameter(), params);

        List<LicitacaoParticipanteDTO> participantes = datasourceWrapper.getJdbcTemplate()
                .query(sql, jdbcParams, new RalronexBeanPropertyRowMapper<>(LicitacaoParticipanteDTO.class));


        // Counts over queryOrder rather than the paginated sql, so the total covers every matching
        // row, not only the current page.
        Long total = datasourceWrapper.getJdbcTemplate().
                queryForObject(getSqlCount(queryOrder), jdbcParams, Long.class);

        return new PageImpl<>(participantes, pageable, total);
    }

    @Override
    public LicitacaoParticipanteDTO findParticipante(LicitacoesParticipanteParams params) {

        // Uses only the entidade, exercicio and pessoa filters. The name filters are neither
        // appended nor bound here.
        var sql = new StringBuilder(FileUtils.readResourceAsString(PARTICIPANTES));
        params.getEntidade().ifPresent(entidade -> sql.append(" AND PD.ENTIDADE = :entidade "));
        params.getExercicio().ifPresent(exercicio -> sql.append(" AND PD.EXERCICIO = :exercicio "));

        params.getPessoa().ifPresent(pessoa -> {
            sql.append(" AND P.PESSOA = :pessoa ");
        });

        var jdbc = datasourceWrapper.getJdbcTemplate();

        // Spring's queryForObject expects exactly one row. No match raises
        // EmptyResultDataAccessException, and several matches raise
        // IncorrectResultSizeDataAccessException.
        return jdbc.queryForObject(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(LicitacaoParticipanteDTO.class));

    }

    @Override
    public List<ParticipanteLicitacoesDTO> findLicitacoesParticipante(LicitacoesParticipanteParams params) {

        // The query is used as read, so any filtering lives in the resource SQL and in the
        // parameters from toJdbcParameter.
        String sql = FileUtils.readResourceAsString(LICITACOES);

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ParticipanteLicitacoesDTO.class));

    }

    private String getSqlCount(String sql) {
        // Wraps the query as a derived table. For example, "SELECT ... ORDER BY P.NOME" becomes
        // "SELECT COUNT(1) TOTAL FROM (SELECT ... ORDER BY P.NOME) T".
        return "SELECT COUNT(1) TOTAL FROM (" + sql + ") T";
    }

    /**
     * Overload chosen when the base parameters are a Map. Every entry is copied into a new
     * MapSqlParameterSource.
     */
    private static MapSqlParameterSource comFiltrosNome(Map<String, ?> base, LicitacoesParticipanteParams params) {
        return adicionaFiltrosNome(new MapSqlParameterSource(base), params);
    }

    /**
     * Overload chosen when the base is a SqlParameterSource. It copies each name with its value,
     * SQL type and type name so the type hints survive. If there are no parameter names, only the
     * name filters are set.
     */
    private static MapSqlParameterSource comFiltrosNome(SqlParameterSource base, LicitacoesParticipanteParams params) {
        var source = new MapSqlParameterSource();
        String[] nomes = base.getParameterNames();
        if (nomes != null) {
            for (String nome : nomes) {
                source.addValue(nome, base.getValue(nome), base.getSqlType(nome), base.getTypeName(nome));
            }
        }
        return adicionaFiltrosNome(source, params);
    }

    private static MapSqlParameterSource adicionaFiltrosNome(MapSqlParameterSource source, LicitacoesParticipanteParams params) {
        params.getNomeFantasia().ifPresent(nome -> source.addValue("nomeFantasiaFiltro", padraoLike(nome)));
        params.getRazaoSocial().ifPresent(nome -> source.addValue("razaoSocialFiltro", padraoLike(nome)));
        return source;
    }

    private static String padraoLike(String nome) {
        // Upper-cases with the current request locale and turns every space into a LIKE wildcard.
        // For example, "joao silva" becomes "%JOAO%SILVA%", which matches names with other text
        // between the words.
        return "%" + nome.toUpperCase(LocaleContextHolder.getLocale()).replaceAll(" ", "%") + "%";
    }

}
