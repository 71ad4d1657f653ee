/*
 * Reads a base SELECT from a classpath SQL file, adds a WHERE clause built from the optional
 * search parameters, and runs it through a JDBC template. findByParams first counts all matching
 * rows, then applies ordering and platform-specific pagination and loads one page. findById runs
 * the same base query for a single id. Each result row becomes a DTO, which is converted into the
 * domain object and enriched with its supplier id and, through the file services, its attached
 * file and that file's size.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AcordoSemRecursoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.AcordoSemRecursoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AcordoSemRecursoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AcordoSemRecursoRepositoryImpl implements AcordoSemRecursoRepository {

    /**
     * Supplies both the JDBC template that runs every query and the platform value that decides
     * the pagination syntax.
     */
    private final DatasourceWrapper datasourceWrapper;

    private final FornecedorService fornecedorService;

    private final ArquivoContabilService arquivoContabilService;

    /**
     * Supplies the schema name written into the SQL text and the file sizes looked up per record.
     */
    private final ArquivoService arquivoService;

    /**
     * The filters are appended straight after this file's text and start with WHERE and the
     * aliases E and F, so the query must accept a trailing WHERE and define those aliases. The
     * text "schema_eloarquivo" is replaced on every read.
     */
    private static final String SQL_ACORDOS = "db/sql/contab/acordo-sem-recursos-financeiros.sql";

    @Autowired
    public AcordoSemRecursoRepositoryImpl(DatasourceWrapper datasourceWrapper,
                                          FornecedorService fornecedorService, ArquivoContabilService arquivoContabilService,
                                          ArquivoService arquivoService) {
        super();
        this.datasourceWrapper = datasourceWrapper;
        this.fornecedorService = fornecedorService;
        this.arquivoContabilService = arquivoContabilService;
        this.arquivoService = arquivoService;
    }

    @Override
    public Page<AcordoSemRecurso> findByParams(AcordoSemRecursoParams params, Pageable pageable) {
        // The filter is built once and shared by the count and the page query, so the total and
        // the rows always use the same conditions.
        String filtro = getFiltros(params);
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_ACORDOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo()))
                .append(filtro).toString();

        // The count runs on the query before ordering and pagination are added, so the total
        // covers every matching row and not just this page.
        Long total = getQuantidade(sql, params);

        // Passes " ORDER BY E.NUMERO DESC " to SqlUtils as the default ordering.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY E.NUMERO DESC ");
        sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

        // getParametros builds a new parameter source that holds the same values the count used.
        List<AcordoSemRecursoDTO> acordosDTO = datasourceWrapper.getJdbcTemplate().query(sql, getParametros(params), new RalronexBeanPropertyRowMapper<>(AcordoSemRecursoDTO.class));
        List<AcordoSemRecurso> acordos = createListaAcordos(acordosDTO);

        // The page total comes from the count query, not from the size of this page's list.
        return new PageImpl<>(acordos, pageable, total);
    }

    @Override
    public AcordoSemRecurso findById(Long id) {
        // The id is written into the SQL text, so the query below takes an empty parameter source.
        // A null id appends the text "null", which matches no row.
        StringBuilder filtro = new StringBuilder().append(" WHERE E.ID = ").append(id);
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_ACORDOS).replace("schema_eloarquivo", arquivoService.getNomeSchemaEloArquivo())).append(filtro).toString();
        // Only the first row is kept. With no rows the Optional is empty and the method returns
        // null.
        Optional<AcordoSemRecursoDTO> acordoSemRecursoDTO = datasourceWrapper.getJdbcTemplate().query(sql, new MapSqlParameterSource(), new RalronexBeanPropertyRowMapper<>(AcordoSemRecursoDTO.class)).stream().findFirst();
        return acordoSemRecursoDTO.map(this::createAcordo).orElse(null);
    }

    /**
     * Keeps the row order given by the query. Each row goes through createAcordo, which may call
     * the file services, so one page can cost several service calls per row.
     */
    private List<AcordoSemRecurso> createListaAcordos(List<AcordoSemRecursoDTO> acordosDTO) {
        List<AcordoSemRecurso> listAcordo = new ArrayList<>();
        for (AcordoSemRecursoDTO acordoSemRecursoDTO : acordosDTO) {
            AcordoSemRecurso acordo = createAcordo(acordoSemRecursoDTO);
            listAcordo.add(acordo);
        }
        return listAcordo;
    }

    private AcordoSemRecurso createAcordo(AcordoSemRecursoDTO acordoSemRecursoDTO) {
        AcordoSemRecurso acordo = new AcordoSemRecurso();

        // The builder's result replaces the instance created on the line above.
        acordo = AcordoSemRecurso.builder()
                .id(acordoSemRecursoDTO.getId())
                .entidade(acordoSemRecursoDTO.getEntidade())
                .exercicio(acordoSemRecursoDTO.getExercicio())
                .ano(acordoSemRecursoDTO.getAno())
                .numero(acordoSemRecursoDTO.getNumero())
                .tipo(acordoSemRecursoDTO.getTipo())
                .situacao(acordoSemRecursoDTO.getSituacao())
                .dataInicio(acordoSemRecursoDTO.getDataInicio())
                .dataTermino(acordoSemRecursoDTO.getDataTermino())
                .objeto(acordoSemRecursoDTO.getObjeto())
                .dataUltimaAtualizacao(acordoSemRecursoDTO.getDataUltimaAtualizacao())
                .nomeFornecedor(acordoSemRecursoDTO.getNomeFornecedor())
                .tamanhoArquivo(acordoSemRecursoDTO.getTamanhoArquivo())
                .build();

        // The supplier id is set only when it is present and above zero, so null or 0 leaves the
        // supplier unset.
        if(Objects.nonNull(acordoSemRecursoDTO.getIdFornecedor()) && acordoSemRecursoDTO.getIdFornecedor() > 0 && Objects.nonNull(fornecedorService)) {
            acordo.setFornecedor(acordoSemRecursoDTO.getIdFornecedor());
        }

        if(Objects.nonNull(acordoSemRecursoDTO.getIdArquivo()) && acordoSemRecursoDTO.getIdArquivo() > 0 && Objects.nonNull(arquivoContabilService)) {
            // findOne may give null, which the next check handles before the size is read.
            acordo.setArquivo(arquivoContabilService.findOne(acordoSemRecursoDTO.getIdArquivo()));

            // The size is fetched only when the file and its EloArquivo id both exist. It is
            // stored on the file and is separate from the tamanhoArquivo column copied from the
            // row.
            if (Objects.nonNull(acordo.getArquivo()) && Objects.nonNull(acordo.getArquivo().getEloArquivo().getId())
                    && Objects.nonNull(arquivoService)) {
                Long tamanhoArquivo = arquivoService.getTamanhoArquivo(acordo.getArquivo().getEloArquivo().getId());
                acordo.getArquivo().setTamanhoArquivo(tamanhoArquivo);
            }
        }

        return acordo;
    }

    /**
     * Each parameter that is present adds one AND condition with a named placeholder.
     * getParametros must supply a value under each of those names.
     */
    private String getFiltros(AcordoSemRecursoParams params) {
        StringBuilder filtro = new StringBuilder();
        // "1 = 1" lets every condition start with AND whatever is present. For example, only
        // numero gives " WHERE 1 = 1  AND E.NUMERO = :numero ".
        filtro.append(" WHERE 1 = 1 ");

        params.getId().ifPresent(valor -> filtro.append(" AND E.ID = :id "));
        params.getEntidade().ifPresent(valor -> filtro.append(" AND E.ENTIDADE = :entidade "));
        params.getNumero().ifPresent(valor -> filtro.append(" AND E.NUMERO = :numero "));
        // Textos informados são passados como parâmetros da consulta
        params.getNomeFornecedor().ifPresent(valor -> filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(F.NOME)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroNomeFornecedor)) "));
        params.getTipo().ifPresent(valor -> filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(E.TIPO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroTipo)) "));
        params.getSituacao().ifPresent(valor -> filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(E.SITUACAO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroSituacao)) "));
        params.getObjeto().ifPresent(valor -> filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(E.OBJETO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroObjeto)) "));
        // Each date bound is inclusive and optional on its own, so a range may be open at either
        // end.
        params.getDataInicio().ifPresent(data -> filtro.append(" AND E.DATAINICIO >= :dataInicio"));
        params.getDataInicioFim().ifPresent(data -> filtro.append(" AND E.DATAINICIO <= :dataInicioFim"));
        params.getDataTermino().ifPresent(data -> filtro.append(" AND E.DATATERMINO >= :dataTermino"));
        params.getDataTerminoFim().ifPresent(data -> filtro.append(" AND E.DATATERMINO <= :dataTerminoFim"));

        // Ano takes precedence over exercicio. Exercicio is used only when ano is absent and
        // neither dataInicio nor dataTermino is given, so a start date with an exercicio drops the
        // exercicio filter.
        if (params.getAno().isPresent()) {
            params.getAno().ifPresent(valor -> filtro.append(" AND E.ANO = :ano "));
        } else if (!params.getDataInicio().isPresent() && !params.getDataTermino().isPresent()) {
            params.getExercicio().ifPresent(valor -> filtro.append(" AND E.EXERCICIO = :exercicio "));
        }

        return filtro.toString();
    }

    private Long getQuantidade(String query, AcordoSemRecursoParams params) {
        // The full filtered query is wrapped as a subquery aliased COUNT, so the count sees the
        // same joins and conditions as the page query.
        StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (").append(query).append(") COUNT");
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), getParametros(params), Long.class);
    }

    private MapSqlParameterSource getParametros(AcordoSemRecursoParams params) {
        MapSqlParameterSource parametros = new MapSqlParameterSource();
        Object base = params.toJdbcParameter();
        // Two shapes of base parameters are copied. Any other shape leaves only the LIKE patterns
        // added below.
        if (base instanceof SqlParameterSource) {
            SqlParameterSource origem = (SqlParameterSource) base;
            String[] nomes = origem.getParameterNames();
            if (nomes != null) {
                for (String nome : nomes) {
                    parametros.addValue(nome, origem.getValue(nome));
                    int tipo = origem.getSqlType(nome);
                    // Only known SQL types are registered, and the rest are left for the driver to
                    // infer.
                    if (tipo != SqlParameterSource.TYPE_UNKNOWN) {
                        parametros.registerSqlType(nome, tipo);
                    }
                }
            }
        } else if (base instanceof Map) {
            ((Map<?, ?>) base).forEach((nome, valor) -> parametros.addValue(String.valueOf(nome), valor));
        }
        // The text is wrapped in % so it matches anywhere in the column. For example, "obra"
        // becomes "%obra%". These keys must match the :filtro names used in getFiltros.
        params.getNomeFornecedor().ifPresent(valor -> parametros.addValue("filtroNomeFornecedor", "%" + valor + "%"));
        params.getTipo().ifPresent(valor -> parametros.addValue("filtroTipo", "%" + valor + "%"));
        params.getSituacao().ifPresent(valor -> parametros.addValue("filtroSituacao", "%" + valor + "%"));
        params.getObjeto().ifPresent(valor -> parametros.addValue("filtroObjeto", "%" + valor + "%"));
        return parametros;
    }
}
