/*
 * Translates the portal's empenho request parameters, RSQL search text and paging into the form
 * the contabilidade client expects, and sorts movement lists in memory. The FILTERS table drives
 * both the field renaming in translateFields and the field check in extracValueSearch, while
 * ORDERS supplies the order rebuild used by translateSortToOxy. translateParams pulls the
 * exercicio and date range out of the raw search, and translateSearchToOxy rewrites the rest into
 * ';'-joined clauses, appending programatica and covid conditions. Both static tables are filled
 * once in the static block and are only read afterwards.
 */
package br.com.ralronex.portaltransparencia.contabportal.utils;

import br.com.ralronex.contabilidade.client.dto.DespesaDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.enums.OrigemRestos;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO.EmpenhoParamsDTOBuilder;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.StringUtils;
import br.com.ralronex.orcamento.client.dto.DespesaPadraoTCEDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;

import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Order;

public final class EmpenhoOxyUtils {

  private static final String ID_EMPENHO = "id.empenho";
  /**
   * Source codes set as fonteSTNCodigos when isFundeb is true in translateParams.
   */
  private static final Set<String> FONTES_STN_FUNDEB = Set.of("540", "541", "542", "543");
  /**
   * Length of the operator read right after the field name in extracValueSearch, such as '==',
   * '>=' or '<='.
   */
  private static final int OPERATOR_SIZE = 2;
  private static final int NIVEL_DESPESA_CAT_ECONOMICA = 0;
  private static final int NIVEL_DESPESA_ELEMENTO = 6;
  private static final String DATA = "data";
  private static final String VALOR = "valor";
  private static final String FORNECEDOR = "fornecedor.nome";
  private static final String HISTORICO = "historico";
  private static final String PROCESSADOS = "PROCESSADOS";
  private static final String NAOPROCESSADOS = "NAOPROCESSADOS";
  /**
   * Keyed by portal sort property; each function keeps the requested direction and swaps in the
   * client property name that translateSortToOxy passes.
   */
  private static final HashMap<String, BiFunction<Order, String, Order>> ORDERS = new HashMap<>();
  /**
   * Keyed by the portal field a search clause starts with; each function rewrites that clause into
   * client syntax, and an empty result drops the clause.
   */
  private static final HashMap<String, Function<String, String>> FILTERS = new HashMap<>();

  static {
    ORDERS.put(ID_EMPENHO, (Order sort, String field) -> new Order(sort.getDirection(), field));
    ORDERS.put(DATA, (Order sort, String field) -> new Order(sort.getDirection(), field));
    ORDERS.put(FORNECEDOR, (Order sort, String field) -> new Order(sort.getDirection(), field));
    ORDERS.put("nome", (Order sort, String field) -> new Order(sort.getDirection(), field));
    ORDERS.put(HISTORICO, (Order sort, String field) -> new Order(sort.getDirection(), field));
    ORDERS.put("fornecedor.cnpj", (Order sort, String field) -> new Order(sort.getDirection(), field));
    ORDERS.put("cnpjCpf", (Order sort, String field) -> new Order(sort.getDirection(), field));

    // Dropped from the rewritten search because translateParams reads its bounds into dataInicio
    // and dataFim instead.
    FILTERS.put("fichasEmpenho.id.data", filter -> "");
    // Keeps the field name and only strips single quotes, e.g. data>='2024-01-01' becomes
    // data>=2024-01-01.
    FILTERS.put(DATA, filter -> filter.replace(DATA, "data")
      .replaceAll("'", ""));
    FILTERS.put(VALOR, filter -> filter.replace(VALOR, "valor")
      .replaceAll("'", ""));
    FILTERS.put("fornecedor.cnpj", filter -> filter.replace("fornecedor.cnpj", "credor.cnpjCpf"));
    FILTERS.put("id.exercicio", filter -> filter.replace("id.exercicio", "exercicio.exercicio")
      .replaceAll("'", ""));
    FILTERS.put("id.entidade", filter -> filter.replace("id.entidade", "exercicio.entidade.id")
      .replaceAll("'", ""));
    // Double quotes around the name become single quotes, whereas the numeric fields have their
    // quotes removed.
    FILTERS.put("fornecedor.nome", filter -> filter.replace("fornecedor.nome", "credor.nome")
      .replaceAll("\"", "'"));
    FILTERS.put("id.empenho", filter -> filter.replace("id.empenho", "numeroEmpenho")
      .replaceAll("'", ""));
    FILTERS.put("anoLicitacao", filter -> filter.replace("anoLicitacao", "licitacao.ano"));
    FILTERS.put("noLicitacao", filter -> filter.replace("noLicitacao", "licitacao.numeroLicitacao"));
    FILTERS.put("tipoLicitacao.compras", filter -> filter.replace("tipoLicitacao.compras", "licitacao.modalidade.id"));
    // Passed through unchanged; it is registered only so that translateFields keeps the clause.
    FILTERS.put("licitacao.id", filter -> filter);
  }

