/*
 * Builds and runs the revenue-waiver queries: each public method reads a base SQL resource,
 * appends WHERE (and for details, GROUP BY) text built from the params, then lets SqlUtils add
 * ordering and platform-specific paging before running it with named parameters. Paged results
 * count their total by wrapping the filtered SQL taken before ordering and paging. Summary rows
 * are then enriched in memory: the expected value is picked from one of three value columns by
 * year distance, and the realized value comes from one or two totals calls to the remote tributos
 * client per row. Filter text and parameter values come from paired helpers that must agree on
 * placeholder names.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RenunciaReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.tributos.client.feign.MovimentacaoTributoFeignClient;
import br.com.ralronex.tributos.dto.TotalResumoMovimentacaoTributoDTO;
import br.com.ralronex.tributos.enums.TipoMovimentacaoTributo;
import br.com.ralronex.tributos.params.MovimentacaoTributoParams;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@RequiredArgsConstructor
public class RenunciaReceitaRepositoryImpl implements RenunciaReceitaRepository {

    /**
     * Classpath SQL resources; each is read again on every call and extended with clauses built
     * below.
     */
    private static final String SQL_RENUNCIARECEITA = "db/sql/contab/renuncia-receita.sql";
    private static final String SQL_RENUNCIARECEITA_DETALHES = "db/sql/contab/renuncia-receita-detalhes.sql";
    private static final String SQL_TIPO_OPERACAO_RECEITA = "db/sql/contab/tipo-operacao-receita.sql";

    private final DatasourceWrapper datasourceWrapper;
    /**
     * Queried once or twice per summary row, so a page of N rows makes up to 2N remote calls.
     */
    private final MovimentacaoTributoFeignClient movimentacaoTributoFeignClient;


    @Override
    public Page<RenunciaReceitaDTO> findRenuncias(RenunciaReceitaParams params, Pageable pageable) {
        String filter = getFiltros(params);
        MapSqlParameterSource parameter = getParametrosFiltros(params);
        // The filter is appended straight after the resource text; this sql is kept without
        // ordering or paging so getQuantidade counts every matching row.
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_RENUNCIARECEITA)).append(filter).toString();
        // ORDER BY TIPOTRIBUTO is handed to SqlUtils as the fallback ordering.
        String query = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY TIPOTRIBUTO ");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());
        List<RenunciaReceitaDTO> renuncias = datasourceWrapper.getJdbcTemplate().query(query, parameter,
            new RalronexBeanPropertyRowMapper<>(RenunciaReceitaDTO.class));
        // Enrichment runs after paging, so remote calls are made only for rows on this page; it
        // needs the exercise param, as Optional.get throws NoSuchElementException when it is
        // absent.
        renuncias.forEach(dto -> {
            dto.setValorPrevisto(calcularValorPrevisto(dto, params.getExercicio().get()));
            dto.setValorRealizado(buscarValorRealizado(dto));
        });
        // The total comes from counting the unpaged sql, not from the size of the list.
        return new PageImpl<>(renuncias, pageable, getQuantidade(sql, parameter));
    }

    /*
    - Se modalidade = 50 ou 60 - usar total de isenção + caducidade
    - Isenção - Desde que a ação seja de cancelamento.
        Nesse caso as datas da query é o ano consultado.
    - Caducidade - Desde que a ação seja de cancelamento.
        Nesse caso as datas da query é 5 anos atrás.
    - Quando não estiver nesse bloco - usar abaixo, usando os tipos correspondentes
     */
    private BigDecimal buscarValorRealizado(RenunciaReceitaDTO dto) {
        // All calls below reuse this one params object, which starts with the whole exercise year
        // (1 January to 31 December) and the row's tax classification.
        MovimentacaoTributoParams tributoParams = new MovimentacaoTributoParams();
        tributoParams.setDataInicial(LocalDate.of(dto.getExercicio().intValue(), 1, 1));
        tributoParams.setDataFinal(LocalDate.of(dto.getExercicio().intValue(), 12, 31));
        tributoParams.setClassificacaoTributo(dto.getTipoTributo());

        // Any modality other than 50 and 60, including null, takes the single-call path;
        // converterTipoMovimentacao returns null for unmapped codes, and that null is sent as the
        // movement type.
        if (!Long.valueOf(50).equals(dto.getTipoModalidade()) &&
            !Long.valueOf(60).equals(dto.getTipoModalidade())) {
            tributoParams.setTipoMovimentacaoTributo(converterTipoMovimentacao(dto.getTipoModalidade()));

            // This single totals call yields the realized value; a null valorTotal becomes zero.
            TotalResumoMovimentacaoTributoDTO total = movimentacaoTributoFeignClient.getTotalCancelamentos(tributoParams);
            if (Objects.nonNull(total.getValorTotal())) {
                return total.getValorTotal();
            }
            return BigDecimal.ZERO;
        }

        // Isenção must be queried before caducidade, because the caducidade step overwrites the
        // shared dates.
        tributoParams.setTipoMovimentacaoTributo(TipoMovimentacaoTributo.ISENCAO);
        TotalResumoMovimentacaoTributoDTO totalIsencao = movimentacaoTributoFeignClient.getTotalCancelamentos(tributoParams);

        tributoParams.setTipoMovimentacaoTributo(TipoMovimentacaoTributo.CADUCIDADE);
        // The caducidade window moves back five years: for exercise 2023 it runs from the first
        // day of 2018 to today's day and month in 2018.
        tributoParams.setDataInicial(LocalDate.of(dto.getExercicio().intValue() - 5, 1, 1));
        tributoParams.setDataFinal(LocalDate.now().withYear(dto.getExercicio().intValue() - 5));
        TotalResumoMovimentacaoTributoDTO totalCaducidade = movimentacaoTributoFeignClient.getTotalCancelamentos(tributoParams);

        // Either call may return a null object or a null total; each is counted as zero before the
        // two are summed.
        BigDecimal valorIsencao = (Objects.nonNull(totalIsencao) && Objects.nonNull(totalIsencao.getValorTotal())) ? totalIsencao.getValorTotal() : BigDecimal.ZERO;
        BigDecimal valorCaducidade = (Objects.nonNull(totalCaducidade) && Objects.nonNull(totalCaducidade.getValorTotal())) ? totalCaducidade.getValorTotal() : BigDecimal.ZERO;

        return valorIsencao.add(valorCaducidade);
    }

    /**
     * Maps modality codes 10, 20, 30, 40 and 70 to movement types; 50, 60, null and any other code
     * give null, and buscarValorRealizado only calls this when the code is neither 50 nor 60.
     */
    @SuppressWarnings("squid:S2301")
    private TipoMovimentacaoTributo converterTipoMovimentacao(Long tipoModalidade) {
        if (tipoModalidade == null) {
            return null;
        }
        TipoMovimentacaoTributo tributo;
        switch (tipoModalidade.intValue()) {
            case 10:
                tributo = TipoMovimentacaoTributo.ANISTIA;
                break;
            case 20:
                tributo = TipoMovimentacaoTributo.REMISSAO;
                break;
            case 30:
                tributo = TipoMovimentacaoTributo.SUBSIDIO;
                break;
            case 40:
                tributo = TipoMovimentacaoTributo.CREDITO_PRESUMIDO;
                break;
            case 50:
                tributo = null;

                break;
            case 60:
                tributo = null;
                break;
            case 70:
                tributo = TipoMovimentacaoTributo.ISENCAO;
                break;
            default:
                tributo = null;
        }
        return tributo;
    }

    /**
     * Picks the expected value by how many years the row's exercise lies before the consulted one:
     * 0 gives valorUm, 1 valorDois, 2 valorTres, anything else (negative or above 2) zero.
     * Example: consulted 2024 and row 2023 give a difference of 1, so valorDois.
     */
    private BigDecimal calcularValorPrevisto(RenunciaReceitaDTO dto, Long exercicioConsultado) {
        long dif = exercicioConsultado - dto.getExercicio();
        if (dif == 0) {
            return dto.getValorUm();
        } else if (dif == 1) {
            return dto.getValorDois();
        } else if (dif == 2) {
            return dto.getValorTres();
        }
        return BigDecimal.ZERO;
    }

    @Override
    public Page<RenunciaReceitaDetalhesDTO> findRenunciasDetalhes(RenunciaReceitaParams params, Pageable pageable) {
        // Filter, parameters and GROUP BY are built separately but must agree on names such as
        // :filtroReceita and :filtroIdTipoOperacaoReceita.
        String filter = getFiltrosDetalhes(params);
        MapSqlParameterSource parameter = getParametrosFiltrosDetalhes(params);
        String groupByDetalhes = getGroupByDetalhes();
        // GROUP BY has to follow the WHERE text and come before the ordering SqlUtils adds, so
        // this append order is fixed.
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_RENUNCIARECEITA_DETALHES))
                .append(filter).append(groupByDetalhes).toString();
        String query = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY RR.RECEITA, RR.IDTIPOOPERACAORECEITA ");
        query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

        List<RenunciaReceitaDetalhesDTO> realizacoes = datasourceWrapper.getJdbcTemplate().query(query, parameter,
            new RalronexBeanPropertyRowMapper<>(RenunciaReceitaDetalhesDTO.class));
        // The count wraps the grouped SQL, so the total is the number of groups, the same unit as
        // the paged rows.
        return new PageImpl<>(realizacoes, pageable, getQuantidade(sql, parameter));
    }

    @Override
    public TipoOperacaoReceitaDTO[] findTipoOperacaoReceita() {
        // ID 1 is left out, matching the default operation-type list in getFiltrosDetalhes.
        String filter = " WHERE ID NOT IN (1)";
        String orderBy = " ORDER BY ID ";
        String sql = new StringBuilder(FileUtils.readResourceAsString(SQL_TIPO_OPERACAO_RECEITA))
                .append(filter).append(orderBy).toString();
        List<TipoOperacaoReceitaDTO> tipoOperacaoReceitaList = datasourceWrapper.getJdbcTemplate().query(sql,
            new RalronexBeanPropertyRowMapper<>(TipoOperacaoReceitaDTO.class));
        // An empty result gives an empty array.
        return tipoOperacaoReceitaList.toArray(new TipoOperacaoReceitaDTO[0]);
    }

    /**
     * Builds the summary WHERE clause; starting with "1 = 1" lets each optional condition begin
     * with AND, and with no params present every row matches. Id, entity and exercise are written
     * into the SQL text, while the three text filters use named parameters bound in
     * getParametrosFiltros.
     */
    private String getFiltros(RenunciaReceitaParams params) {
        StringBuilder filtro = new StringBuilder();
        filtro.append(" WHERE 1 = 1 ");
        params.getId().ifPresent(i -> filtro.append(" AND LDOCOMPENSACAO.ID = ").append(params.getId().get()));
        params.getEntidade().ifPresent(i -> filtro.append(" AND LDOCOMPENSACAO.ENTIDADE = ").append(params.getEntidade().get()));
        params.getExercicio().ifPresent(i -> filtro.append(" AND LDOCOMPENSACAO.EXERCICIO = ").append(params.getExercicio().get()));
        // Both sides are lower-cased and passed through tiraacento, so matching ignores case and
        // accents; the % wildcards are added in getParametrosFiltros.
        params.getSetorBeneficiario().ifPresent(i -> filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(LDOCOMPENSACAO.SETORBENEFICIARIO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroSetorBeneficiario)) "));
        params.getCompensacao().ifPresent(i -> filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(LDOCOMPENSACAO.COMPENSACAO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroCompensacao)) "));
        params.getTributo().ifPresent(i -> filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(LDOCOMPENSACAO.TRIBUTOCONTRIB)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroTributo)) "));
        // These conditions are triggered by the description params, but the values written are the
        // numeric getTipoTributo and getTipoModalidade.
        params.getDescTipoTributo().ifPresent(i -> filtro.append(" AND LDOCOMPENSACAO.TIPOTRIBUTO = ").append(params.getTipoTributo()));
        params.getDescTipoModalidade().ifPresent(i -> filtro.append(" AND LDOCOMPENSACAO.TIPOMODALIDADE = ").append(params.getTipoModalidade()));
        return filtro.toString();
    }

    /**
     * Wraps each text filter in % on both sides for a contains match, so "agro" becomes "%agro%";
     * each value added here must match a placeholder getFiltros emits for the same option.
     */
    private MapSqlParameterSource getParametrosFiltros(RenunciaReceitaParams params) {
        MapSqlParameterSource parameter = params.toJdbcParameter();
        params.getSetorBeneficiario().ifPresent(v -> parameter.addValue("filtroSetorBeneficiario", "%" + v + "%"));
        params.getCompensacao().ifPresent(v -> parameter.addValue("filtroCompensacao", "%" + v + "%"));
        params.getTributo().ifPresent(v -> parameter.addValue("filtroTributo", "%" + v + "%"));
        return parameter;
    }

    /**
     * Receita gets only a trailing %, giving a prefix match: "12" becomes "12%".
     */
    private MapSqlParameterSource getParametrosFiltrosDetalhes(RenunciaReceitaParams params) {
        MapSqlParameterSource parameter = params.toJdbcParameter();
        params.getIdTipoOperacaoReceita().ifPresent(v -> parameter.addValue("filtroIdTipoOperacaoReceita", getIdsTipoOperacaoReceita(v)));
        params.getReceita().ifPresent(v -> parameter.addValue("filtroReceita", v + "%"));
        return parameter;
    }

    /**
     * A Collection is passed through unchanged; anything else is read as a comma-separated list,
     * so "2, 3,,4" becomes [2, 3, 4] after trimming and dropping blanks. A non-numeric entry
     * throws NumberFormatException from Long.valueOf.
     */
    private Object getIdsTipoOperacaoReceita(Object valor) {
        if (valor instanceof Collection) {
            return valor;
        }
        return Arrays.stream(String.valueOf(valor).split(","))
            .map(String::trim)
            .filter(s -> !s.isEmpty())
            .map(Long::valueOf)
            .collect(Collectors.toList());
    }

    /**
     * Builds the details WHERE clause; the operation-type IN condition is always present,
     * defaulting to 2, 3, 4 and 99 when no ids are given, so every later condition starts with
     * AND.
     */
    private String getFiltrosDetalhes(RenunciaReceitaParams params) {
        StringBuilder filtro = new StringBuilder();
        StringBuilder filtroIdTipoOperacaoReceita = new StringBuilder("");
        Long tipoTributo = params.getTipoTributo();

        // OPERAÇÃO DE RECEITA 1 - PREVISÂO ATUALIZADA - não exibir
        if (params.getIdTipoOperacaoReceita().isPresent()) {
            filtroIdTipoOperacaoReceita.append("(:filtroIdTipoOperacaoReceita)");
        } else {
            filtroIdTipoOperacaoReceita.append("(2, 3, 4, 99)");
        }
        filtro.append(" WHERE RR.IDTIPOOPERACAORECEITA IN ").append(filtroIdTipoOperacaoReceita);
        params.getEntidade().ifPresent(i -> filtro.append(" AND RR.ENTIDADE = ").append(params.getEntidade().get()));
        params.getExercicio().ifPresent(i -> filtro.append(" AND RR.EXERCICIO = ").append(params.getExercicio().get()));
        params.getReceita().ifPresent(i -> filtro.append(" AND RR.RECEITA LIKE :filtroReceita"));
        // Consulta por período
        if (Objects.nonNull(params.getDataInicio()) && Objects.nonNull(params.getDataFim())) {
            // The period filter applies only when both dates are set; a single date is ignored.
            filtro.append(" AND RR.DATA BETWEEN :dataInicio AND :dataFim");
        }

        // Filtra as receitas conforme o tipo de tributo informado e o exercício
        if (tipoTributo == 1L) {
            if (!params.getExercicio().isPresent()) {
                filtro.append(filtroReceitaPorExercicio("1118011%", "111250%"));
            } else if (params.getExercicio().get() < 2022) {
                filtro.append(" AND RR.RECEITA LIKE '1118011%' ");
            } else {
                filtro.append(" AND RR.RECEITA LIKE '111250%' ");
            }
        } else if (tipoTributo == 2L) {
            if (!params.getExercicio().isPresent()) {
                filtro.append(filtroReceitaPorExercicio("1118014%", "111253%"));
            } else if (params.getExercicio().get() < 2022) {
                filtro.append(" AND RR.RECEITA LIKE '1118014%' ");
            } else {
                filtro.append(" AND RR.RECEITA LIKE '111253%' ");
            }
        } else if (tipoTributo == 3L) {
            if (!params.getExercicio().isPresent()) {
                filtro.append(filtroReceitaPorExercicio("1118023%", "1114511%"));
            } else if (params.getExercicio().get() < 2022) {
                filtro.append(" AND RR.RECEITA LIKE '1118023%' ");
            } else {
                filtro.append(" AND RR.RECEITA LIKE '1114511%' ");
            }
        } else if (tipoTributo == 4L) {
            filtro.append(" AND RR.RECEITA LIKE '113%' ");
        } else if (tipoTributo == 5L) {
            filtro.append(" AND RR.RECEITA LIKE '112%' ");
        } else if (tipoTributo == 7L) {
            filtro.append(" AND RR.RECEITA LIKE '124%' ");
        }

        return filtro.toString();
    }

    /**
     * Used when no exercise is fixed: an OR of two prefix conditions split on each row's
     * EXERCICIO, so rows before 2022 use the old prefix and later rows the new one.
     */
    private static String filtroReceitaPorExercicio(String prefixoAntigo, String prefixoNovo) {
        return " AND ((RR.EXERCICIO < 2022 AND RR.RECEITA LIKE '" + prefixoAntigo + "') "
                + "OR (RR.EXERCICIO >= 2022 AND RR.RECEITA LIKE '" + prefixoNovo + "')) ";
    }

    /**
     * Appended after the filters; each details row is one combination of entity, exercise,
     * operation type and revenue together with their descriptions.
     */
    private String getGroupByDetalhes() {
        return " GROUP BY RR.ENTIDADE, " +
                "                       RR.EXERCICIO, " +
                "                       RR.IDTIPOOPERACAORECEITA, " +
                "                       T.DESCRICAO, " +
                "                       RR.RECEITA, " +
                "                       R.DESCRICAO ";
    }

    /**
     * Wraps the given SQL as a derived table aliased COUNT and binds the same parameters; callers
     * pass the SQL from before ordering and paging.
     */
    private Long getQuantidade(String query, MapSqlParameterSource parameter) {
        StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
        queryCount.append(query);
        queryCount.append(") COUNT");

        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
    }

}
