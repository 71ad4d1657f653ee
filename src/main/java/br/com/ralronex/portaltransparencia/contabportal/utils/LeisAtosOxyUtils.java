/*
 * Turns LeisAtosParams into an RSQL search string and a portal sort into a Pageable that uses the
 * Oxy field names. The three static maps are filled once in the static block and only read
 * afterwards. FILTERS builds a clause from a value, FILTERS_ABA gives a fixed clause per sub-tab,
 * and ORDERS renames a sort property while keeping its direction. translateSearchToOxy puts the
 * entidade clause first, appends each present parameter in a fixed order, then strips the leading
 * ";". translateSortToOxy keeps only the mapped properties, in their input order.
 */
package br.com.ralronex.portaltransparencia.contabportal.utils;

import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Order;

/**
 * Builds the RSQL search and sort for laws and acts. Every clause starts with ";" (AND).
 */
public final class LeisAtosOxyUtils {

  private static final String GERAL = "geral";
  private static final String DESPESA = "despesa";
  private static final String RECEITA = "receita";
  private static final String PESSOAL = "pessoal";
  /**
   * Sub-tab name to a fixed visibility clause; a sub-tab that is not a key maps to nothing, so
   * translateSearchToOxy appends "" for it.
   */
  private static final HashMap<String, String> FILTERS_ABA = new HashMap<>();
  /**
   * Keyed by portal property; each function keeps the direction and swaps in the Oxy field, e.g.
   * "exercicio" descending becomes "ano" descending.
   */
  private static final HashMap<String, Function<Order, Order>> ORDERS = new HashMap<>();
  /**
   * Each function gets the value already as a string and returns a clause that begins with ";".
   * Only descricaoSumula and natureza escape and quote their value; the others append it as is.
   */
  private static final HashMap<String, Function<String, String>> FILTERS = new HashMap<>();

  static {
    FILTERS_ABA.put(GERAL, ";mostraPortal==true");
    FILTERS_ABA.put(DESPESA, ";mostraDespesa==true");
    FILTERS_ABA.put(RECEITA, ";mostraReceita==true");
    FILTERS_ABA.put(PESSOAL, ";mostraPessoal==true");
    ORDERS.put("natureza", sort -> new Order(sort.getDirection(), "tipoLeiNatureza.descricao"));
    ORDERS.put("numero", sort -> new Order(sort.getDirection(), "numero"));
    ORDERS.put("exercicio", sort -> new Order(sort.getDirection(), "ano"));
    ORDERS.put("descricao", sort -> new Order(sort.getDirection(), "tipoLeiEscopo.descricao"));
    ORDERS.put("data", sort -> new Order(sort.getDirection(), "dataCadastro"));
    ORDERS.put("sumula", sort -> new Order(sort.getDirection(), "sumula"));
    ORDERS.put("veiculoPublicacao", sort -> new Order(sort.getDirection(), "descricaoVeiculoPublicacao"));
    ORDERS.put("dataPublicacao", sort -> new Order(sort.getDirection(), "dataPublicacao"));
    ORDERS.put("tipoDocumentoLegal", sort -> new Order(sort.getDirection(), "tipoLeiDocumento.codigo"));

    // A numeric value is appended unquoted, e.g. entidade 3 gives ";entidade.id==3".
    FILTERS.put("entidade", filter -> ";entidade.id==" + filter);
    FILTERS.put("numero", filter -> ";numero==" + filter);
    FILTERS.put("ano", filter -> ";ano==" + filter);
    // In RSQL a comma means OR, so the text matches either the escope description or the sumula as
    // a contains search.
    FILTERS.put("descricaoSumula", filter -> {
      String valor = escapeArgument(filter);
      return ";(tipoLeiEscopo.descricao=='*" + valor + "*',sumula=='*" + valor + "*')";
    });
    // The value's toString is appended unquoted, and both date bounds are inclusive.
    FILTERS.put("dataInicial", filter -> ";dataAto>=" + filter);
    FILTERS.put("dataFinal", filter -> ";dataAto<=" + filter);
    FILTERS.put("tipoEscopo", filter -> ";tipoLeiEscopo.codigo==" + filter);
    FILTERS.put("tipoDocumentoLegal", filter -> ";tipoLeiDocumento.codigo==" + filter);
    // A quoted contains match on the nature description, e.g. "Lei" gives
    // ";tipoLeiNatureza.descricao=='*Lei*'".
    FILTERS.put("natureza", filter -> ";tipoLeiNatureza.descricao=='*" + escapeArgument(filter) + "*'");
  }

  /**
   * Backslashes are escaped before quotes so the escape added for a quote is not doubled. A null
   * value throws.
   */
  private static String escapeArgument(String value) {
    return value.replace("\\", "\\\\").replace("'", "\\'");
  }

  public static String translateSearchToOxy(LeisAtosParams params) {
    StringBuilder search = new StringBuilder();
    // Entidade is required: a null value throws here. Because it is always the first clause, the
    // search is never empty.
    search.append(FILTERS.get("entidade").apply(params.getEntidade().toString()));
    params.getSubAbaLeiAtos().ifPresent(
      subAba -> search.append(Optional.ofNullable(FILTERS_ABA.get(subAba)).orElse("")));
    params.getNumero().ifPresent(numero -> search.append(FILTERS.get("numero").apply(numero.toString())));
    // Uses isPresent and get instead of ifPresent, with the same result as the other optional
    // parameters.
    if (params.getAno().isPresent()) {
      search.append(FILTERS.get("ano").apply(params.getAno().get().toString()));
    }
    // E.g. "saude" gives ";(tipoLeiEscopo.descricao=='*saude*',sumula=='*saude*')".
    params.getDescricaoSumula().ifPresent(sumula -> search.append(FILTERS.get("descricaoSumula").apply(sumula)));
    params.getDataInicial().ifPresent(dataInicial -> search.append(FILTERS.get("dataInicial").apply(dataInicial.toString())));
    params.getDataFinal().ifPresent(dataFim -> search.append(FILTERS.get("dataFinal").apply(dataFim.toString())));
    params.getTipoEscopo().ifPresent(escopo -> search.append(FILTERS.get("tipoEscopo").apply(escopo.toString())));
    params.getTipoDocumentoLegal().ifPresent(
      tipoDocumento -> search.append(FILTERS.get("tipoDocumentoLegal").apply(tipoDocumento.toString())));
    params.getNatureza().ifPresent(natureza -> search.append(FILTERS.get("natureza").apply(natureza)));
    // Removes the leading ";" from the entidade clause.
    return search.substring(1);
  }

  public static Pageable translateSortToOxy(Pageable page) {
    List<Order> orders = new ArrayList<>();
    if (page.getSort().isSorted()) {
      // Sort properties that are not keys in ORDERS are ignored.
      page.getSort().toList().stream().filter(sort -> ORDERS.containsKey(sort.getProperty()))
        .forEach(sort -> orders.add(ORDERS.get(sort.getProperty()).apply(sort)));
    }
    // Page number and size are kept; if no property was mapped, Sort.by gets an empty list and the
    // request is unsorted.
    return PageRequest.of(page.getPageNumber(), page.getPageSize(), Sort.by(orders));
  }

}