  /**
   * Values found in the search override the exercicio and date range from params. Example:
   * id.exercicio=='2023' and fichasEmpenho.id.data>='2023-02-01' and
   * fichasEmpenho.id.data<='2023-02-28' gives exercicio 2023, inicio 2023-02-01 and fim
   * 2023-02-28.
   */
  public static EmpenhoParamsDTO translateParams(EmpenhoParams params) {
    Map<String, String> mapExercicio = extracValueSearch(params.getSearch(), "id.exercicio");
    Map<String, String> mapDataSaldo = extracValueSearch(params.getSearch(), "fichasEmpenho.id.data");

    Long exercicio = params.getExercicio();
    if (!mapExercicio.isEmpty()) {
      // Only the '==' value is read; with another operator get returns null and parseLong throws
      // NumberFormatException.
      exercicio = Long.parseLong(mapExercicio.get(RSQLOperators.EQUAL.getSymbol()));
    }

    LocalDate inicio = params.getDataInicial();
    LocalDate fim = params.getDataFinal();

    // '>=' sets the start date and any other operator, such as '<=', sets the end date. A repeated
    // operator is already collapsed by the map, so its last occurrence wins.
    for (Entry<String, String> map : mapDataSaldo.entrySet()) {
      if (map.getKey()
        .equals(RSQLOperators.GREATER_THAN_OR_EQUAL.getSymbols()[1])) {
        inicio = LocalDate.parse(map.getValue());
      } else {
        fim = LocalDate.parse(map.getValue());
      }
    }
    EmpenhoParamsDTOBuilder empenhoParamsDTOBuilder = EmpenhoParamsDTO.builder()
      .entidade(params.getEntidade())
      .exercicio(exercicio)
      .dataInicio(inicio)
      .dataFim(fim)
      .onlyAPagar(params.getAPagar())
      .onlyPassagens(params.getPassagens())
      .onlyComprasDireta(params.getComprasDireta())
      .fonteRecurso(params.getFonteRecurso());

    // Any non-null restosAPagar switches to rest-to-pay mode. tipoPesquisa is compared
    // case-insensitively, and a value other than the two constants leaves origemRestos unset.
    if (Optional.ofNullable(params.getRestosAPagar())
      .isPresent()) {
      empenhoParamsDTOBuilder.onlyRestoPagar(Boolean.TRUE);
      if (PROCESSADOS.equalsIgnoreCase(params.getTipoPesquisa())) {
        empenhoParamsDTOBuilder.origemRestos(OrigemRestos.PROCESSADO);
      }
      if (NAOPROCESSADOS.equalsIgnoreCase(params.getTipoPesquisa())) {
        empenhoParamsDTOBuilder.origemRestos(OrigemRestos.NAO_PROCESSADO);
      }
    } else {
      // Outside rest-to-pay mode the date range filters on the empenho date.
      empenhoParamsDTOBuilder.applyFilterDataEmpenho(Boolean.TRUE);
    }

    // Single quotes are removed before SimNao.toBoolean reads the flag, so a quoted and an
    // unquoted value are read alike.
    if (Objects.nonNull(params.getIsFundeb()) && SimNao.toBoolean(params.getIsFundeb()
      .replace("'", ""))) {
      empenhoParamsDTOBuilder.fonteSTNCodigos(FONTES_STN_FUNDEB);
    }
    return empenhoParamsDTOBuilder.build();
  }

  /**
   * Returns operator-to-value pairs for each clause of search that starts with field, with single
   * quotes removed. For example, field id.exercicio with clause id.exercicio=='2023' gives {'==' :
   * '2023'}. A null or empty search gives an empty map, a field not in FILTERS throws
   * IllegalArgumentException, and a second clause with the same operator overwrites the first.
   */
  public static Map<String, String> extracValueSearch(String search, String field) {
    if (Strings.isNullOrEmpty(search)) {
      return new HashMap<>();
    }
    if (!FILTERS.containsKey(field)) {
      throw new IllegalArgumentException("Campo deve existir nos filtros.");
    }
    Map<String, String> opeardorValue = new HashMap<>();
    Splitter.on("and")
      .trimResults()
      .splitToList(search)
      .forEach(filter -> {
        if (filter.startsWith(field)) {
          int length = field.length();
          opeardorValue.put(filter.substring(length, length + OPERATOR_SIZE),
            filter.substring(length + OPERATOR_SIZE)
              .replaceAll("'", ""));
        }
      });
    return opeardorValue;
  }

