/*
 * Serves convênio data for the portal by calling the Atos and contabilidade Feign clients and
 * mapping their results into portal DTOs. Listing turns request filters into a search string
 * through FILTERS, and portal sort names into remote field paths through ORDERS. Both maps are
 * filled once in static initializers and only read afterwards. Entity and exercise default to the
 * request header values from ContextHolder when the params omit them. Counterpart queries branch
 * on the portal type: contrapartida client calls for some types, devolutions read from the
 * convênio itself for another.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.atos.client.AtosFeignClient;
import br.com.ralronex.atos.client.dto.ConvenioPortalDTO;
import br.com.ralronex.atos.client.enums.TipoContrapartida;
import br.com.ralronex.atos.client.enums.TipoMovimentoValor;
import br.com.ralronex.contabilidade.client.ContrapartidaFeignClient;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AditivoConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoContrapartidaPortal;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindConvenioParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

@AllArgsConstructor
public class ConvenioOxyService implements ConvenioService {

    private static final String NR_CONVENIO = "nrConvenio";
    private static final String NR_ANO_CONVENIO = "nrAnoConvenio";
    private static final String SITUACAO = "situacao";
    /**
     * Used only as a FILTERS key; ORDERS has no entry for it.
     */
    private static final String DESTINATARIO = "destinario";
    private static final String TIPO_REGISTRO_CONVENIO = "tipoRegistroConvenio";

    /**
     * Maps a portal sort property to a builder of a Sort.Order on the remote field path, keeping
     * the requested direction.
     */
    private static final HashMap<String, Function<Sort.Direction, Sort.Order>> ORDERS = new HashMap<>();
    /**
     * Each function returns a clause prefixed with ';'; buildSearch concatenates the clauses and
     * drops the first separator.
     */
    private static final HashMap<String, Function<String, String>> FILTERS = new HashMap<>();

    private final AtosFeignClient atosFeignClient;
    private final ContrapartidaFeignClient contrapartidaFeignClient;

    static {
        ORDERS.put(NR_CONVENIO, direction -> new Sort.Order(direction, "numero"));
        ORDERS.put(NR_ANO_CONVENIO, direction -> new Sort.Order(direction, "ano"));
        ORDERS.put("nome", direction -> new Sort.Order(direction, "beneficiario.pessoa.nome"));
        ORDERS.put("valorConvenio", direction -> new Sort.Order(direction, "valor"));
        ORDERS.put("cnpj", direction -> new Sort.Order(direction, "beneficiario.pessoa.cnpjCpf"));
        ORDERS.put(SITUACAO, direction -> new Sort.Order(direction, "situacaoConvenio"));
        ORDERS.put("dataInicioVigencia", direction -> new Sort.Order(direction, "dataInicioVigencia"));
        ORDERS.put("dataFimVigencia", direction -> new Sort.Order(direction, "dataFimVigencia"));
        ORDERS.put("fonteRecurso", direction -> new Sort.Order(direction, "fonteRecurso.codigo"));
        ORDERS.put("tipoRegistroConvenio", direction -> new Sort.Order(direction, "tipoRegistroConvenio"));
    }

    static {
        FILTERS.put(NR_CONVENIO, filter -> ";numero==" + filter);
        FILTERS.put(NR_ANO_CONVENIO, filter -> ";ano==" + filter);
        FILTERS.put(SITUACAO, filter -> ";situacaoConvenio==" + filter);
        // The name becomes a contains match wrapped in '*…*' and is escaped first. For example,
        // O'Neil yields ";beneficiario.pessoa.nome=='*O\'Neil*'". The other filters append the
        // value's toString unquoted.
        FILTERS.put(DESTINATARIO, filter -> ";beneficiario.pessoa.nome=='*" + escapeRsqlValue(filter) + "*'");
        FILTERS.put(TIPO_REGISTRO_CONVENIO, filter -> ";tipoRegistroConvenio==" + filter);
    }

    @Override
    public Optional<ConvenioDTO> findConvenio(FindConvenioParams params) {
        // A convênio missing its entidade or beneficiario is treated as not found and yields an
        // empty Optional.
        ConvenioPortalDTO dtoFromAtos = atosFeignClient.findConvenioById(params.getId());
        return Optional.ofNullable(dtoFromAtos)
                .filter(convenio -> Objects.nonNull(convenio.getEntidade()) && Objects.nonNull(convenio.getBeneficiario()))
                .map(ConvenioDTO::new);
    }

    @Override
    public Page<ConvenioDTO> findConvenios(FindConvenioParams params, Pageable pageable) {
        // Explicit params take precedence over the entity and exercise request headers; the header
        // values are widened to long.
        EloPage<ConvenioPortalDTO> convenios = atosFeignClient.findAllBySearch(
                Optional.ofNullable(params.getEntidade()).orElse(ContextHolder.getHeaderValueEntidade().longValue()),
                Optional.ofNullable(params.getExercicio()).orElse(ContextHolder.getHeaderValueExercicio().longValue()),
                buildSearch(params),
                buildSort(pageable)
        );
        // The page is rebuilt with the caller's original pageable but the remote total. That way
        // the page number, size and sort reported back match the request, not the remapped one.
        return new PageImpl<>(
                convenios.getContent()
                        .stream()
                        .map(ConvenioDTO::new)
                        .collect(Collectors.toList()),
                pageable,
                convenios.getTotalElements());
    }

    @Override
    public List<AditivoConvenioDTO> findAditivos(FindConvenioParams params) {
        List<AditivoConvenioDTO> aditivos = new ArrayList<>();
        // A null convênio leaves the list empty; otherwise each aditivo is mapped in the order the
        // remote service returns.
        Optional.ofNullable(atosFeignClient.findConvenioById(params.getId())).ifPresent(convenio ->
                aditivos.addAll(
                        convenio
                                .getAditivos()
                                .stream()
                                .map(AditivoConvenioDTO::new)
                                .collect(Collectors.toList())
                )
        );
        return aditivos;
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindConvenioParams params) {
        return atosFeignClient
                .findAllConvenioAnexoByIdConvenio(params.getId())
                .stream()
                .map(ArquivoPessoalDTO::of)
                .collect(Collectors.toList());
    }

    @Override
    public ArquivoDTO findArquivoDownload(Long id) {
        // Returns null, not an empty DTO, when the download yields nothing.
        return Optional.ofNullable(atosFeignClient.downloadConvenioAnexo(id))
                .map(ArquivoDTO::ofConvenioAnexo)
                .orElse(null);
    }

    @Override
    public List<RepasseConvenioDTO> findRepassesConvenio(FindConvenioParams params) {
        // Same saldo query as findPagamentosConvenio, filtered by REPASSES instead of PAGAMENTOS.
        return atosFeignClient.findAllConvenioSaldoByIdConvenioAndTipoMovimentoValor(params.getId(), TipoMovimentoValor.REPASSES)
                        .stream().map(RepasseConvenioDTO::ofConvenioSaldo)
                        .collect(Collectors.toList());
    }

    @Override
    public List<RepasseConvenioDTO> findContraPartida(FindConvenioParams params) {
        List<RepasseConvenioDTO> result = new ArrayList<>();
        // Without a tipo the method returns an empty list and makes no remote call.
        if (params.getTipo().isEmpty()) {
            return result;
        }
        TipoContrapartidaPortal tipoPortal = TipoContrapartidaPortal.fromCodigo(params.getTipo().get());
        // PAGAMENTOS merges two contrapartida kinds and sorts them by date, with null dates last.
        // DEVOLUCOES comes from the convênio's own saldos. Any other value falls back to
        // DEPOSITO_CONTRAPARTIDA.
        if (TipoContrapartidaPortal.PAGAMENTOS.equals(tipoPortal)) {
            result.addAll(fetchContrapartidas(params.getId(), TipoContrapartida.PAG_EMPENHO_CONTRAPARTIDA));
            result.addAll(fetchContrapartidas(params.getId(), TipoContrapartida.EXECUCAO_ANTECIPADA));
            // Sorting works because result is an ArrayList; the lists from fetchContrapartidas are
            // only copied into it.
            result.sort(Comparator.comparing(RepasseConvenioDTO::getData, Comparator.nullsLast(Comparator.naturalOrder())));
        } else if (TipoContrapartidaPortal.DEVOLUCOES.equals(tipoPortal)) {
            result.addAll(fetchDevolucoesFromAtos(params.getId()));
        } else {
            result.addAll(fetchContrapartidas(params.getId(), TipoContrapartida.DEPOSITO_CONTRAPARTIDA));
        }
        return result;
    }

    private List<RepasseConvenioDTO> fetchContrapartidas(Long convenioId, TipoContrapartida tipo) {
        return contrapartidaFeignClient.findAllConvenioContraPartidaByIdConvenioAndTipo(convenioId, tipo.getValue())
                .stream()
                .map(RepasseConvenioDTO::ofContraPartida)
                .toList();
    }

    private List<RepasseConvenioDTO> fetchDevolucoesFromAtos(Long convenioId) {
        ConvenioPortalDTO convenio = atosFeignClient.findConvenioById(convenioId);
        // A missing convênio or a null devolution list both give an empty, immutable list.
        if (Objects.isNull(convenio) || Objects.isNull(convenio.getDevolucoesSaldos())) {
            return Collections.emptyList();
        }
        return convenio.getDevolucoesSaldos()
                .stream()
                .map(RepasseConvenioDTO::ofDevolucaoSaldo)
                .toList();
    }

    @Override
    public List<RepasseConvenioDTO> findPagamentosConvenio(FindConvenioParams params) {
        return atosFeignClient.findAllConvenioSaldoByIdConvenioAndTipoMovimentoValor(params.getId(), TipoMovimentoValor.PAGAMENTOS)
                .stream().map(RepasseConvenioDTO::ofConvenioSaldo)
                .collect(Collectors.toList());
    }

    private static String escapeRsqlValue(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again. For example, a'b becomes a\'b and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static String buildSearch(FindConvenioParams params) {
        // Clauses are appended in this fixed order regardless of request order. For example,
        // nrConvenio 5 with situacao X builds ";numero==5;situacaoConvenio==X", returned as
        // "numero==5;situacaoConvenio==X".
        StringBuilder search = new StringBuilder();
        params.getNrConvenio().ifPresent(nrConvenio -> search.append(FILTERS.get(NR_CONVENIO).apply(nrConvenio.toString())));
        params.getNrAnoConvenio().ifPresent(anoConvenio -> search.append(FILTERS.get(NR_ANO_CONVENIO).apply(anoConvenio.toString())));
        params.getSituacao().ifPresent(situacao -> search.append(FILTERS.get(SITUACAO).apply(situacao.toString())));
        params.getDestinatario().ifPresent(destinatario -> search.append(FILTERS.get(DESTINATARIO).apply(destinatario)));
        params.getTipoRegistroConvenio().ifPresent(tipoRegistroConvenio -> search.append(FILTERS.get(TIPO_REGISTRO_CONVENIO).apply(tipoRegistroConvenio.toString())));

        // With no filter present the result is the empty string, not a lone separator.
        if (search.toString().isEmpty()) {
            return "";
        } else {
            return search.substring(1);
        }
    }

    /**
     * Requested sort properties that are not ORDERS keys are skipped. An unsorted pageable yields
     * an unsorted request.
     */
    private Pageable buildSort(Pageable pageable) {
        List<Sort.Order> orders = new ArrayList<>();
        if (pageable.getSort().isSorted()) {
            pageable.getSort()
                    .toList()
                    .stream()
                    .filter(sort -> ORDERS.containsKey(sort.getProperty()))
                    .forEach(sort -> orders.add(ORDERS.get(sort.getProperty()).apply(sort.getDirection())));
        }

        // Page number and size pass through unchanged, and the kept orders stay in request order.
        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), Sort.by(orders));
    }
}
