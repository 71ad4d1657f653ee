/*
 * Builds and runs the SQL for monthly revenue against committed expense, and for the annual
 * committed total. The SQL text is read from classpath resources, and each public method does the
 * same steps in order. It picks the FUNDEB or regular resource and then narrows the query to
 * entities according to a portal parameter. For FUNDEB it fills the $[FILTRO] placeholder with a
 * funding-source filter built from two SISCOP accounting parameters. Last, it logs at debug level
 * and runs the query on the JdbcTemplate from DatasourceWrapper, with bind parameters sized by the
 * entity's revenue code length.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.ParametroEnum;
import br.com.ralronex.portaltransparencia.contabportal.repository.ReceitaXDespesaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ReceitaXDespesaRepositoryImpl implements ReceitaXDespesaRepository {
    private final static Logger LOGGER = LoggerFactory.getLogger(ReceitaXDespesaRepositoryImpl.class);
    /**
     * Classpath resource paths read by FileUtils; the FUNDEB variants are the ones that receive
     * the $[FILTRO] substitution below.
     */
    private final static String RECEITAS_EMPENHADOS_MES = "db/sql/contab/receitas_empenhados_mes_covid.sql";
    private final static String RECEITAS_EMPENHADOS_MES_FUNDEB = "db/sql/contab/receitas_empenhados_mes_fundeb.sql";
    private final static String RECEITAS_EMPENHADOS_MES_ENTIDADES_DIFERENTES = "db/sql/contab/receitas_empenhados_mes_covid_entidades_diferentes.sql";
    private final static String EMPENHADO_ANUAL = "db/sql/contab/empenhado_anual_covid.sql";
    private final static String EMPENHADO_ANUAL_FUNDEB = "db/sql/contab/empenhado_anual_fundeb.sql";

    private final DatasourceWrapper datasourceWrapper;
    /**
     * Used only for getTamanhoReceita, whose result is passed to FindReceitaParams.toJdbcParameter
     * in both queries.
     */
    private final EntidadeContabilidadeRepositoryImpl entidadeContabilidade;
    private final EntidadeContabilidadeService entidadeService;
    private final PortalParametroService portalParametroService;
    private final ParametroRepositoryImpl parametroContabilRepository;

    @Autowired
    public ReceitaXDespesaRepositoryImpl(DatasourceWrapper datasourceWrapper,
                                         EntidadeContabilidadeRepositoryImpl entidadeContabilidade,
                                         PortalParametroService portalParametroService, EntidadeContabilidadeService entidadeService, ParametroRepositoryImpl parametroContabilRepository) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeContabilidade = entidadeContabilidade;
        this.portalParametroService = portalParametroService;
        this.entidadeService = entidadeService;
        this.parametroContabilRepository = parametroContabilRepository;
    }

    @Override
    public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params) {
        String sql = "";
        if (params.getFundeb()) {
            sql = FileUtils.readResourceAsString(RECEITAS_EMPENHADOS_MES_FUNDEB);
        } else {
            sql = FileUtils.readResourceAsString(RECEITAS_EMPENHADOS_MES);
        }
        // resolveWhereSQL supplies the comparison that follows EX.ENTIDADE, and ORDER BY closes
        // the statement, so any later change must go through placeholder replacement rather than
        // further concatenation.
        sql = sql.concat(" AND EX.ENTIDADE " + entidadeService.resolveWhereSQL(params.getEntidade()) + "\r\n ORDER BY EX.MES ");

        // Verifica se pode exibir os dados de outras entidades
        if (!params.getFundeb() && SimNao.toBoolean(portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(),
                Parametros.PARAM_RECEITAS_ENTIDADES_DIFERENTES))) {
            // When the other-entities parameter is on for a non-FUNDEB request, this replaces the
            // whole statement read above. The entity clause and ORDER BY appended just before are
            // not carried over.
            sql = FileUtils.readResourceAsString(RECEITAS_EMPENHADOS_MES_ENTIDADES_DIFERENTES);
        }

        // Builds the FUNDEB source filter from two parameters: the level picks a column of FRP,
        // and the value holds semicolon-separated codes. For example, level "3" with value "1;2"
        // yields " AND FRP.codigoorigem in (1,2)".
        if (params.getFundeb()) {
            String filter = "";
            Parametro paramNivel = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(params.getEntidade(), params.getExercicio(), ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_NIVEL_FONTERECURSO_FUNDEB.getCodigo());
            String campo;
            // Levels 1 to 9 each select a column; any other text falls back to codigo. A null
            // valor makes the string switch throw NullPointerException.
            switch (paramNivel.getValor()) {
                case "1":
                    campo = "codigo";
                    break;
                case "2":
                    campo = "codigofontepadraotce";
                    break;
                case "3":
                    campo = "codigoorigem";
                    break;
                case "4":
                    campo = "codigoaplicacao";
                    break;
                case "5":
                    campo = "codigodesdobramento";
                    break;
                case "6":
                    campo = "identificadoruso";
                    break;
                case "7":
                    campo = "codigogrupo";
                    break;
                case "8":
                    campo = "codigodestinacao";
                    break;
                case "9":
                    campo = "codigodetalhamento";
                    break;
                default:
                    campo = "codigo";
                    break;
            }
            Parametro paramValor = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(params.getEntidade(), params.getExercicio(), ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_VALOR_FONTERECURSO_FUNDEB.getCodigo());
            // Semicolons become commas so the stored list can sit directly inside the IN clause;
            // the codes are inserted as written.
            filter = filter + " AND FRP." + campo + " in (" + paramValor.getValor().replace(";", ",") + ")";
            // Replaces every occurrence of the placeholder; a resource without it runs with no
            // source filter.
            sql = sql.replace("$[FILTRO]", filter);

        }
        consoleLogger(params, sql);
        // The selected entity's id and the exercise give the revenue code length that
        // toJdbcParameter needs, and each result row is mapped into a ReceitaDTO.
        return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(entidadeContabilidade
                        .getTamanhoReceita(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId(), params.getExercicio()).intValue()),
                new RalronexBeanPropertyRowMapper<>(ReceitaDTO.class));
    }

    /**
     * Checks the debug level first so the SQL text and params.toString() are only written when
     * debug logging is on.
     */
    private void consoleLogger(FindReceitaParams params, String sql) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(sql);
            LOGGER.debug(params.toString());
        }
    }

    @Override
    public BigDecimal getValorEmpenhadoAnual(FindReceitaParams params) {
        String sql = "";
        if (params.getFundeb()) {
            sql = FileUtils.readResourceAsString(EMPENHADO_ANUAL_FUNDEB);
        } else {
            sql = FileUtils.readResourceAsString(EMPENHADO_ANUAL);
        }
        // Verifica se pode exibir os dados de outras entidades
        if (!SimNao.toBoolean(portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(),
                Parametros.PARAM_DESPESAS_ENTIDADES_DIFERENTES))) {
            // The entity and exercise restriction is added only when the other-entities expense
            // parameter is off. Unlike the monthly method, this check also applies to FUNDEB
            // requests.
            sql = sql.concat(" AND E.ENTIDADE " + entidadeService.resolveWhereSQL(params.getEntidade())
                    + " AND E.EXERCICIO = " + params.getExercicio());
        }
        // Same level-to-column mapping and IN list as in findReceitasEmpenhadosPorMes; a change to
        // one copy has to be repeated in the other.
        if (params.getFundeb()) {
            String filter = "";
            Parametro paramNivel = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(params.getEntidade(), params.getExercicio(), ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_NIVEL_FONTERECURSO_FUNDEB.getCodigo());
            String campo;
            switch (paramNivel.getValor()) {
                case "1":
                    campo = "codigo";
                    break;
                case "2":
                    campo = "codigofontepadraotce";
                    break;
                case "3":
                    campo = "codigoorigem";
                    break;
                case "4":
                    campo = "codigoaplicacao";
                    break;
                case "5":
                    campo = "codigodesdobramento";
                    break;
                case "6":
                    campo = "identificadoruso";
                    break;
                case "7":
                    campo = "codigogrupo";
                    break;
                case "8":
                    campo = "codigodestinacao";
                    break;
                case "9":
                    campo = "codigodetalhamento";
                    break;
                default:
                    campo = "codigo";
                    break;
            }
            Parametro paramValor = parametroContabilRepository.findByEntidadeExercicioModuloAndCodigo(params.getEntidade(), params.getExercicio(), ModuloEnum.MODULO_SISCOP.getValue(), ParametroEnum.PARAM_VALOR_FONTERECURSO_FUNDEB.getCodigo());
            filter = filter + " AND FRP." + campo + " in (" + paramValor.getValor().replace(";", ",") + ")";
            sql = sql.replace("$[FILTRO]", filter);

        }
        consoleLogger(params, sql);
        // queryForObject expects exactly one row and one column; Spring throws
        // IncorrectResultSizeDataAccessException for zero or several rows.
        return datasourceWrapper.getJdbcTemplate().queryForObject(sql, params.toJdbcParameter(entidadeContabilidade
                .getTamanhoReceita(entidadeService.getEntidadeSelecionada(params.getEntidade()).getId(), params.getExercicio()).intValue()), BigDecimal.class);
    }

}