  /**
   * Rebuilds the page with client property names. id.empenho becomes numeroEmpenho,
   * fornecedor.nome and nome become credor.nome, fornecedor.cnpj and cnpjCpf become
   * credor.cnpjCpf, historico becomes complementoHistorico, and data and fonteRecurso.descricao
   * keep their names. Any other property is dropped; the order of the remaining sorts, page number
   * and page size are preserved.
   */
  public static Pageable translateSortToOxy(Pageable page) {
    List<Order> orders = new ArrayList<>();
    if (page.getSort()
      .isSorted()) {
      List<Order> list = page.getSort()
        .toList();
      list.forEach(sort -> {
        if (ID_EMPENHO.equals(sort.getProperty())) {
          orders.add(ORDERS.get(sort.getProperty())
            .apply(sort, "numeroEmpenho"));
        }
        if (DATA.equals(sort.getProperty())) {
          orders.add(ORDERS.get(sort.getProperty())
            .apply(sort, DATA));
        }
        if (FORNECEDOR.equals(sort.getProperty()) || "nome".equals(sort.getProperty())) {
          orders.add(ORDERS.get(sort.getProperty())
            .apply(sort, "credor.nome"));
        }
        if ("fornecedor.cnpj".equals(sort.getProperty()) || "cnpjCpf".equals(sort.getProperty())) {
          orders.add(ORDERS.get(sort.getProperty())
            .apply(sort, "credor.cnpjCpf"));
        }
        if (HISTORICO.equals(sort.getProperty())) {
          orders.add(ORDERS.get(sort.getProperty())
            .apply(sort, "complementoHistorico"));
        }
        if ("fonteRecurso.descricao".equals(sort.getProperty())) {
          // Kept as the same Order object, whereas the rebuilt orders carry only direction and
          // property.
          orders.add(sort);
        }
      });
    }
    return PageRequest.of(page.getPageNumber(), page.getPageSize(), Sort.by(orders));
  }

  /**
   * Programatica clauses are appended only when search is non-empty; each begins with ';', so they
   * join directly onto the translated text. The covid clause is added whenever isCovid is true, on
   * its own when there is no search, so a null search gives covid==true.
   */
  public static String translateSearchToOxy(EmpenhoParams empenhoParams) {
    String search = empenhoParams.getSearch();
    if (!Strings.isNullOrEmpty(search)) {
      search = translateFields(search);
      if (Objects.nonNull(empenhoParams.getProgramatica())) {
        search = search.concat(translateSearchDesdobramento(empenhoParams.getProgramatica()));
      }
    }

    if (Objects.nonNull(empenhoParams.getIsCovid()) && SimNao.toBoolean(empenhoParams.getIsCovid()
      .replace("'", ""))) {
      search = Strings.isNullOrEmpty(search) ? "covid==true" : search.concat(";covid==true");
    }
    return search;
  }

  /**
   * Splits on whole-word 'and', rewrites each clause through every FILTERS key it starts with, and
   * joins the results with ';'. Example: id.exercicio=='2024' and fornecedor.nome=="Acme" gives
   * exercicio.exercicio==2024;credor.nome=='Acme'. Clauses that match no key are dropped.
   */
  private static String translateFields(String search) {
    StringBuilder rsql = new StringBuilder();
    Splitter.onPattern("\\band\\b")
      .trimResults()
      .splitToList(search)
      .forEach(filter -> FILTERS.keySet()
        .stream()
        .forEach(key -> {
          if (filter.startsWith(key)) {
            String rsqlOxy = FILTERS.get(key)
              .apply(filter);
            if (!rsqlOxy.isEmpty()) {
              rsql.append(";")
                .append(rsqlOxy);
            }
          }
        }));
    // Removes the leading ";". If no clause was produced, the builder is empty and "" is returned.
    return rsql.length() == 0 ? "" : rsql.substring(1);
  }

