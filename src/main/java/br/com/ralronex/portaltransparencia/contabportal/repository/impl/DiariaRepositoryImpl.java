/*
 * Builds SQL for daily travel allowances from classpath resource files, appends optional filter
 * clauses, runs them through the JDBC template held by DatasourceWrapper, and maps rows onto DTOs.
 * filtrosDiarias and filtrosCargoSecretaria add AND clauses to the resource query; the public
 * search methods call them in that order. The search methods then add the signature clause when
 * utilizaAssinaturaEletronicaDiaria says the entity's parameter is on. The paged search also fills
 * display fields and a unit value on each row, and runs a separate count query for the page total.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoObjetivoDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoSecretariaDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.ParametroEnum;
import br.com.ralronex.portaltransparencia.contabportal.repository.DiariaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.protocportal.domain.UnidadeFederacao;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class DiariaRepositoryImpl implements DiariaRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiariaRepositoryImpl.class);

    /**
     * Keeps only rows whose IDTIPOSITUACAO equals 3 or that have no electronic-signature
     * situation; it is appended only when the signature parameter for the entity and exercise is
     * enabled.
     */
    private static final String AND_ASSINATURA = " AND ((DI.IDTIPOSITUACAO = 3) OR DI.IDSITUACAOASSINATURAELETRONICA IS NULL) ";

    /**
     * Classpath locations of the base SQL; each file is read again on every call. The AND clauses
     * appended below assume the diarias query ends inside an open WHERE clause.
     */
    private static final String DIARIAS = "db/sql/contab/diarias.sql";
    private static final String OBJETIVO_DIARIAS = "db/sql/contab/tipo-objetivo-diarias.sql";
    private static final String SECRETARIA_DIARIAS = "db/sql/contab/Secretarias-Diarias.sql";
    private static final String DIARIAS_ARQUIVOS = "db/sql/contab/diarias-arquivos.sql";

    private final DatasourceWrapper datasourceWrapper;
    private final ParametroRepository parametroRepository;
    private final EntidadeContabilidadeService entidadeService;

    @Autowired
    public DiariaRepositoryImpl(ParametroRepository parametroRepository, DatasourceWrapper datasourceWrapper, EntidadeContabilidadeService entidadeService) {
        this.datasourceWrapper = datasourceWrapper;
        this.parametroRepository = parametroRepository;
        this.entidadeService = entidadeService;
    }

    @Override
    public List<DiariaPessoalDTO> findDiariasWithoutQuantidade(FindPessoalParams params) {
        // The generic filters must be applied before the cargo and secretaria filters, because
        // filtrosDiarias creates the builder that the other calls append to.
        StringBuilder sql = filtrosDiarias(params, FileUtils.readResourceAsString(DIARIAS));
        filtrosCargoSecretaria(params, sql);
        if (utilizaAssinaturaEletronicaDiaria(params)){
            sql.append(AND_ASSINATURA);
        }

        // COALESCE turns a null quantity into 0, so rows with a null, zero or negative quantity
        // all match here.
        sql.append(" AND COALESCE(DI.QUANTIDADEDIARIAS,0) <= 0 ");
        sql.append(" order by DI.DATASAIDA desc ");

        this.consoleLogger(params, sql.toString());

        List<DiariaPessoalDTO> diarias = datasourceWrapper.getJdbcTemplate().query(sql.toString(),
                params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(DiariaPessoalDTO.class));

        // Builds the label as empenho/exercicio; for example, empenho 45 with exercicio 7 becomes
        // "45/7".
        for (DiariaPessoalDTO diaria : diarias) {
            diaria.setDisplayEmpenho(String.format("%d/%d", diaria.getEmpenho(), diaria.getExercicio()));
        }

        return diarias;
    }

    @Override
    public Page<DiariaPessoalDTO> findDiarias(FindPessoalParams params, Pageable pageable) {
        StringBuilder sql = filtrosDiarias(params, FileUtils.readResourceAsString(DIARIAS));
        filtrosCargoSecretaria(params, sql);
        if (utilizaAssinaturaEletronicaDiaria(params)){
            sql.append(AND_ASSINATURA);
        }
        // The count wraps the filtered query before ordering and pagination are added, so the
        // total covers every matching row and not just the current page.
        String sqlCount = String.format("SELECT COUNT(*) FROM (%s) Q", sql);
        // Falls back to descending departure date when the Pageable carries no sort of its own.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), " order by DI.DATASAIDA desc ");
        // Pagination syntax depends on the database platform reported by the wrapper, so it is
        // applied last, over the already ordered query.
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());
        this.consoleLogger(params, query);
        List<DiariaPessoalDTO> diarias = datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(DiariaPessoalDTO.class));

        //CALCULA VALOR UNITARIO E CAMPOS DE EXIBICAO (EMPENHO E DATAS)
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // Display fields are filled in memory after the query; a date that is null leaves its
        // display field unset.
        for (DiariaPessoalDTO diaria : diarias) {
            diaria.setDisplayEmpenho(String.format("%d/%d", diaria.getEmpenho(), diaria.getExercicio()));
            if(Objects.nonNull(diaria.getDataSaida()))
                diaria.setDisplayDataSaida(diaria.getDataSaida().format(formatter));
            if(Objects.nonNull(diaria.getDataRetorno()))
                diaria.setDisplayDataRetorno(diaria.getDataRetorno().format(formatter));
            diaria.setDisplayDataSaidaRetorno(String.format("%s - %s", diaria.getDisplayDataSaida(), diaria.getDisplayDataRetorno()));
            // The unit value is set only when a quantity exists. A zero quantity or a missing
            // total gives 0, which avoids dividing by zero.
            if(Objects.nonNull(diaria.getQuantidadeDiarias())){
                // divide(BigDecimal, int) takes the int as a rounding mode and keeps the scale of
                // valorDiarias. For example, 300.00 divided by 3 gives 100.00.
                if(diaria.getQuantidadeDiarias().compareTo(BigDecimal.ZERO) != 0 && Objects.nonNull(diaria.getValorDiarias()))
                    diaria.setValorUnitario(diaria.getValorDiarias().divide(diaria.getQuantidadeDiarias(), 6));
                else
                    diaria.setValorUnitario(BigDecimal.ZERO);
            }
        }

        // The count runs after the page query with the same named parameters; PageImpl uses it as
        // the total element count.
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount, params.toJdbcParameter(), Long.class);
        return new PageImpl<>(diarias, pageable, total);
    }

    /**
     * The query and parameters are logged only at debug level, so the string work is skipped
     * otherwise.
     */
    private void consoleLogger(FindPessoalParams params, String query){
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(query);
            LOGGER.debug(params.toString());
        }
    }

    @Override
    public DiariaPessoalDTO findTotalDiarias(FindPessoalParams params) {
        // The base query is placed inside a FROM subquery, so the sums cover exactly the rows the
        // list search would return.
        String sql = FileUtils.readResourceAsString(DIARIAS);

        StringBuilder query = new StringBuilder();
        query.append("SELECT COALESCE(SUM(X.QUANTIDADEDIARIAS), 0) AS QUANTIDADEDIARIAS,");
        query.append("       COALESCE(SUM(X.VALORDIARIAS), 0.0) AS VALORDIARIAS,");
        query.append("       COALESCE(SUM(X.VALORANULADO), 0.0) AS VALORANULADO,");
        query.append("       COALESCE(SUM(X.VALOREMPENHO), 0.0) AS VALOREMPENHO");
        query.append(" FROM(   ");
        query.append(sql);
        // filtrosDiarias copies the text built so far into a new builder, so the variable has to
        // be reassigned before later appends.
        query = filtrosDiarias(params, query.toString());
        filtrosCargoSecretaria(params, query);
        if (utilizaAssinaturaEletronicaDiaria(params)){
            query.append(AND_ASSINATURA);
        }
        // Closes the subquery only after every filter has been added, so the filters apply to the
        // inner WHERE.
        query.append(") X ");

        this.consoleLogger(params, query.toString());


        RalronexBeanPropertyRowMapper<DiariaPessoalDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(DiariaPessoalDTO.class);
        // An aggregate without GROUP BY yields one row; if the query returns no row at all, an
        // empty DTO is returned.
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), rowMapper)
                .stream().findFirst().orElse(new DiariaPessoalDTO());
    }

    /**
     * Each present optional in the params adds one AND clause with a named placeholder. The entity
     * restriction is always appended, whatever filters are present.
     */
    private StringBuilder filtrosDiarias(FindPessoalParams params, String sql) {
        StringBuilder query = new StringBuilder(sql);
        // Name and destination are compared lowercased and without accents, using LIKE, so any
        // wildcards in the parameter value take effect.
        params.getNome().ifPresent(item -> query.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(NOME)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:nome)) "));
        params.getDataInicial().ifPresent(item -> query.append(" AND CAST(DI.DATASAIDA AS DATE) >= :dataInicial "));
        params.getDataFinal().ifPresent(item -> query.append(" AND CAST(DI.DATASAIDA AS DATE) <= :dataFinal "));
        params.getDestino().ifPresent(item -> query.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(DI.DESTINO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:destino)) "));
        params.getIdTipoObjetivoDiaria().ifPresent(item -> query.append(" AND DI.IDTIPOOBJETIVODIARIA = :idTipoObjetivoDiaria "));
        params.getUf()
                .ifPresent(
                        uf -> {
                            // Boolean.TRUE.equals treats a null answer as false. A foreign-marked
                            // UF excludes every known UF from getUfAsList, and any other UF
                            // requires an exact match on :uf.
                            if(Boolean.TRUE.equals(UnidadeFederacao.isEstrangeiro(uf))){
                                query.append(String.format(" AND DI.UF NOT IN (%s) ", UnidadeFederacao.getUfAsList()));
                            } else {
                                query.append(" AND DI.UF = :uf ");
                            }
                        });
        // resolveWhereSQL supplies the rest of the condition after DI.ENTIDADE, based on the
        // entity in the params.
        query.append(" AND DI.ENTIDADE " + entidadeService.resolveWhereSQL(params.getEntidade()));

        return query;
    }

    /**
     * Secretaria code matching is an exact match after lowercasing and accent removal, while cargo
     * uses LIKE.
     */
    private StringBuilder filtrosCargoSecretaria(FindPessoalParams params, StringBuilder query) {
        params.getCodigoSecretaria().ifPresent(item -> query.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(DI.CODIGOSECRETARIA)) = ${db.contabilidade.schema}.tiraacento(LOWER(:codigoSecretaria)) "));
        params.getCargo().ifPresent(item -> query.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(CARGO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:cargo)) "));

        return query;
    }

    @Override
    public Optional<DiariaPessoalDTO> findDiaria(FindPessoalParams params) {
        // Looks up one allowance by its budget unit, empenho and liquidation number within the
        // entity, with no optional filters.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(DIARIAS));
        query.append(" AND DI.UNIDADEORCAMENTARIA = :unidadeOrcamentaria ");
        query.append(" AND DI.EMPENHO = :empenho ");
        query.append(" AND DI.NUMEROLIQUIDACAO = :noLiquidacao ");
        query.append(" AND DI.ENTIDADE" + entidadeService.resolveWhereSQL(params.getEntidade()));
        if(utilizaAssinaturaEletronicaDiaria(params)) {
            query.append(AND_ASSINATURA);
        }
        this.consoleLogger(params, query.toString());

        RalronexBeanPropertyRowMapper<DiariaPessoalDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(DiariaPessoalDTO.class);
        // Returns an empty Optional when nothing matches, and only the first row when several do.
        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), rowMapper).stream().findFirst();
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams params, String nomeSchemaEloArquivo) {
        String sql = FileUtils.readResourceAsString(DIARIAS_ARQUIVOS);
        // Every literal occurrence of schema_eloarquivo in the SQL text is replaced by the schema
        // name given by the caller.
        sql = sql.replace("schema_eloarquivo", nomeSchemaEloArquivo);
        this.consoleLogger(params, sql);

        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ArquivoPessoalDTO.class));
    }

    @Override
    public List<TipoObjetivoDiariaDTO> getTiposObjetivoDiaria() {
        String sql = FileUtils.readResourceAsString(OBJETIVO_DIARIAS);

        return datasourceWrapper.getJdbcTemplate().query(sql, new RalronexBeanPropertyRowMapper<>(TipoObjetivoDiariaDTO.class));
    }

    @Override
    public List<TipoSecretariaDiariaDTO> getTiposSecretariaDiaria(FindPessoalParams params) {
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(SECRETARIA_DIARIAS));
        // A single :descricao value is matched against both the description and the code of the
        // secretaria.
        params.getDescricao().ifPresent(item -> query.append(" AND (${db.contabilidade.schema}.tiraacento(LOWER(O.DESCRICAO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:descricao)) OR ${db.contabilidade.schema}.tiraacento(LOWER(O.CODIGO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:descricao))) "));

        return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(TipoSecretariaDiariaDTO.class));
    }

    @Override
    public boolean utilizaAssinaturaEletronicaDiaria(FindPessoalParams params){
        // Reads the electronic-signature parameter for the resolved entity id, the exercise in the
        // params and the SISCOP module.
        Parametro assinaEletDiaria = parametroRepository.findByEntidadeExercicioModuloAndCodigo(
                entidadeService.getEntidadeSelecionada(params.getEntidade()).getId(),
                params.getExercicio(),
                ModuloEnum.MODULO_SISCOP.getValue(),
                ParametroEnum.PARAM_UTILIZA_ASSINATURA_ELETRONICA_DIARIAS.getCodigo()
        );

        // An empty value means disabled; any other value is converted by SimNao.toBoolean.
        if(!assinaEletDiaria.getValor().isEmpty())
            return SimNao.toBoolean(assinaEletDiaria.getValor());

        return false;
    }
}
