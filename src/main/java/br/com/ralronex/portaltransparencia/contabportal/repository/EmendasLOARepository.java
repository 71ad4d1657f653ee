/*
 * Reads SQL templates from classpath resources, fills their text placeholders, and runs them with
 * named parameters through the JdbcTemplate of DatasourceWrapper, mapping each row to a DTO. One
 * template, emendasLOA.sql, serves three methods: the paged listing, the single lookup by id and
 * the sums of planned and transferred values, each filling its $[FILTRO] and $[HAVING]
 * placeholders differently. The detail queries for movements, beneficiaries, allocations, plans
 * and documents each bind the same three values: entidade, exercicio and the emenda id. Paged
 * results get their total from getCount, which wraps the unpaged SQL in a count query.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.contabilidade.client.dto.ArquivoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DotacaoSTCDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendasLOADTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendasLOADotacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EntidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.FonteRecursoSTCDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LocalidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.OrcDespesaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PlanoTrabalhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.EmendasLOAParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.time.LocalDate;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class EmendasLOARepository {

    /**
     * Resource paths, read again on every call; only EMENDAS_LOA holds the $[FILTRO] and $[HAVING]
     * placeholders that callers replace.
     */
    private static final String EMENDAS_LOA = "db/sql/contab/emendasLOA.sql";
    private static final String EMENDAS_LOA_DOTACAO = "db/sql/contab/emendasLOADotacao.sql";
    private static final String EMENDAS_LOA_PLANO_TRABALHO = "db/sql/contab/emendasLOAPlanoTrabalho.sql";
    private static final String EMENDAS_LOA_MOVIMENTACAO = "db/sql/contab/emendasLOAEmpenhos.sql";
    private static final String EMENDAS_LOA_ENTIDADES_BENEFICIADAS = "db/sql/contab/emendasLOAEntidadesBeneficiadas.sql";
    private static final String EMENDAS_LOA_LOCALIDADES_BENEFICIADAS = "db/sql/contab/emendasLOALocalidadesBeneficiadas.sql";
    private static final String EMENDAS_LOA_PLANO_DOCUMENTOS = "db/sql/contab/emendasLOADocumentos.sql";

    /**
     * Supplies both the JdbcTemplate and the database platform that SqlUtils.aplicaPaginacao needs
     * to build the paged SQL.
     */
    private final DatasourceWrapper datasourceWrapper;
    /**
     * Used only to learn the schema name substituted into the documents query.
     */
    private final ArquivoService arquivoService;

    /**
     * Counts every row the given SQL would return by wrapping it as derived table X; callers pass
     * the SQL before ordering and paging, so a query matching 37 rows gives 37 even when the page
     * shows 10.
     */
    private Long getCount(String sql, MapSqlParameterSource params) {
        StringBuilder sqlCount = new StringBuilder();
        sqlCount.append("SELECT COUNT(*) AS TOTAL FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");

        return datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params, Long.class);
    }

    /**
     * Filters come from EmendasLOAParams as SQL text for both placeholders, while their values
     * come from toJdbcParameter, so the two must name the same parameters.
     */
    public Page<EmendasLOADTO> findEmendasLOA(Pageable pageable, EmendasLOAParams params) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA);
        sql = sql.replace("$[FILTRO]", params.montaFiltro());
        sql = sql.replace("$[HAVING]", params.montaFiltroHaving());

        MapSqlParameterSource jdbcParameters = params.toJdbcParameter();

        // Ordering is applied before paging so the page cut follows the sort; ORDER BY TB1.ID is
        // passed along with the pageable.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY TB1.ID");
        String queryPaginado = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

        List<EmendasLOADTO> list = datasourceWrapper.getJdbcTemplate().query(queryPaginado, jdbcParameters, new RalronexBeanPropertyRowMapper<>(EmendasLOADTO.class));
        // The total is counted from sql, not queryPaginado, with the same bound values, so it
        // reflects all matching rows rather than the page size.
        return new PageImpl<>(list, pageable, getCount(sql, jdbcParameters));
    }

    /**
     * The movement SQL is run as read, with no paging applied to it; the pageable only labels the
     * returned PageImpl, and the total comes from a second query via getCount.
     */
    public Page<EmpenhoMovimentacaoDTO> getEmpenhos(Long entidade, Long exercicio, Long idEmenda, Pageable pageable) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA_MOVIMENTACAO);
        MapSqlParameterSource params = new MapSqlParameterSource()
            .addValue("entidade", entidade)
            .addValue("exercicio", exercicio)
            .addValue("id", idEmenda);

        // rs.getDate returns null for a NULL DATA column, and toLocalDate then throws, so every
        // movement row needs a date.
        List<EmpenhoMovimentacaoDTO> list = datasourceWrapper.getJdbcTemplate().query(sql, params, (rs, rowNum) -> EmpenhoMovimentacaoDTO.builder()
            .data(rs.getDate("DATA").toLocalDate())
            .rotina(rs.getString("ROTINA"))
            .numeroDocumento(rs.getString("NUMERODOCUMENTO"))
            .valor(rs.getBigDecimal("VALOR"))
            .build());

        return new PageImpl<>(list, pageable, getCount(sql, params));
    }

    /**
     * Same pattern as getEmpenhos: the full query result becomes the page content and getCount
     * supplies the total.
     */
    public Page<EntidadesBeneficiadasDTO> getEntidadesBeneficiadas(Long entidade, Long exercicio, Long idEmenda, Pageable pageable) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA_ENTIDADES_BENEFICIADAS);
        MapSqlParameterSource params = new MapSqlParameterSource()
            .addValue("entidade", entidade)
            .addValue("exercicio", exercicio)
            .addValue("id", idEmenda);

        List<EntidadesBeneficiadasDTO> list = datasourceWrapper.getJdbcTemplate().query(sql, params, (rs, rowNum) -> EntidadesBeneficiadasDTO.builder()
            .codigo(rs.getString("CODIGO"))
            .descricao(rs.getString("DESCRICAO"))
            .build());

        return new PageImpl<>(list, pageable, getCount(sql, params));
    }

    public Page<LocalidadesBeneficiadasDTO> getLocalidadesBeneficiadas(Long entidade, Long exercicio, Long idEmenda, Pageable pageable) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA_LOCALIDADES_BENEFICIADAS);
        MapSqlParameterSource params = new MapSqlParameterSource()
            .addValue("entidade", entidade)
            .addValue("exercicio", exercicio)
            .addValue("id", idEmenda);

        List<LocalidadesBeneficiadasDTO> list = datasourceWrapper.getJdbcTemplate().query(sql, params, (rs, rowNum) -> LocalidadesBeneficiadasDTO.builder()
            .descricao(rs.getString("DESCRICAO"))
            .build());

        return new PageImpl<>(list, pageable, getCount(sql, params));
    }

    /**
     * Reuses the listing template with a fixed id filter and an empty HAVING part, so it returns
     * the same columns as findEmendasLOA for one emenda.
     */
    public EmendasLOADTO findOne(Long entidade, Long exercicio, Long id) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA);
        String filtro = " AND TB1.ID = :id ";
        sql = sql.replace("$[FILTRO]", filtro);
        sql = sql.replace("$[HAVING]", "");

        // These four values are bound directly here, since this path does not go through
        // EmendasLOAParams.toJdbcParameter.
        MapSqlParameterSource params = new MapSqlParameterSource()
            .addValue("entidade", entidade)
            .addValue("exercicio", exercicio)
            .addValue("id", id)
            .addValue("esferaGoverno", "X");

        List<EmendasLOADTO> result = datasourceWrapper.getJdbcTemplate().query(sql, params, new RalronexBeanPropertyRowMapper<>(EmendasLOADTO.class));
        // Returns null when no row matches, and the first row if several do.
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Sums the filtered listing rather than a page of it, so the totals cover every emenda that
     * the listing filters match.
     */
    public EmendaParlamentarPortalTotalDTO getTotais(EmendasLOAParams params) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA);
        sql = sql.replace("$[FILTRO]", params.montaFiltro());
        sql = sql.replace("$[HAVING]", params.montaFiltroHaving());

        // An aggregate without GROUP BY always returns exactly one row, so queryForObject does not
        // fail on an empty result; COALESCE turns the NULL sums of zero rows into 0 and 0.
        String sqlTotal = "SELECT "
            + "COALESCE(SUM(X.VALORPREVISTO), 0) AS valorPrevisto, "
            + "       COALESCE(SUM(X.VALORREPASSADO), 0) AS valorRepassado "
            + "  FROM ( " + sql + ") X";


        MapSqlParameterSource jdbcParameters = params.toJdbcParameter();
        return datasourceWrapper.getJdbcTemplate().queryForObject(sqlTotal, jdbcParameters, (rs, rowNum) -> new EmendaParlamentarPortalTotalDTO(rs.getBigDecimal("valorPrevisto"), rs.getBigDecimal("valorRepassado")));
    }

    public List<EmendasLOADotacaoDTO> findDotacoes(Long entidade, Long exercicio, Long id) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA_DOTACAO);
        MapSqlParameterSource params = new MapSqlParameterSource()
            .addValue("entidade", entidade)
            .addValue("exercicio", exercicio)
            .addValue("id", id);

        // DESCRICAODOTACAO fills two places: the despesa nested inside DotacaoSTCDTO and the
        // separate OrcDespesaDTO argument.
        return datasourceWrapper.getJdbcTemplate().query(sql, params, (rs, rowNum) -> new EmendasLOADotacaoDTO(
            DotacaoSTCDTO.builder()
                .programatica(rs.getString("PROGRAMATICA"))
                .reduzido(rs.getLong("REDUZIDO"))
                .despesa(OrcDespesaDTO.builder().descricao(rs.getString("DESCRICAODOTACAO")).build())
                .build(),
            FonteRecursoSTCDTO.builder()
                .codigo(String.valueOf((rs.getLong("FONTERECURSO"))))
                .descricao(rs.getString("DESCFONTE"))
                .build(),
            OrcDespesaDTO
                .builder()
                .descricao(rs.getString("DESCRICAODOTACAO"))
                .build(),
            rs.getBigDecimal("VALOR"),
            rs.getBigDecimal("VALORPREVISTO"),
            rs.getString("TIPO"),
            rs.getString("ORGAO"),
            rs.getString("DESCRICAOORGAO"),
            rs.getString("UNIDADE"),
            rs.getString("DESCRICAOUNIDADE"),
            rs.getString("FUNCAO"),
            rs.getString("DESCRICAOFUNCAO"),
            rs.getString("SUBFUNCAO"),
            rs.getString("DESCRICAOSUBFUNCAO"),
            rs.getString("PROGRAMA"),
            rs.getString("DESCRICAOPROGRAMA"),
            rs.getString("PROJETO"),
            rs.getString("DESCRICAOPROJETO"),
            rs.getString("ELEMENTO"),
            rs.getString("DESCRICAOELEMENTO")
        ));
    }

    public List<PlanoTrabalhoDTO> findPlanos(Long entidade, Long exercicio, Long id) {
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA_PLANO_TRABALHO);
        MapSqlParameterSource params = new MapSqlParameterSource()
            .addValue("entidade", entidade)
            .addValue("exercicio", exercicio)
            .addValue("id", id);

        // The id columns read through getLong turn NULL into 0, while the two dates read as
        // LocalDate objects stay null when absent.
        return datasourceWrapper.getJdbcTemplate().query(sql, params, (rs, rowNum) -> new PlanoTrabalhoDTO(
            rs.getLong("IDPLANOTRABALHO"),
            rs.getLong("ENTIDADE"),
            rs.getLong("EXERCICIO"),
            rs.getLong("IDEMENDASLOA"),
            rs.getLong("CODPLANOACAO"),
            rs.getLong("ANOPLANOACAO"),
            rs.getObject("DATAPREVISTAINICIO", LocalDate.class),
            rs.getObject("DATAPREVISTATERMINO", LocalDate.class),
            rs.getString("METAS")
        ));
    }

    public List<ArquivoDTO> findDocumentos(Long entidade, Long exercicio, Long id) {
        // The literal schema_eloarquivo in the SQL text is replaced with the schema name from
        // ArquivoService before the query runs, so the document tables are read from that schema.
        String sql = FileUtils.readResourceAsString(EMENDAS_LOA_PLANO_DOCUMENTOS)
            .replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo());
        MapSqlParameterSource params = new MapSqlParameterSource()
            .addValue("entidade", entidade)
            .addValue("exercicio", exercicio)
            .addValue("id", id);

        return datasourceWrapper.getJdbcTemplate().query(sql, params, new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class));
    }
}