  /**
   * Builds one ';'-prefixed clause per non-null field, so an empty string means no programatica
   * filter. Orgao and despesaCodigo match by prefix through the trailing '*', and the others match
   * exactly. Example: funcao 10 and programa 0301 give
   * ;dotacao.funcao.codigo=='10';dotacao.programa.codigo=='0301'.
   */
  public static String translateSearchDesdobramento(ProgramaticaParams params) {
    StringBuilder rsql = new StringBuilder();
    applyFilter(rsql, escapeArgument(params.getOrgao()), ";dotacao.unidade.unidadeComposta=='%s*'");
    applyFilter(rsql, escapeArgument(params.getUnidade()), ";dotacao.unidade.unidadeComposta=='%s'");
    applyFilter(rsql, escapeArgument(params.getFuncao()), ";dotacao.funcao.codigo=='%s'");
    applyFilter(rsql, escapeArgument(params.getSubFuncao()), ";dotacao.subfuncao.codigo=='%s'");
    applyFilter(rsql, escapeArgument(params.getPrograma()), ";dotacao.programa.codigo=='%s'");
    applyFilter(rsql, escapeArgument(params.getProjeto()), ";dotacao.projetoAtividade.codigo=='%s'");
    Optional.ofNullable(params.getDespesaCodigo())
      .ifPresent(dc -> applyFilter(rsql, escapeArgument(dc.replace("%", "")), ";despesaCodigo=='%s*'"));
    return rsql.toString();
  }

  /**
   * Backslashes are doubled before quotes are escaped; in the reverse order, the backslash added
   * before each quote would itself be doubled. Example: D'Avila becomes D\'Avila. A null value
   * stays null, so applyFilter skips the clause.
   */
  private static String escapeArgument(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("\\", "\\\\").replace("'", "\\'");
  }

  /**
   * Builds a prefix search on the expense code. If safeSubstring yields 339039 from codigo
   * 33903900 and desdobramento is 01, the result is codigo==33903901*; a null desdobramento gives
   * codigo==339039*.
   */
  public static String buildSearchDespesa(DespesaDTO despesa) {
    StringBuilder search = new StringBuilder();
    search.append(String.format("codigo==%s%s*", StringUtils.safeSubstring(despesa.getCodigo(), 0, 6),
      Optional.ofNullable(despesa.getDesdobramento())
        .orElse("")));
    return search.toString();
  }

  /**
   * Returns the description of an expense whose code at the given level equals codigo, or an empty
   * string when none matches. With several matches, findAny may pick any of them.
   */
  public static String getDescricaoByNivel(List<DespesaPadraoTCEDTO> despesas, String codigo, int nivel) {
    return despesas.stream()
      .filter(d -> d.getNivelDespesa(nivel)
        .equals(codigo))
      .map(DespesaPadraoTCEDTO::getDescricao)
      .findAny()
      .orElse("");
  }

  /**
   * Appends filter with value in place of %s; a null value appends nothing.
   */
  public static void applyFilter(StringBuilder rsql, String value, String filter) {
    Optional.ofNullable(value)
      .ifPresent(v -> rsql.append(String.format(filter, v)));
  }

  /**
   * Sorts movements in memory by data, descricaoTipoLancamento (via rotina), nroDocumento and
   * valor, chaining them in the order given by sort and ignoring other properties. Nulls sort last
   * when ascending and, because reversed() flips the whole comparator, first when descending. An
   * unsorted sort, or one with no known property, returns the input list itself; otherwise a new
   * unmodifiable list is returned.
   */
  public static List<EmpenhoMovimentacaoDTO> applySort(final List<EmpenhoMovimentacaoDTO> list, final Sort sort) {
    if (sort.isUnsorted()) {
      return list;
    }

    Comparator<EmpenhoMovimentacaoDTO> comparator = null;
    for (Order order : sort) {
      Comparator<EmpenhoMovimentacaoDTO> fieldComparator = switch (order.getProperty()) {
        case "data" -> Comparator.comparing(EmpenhoMovimentacaoDTO::getData,
          Comparator.nullsLast(Comparator.naturalOrder()));
        case "descricaoTipoLancamento" -> Comparator.comparing(EmpenhoMovimentacaoDTO::getRotina,
          Comparator.nullsLast(Comparator.naturalOrder()));
        case "nroDocumento" -> Comparator.comparing(EmpenhoMovimentacaoDTO::getNumeroDocumento,
          Comparator.nullsLast(Comparator.naturalOrder()));
        case "valor" -> Comparator.comparing(EmpenhoMovimentacaoDTO::getValor,
          Comparator.nullsLast(Comparator.naturalOrder()));
        default -> null;
      };
      if (fieldComparator == null) {
        continue;
      }
      if (order.isDescending()) {
        fieldComparator = fieldComparator.reversed();
      }
      comparator = comparator == null ? fieldComparator : comparator.thenComparing(fieldComparator);
    }
    if (comparator == null) {
      return list;
    }
    return list.stream()
      .sorted(comparator)
      .toList();
  }
}
