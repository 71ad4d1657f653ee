/*
 * Serves reimbursement requests from a remote accounting client. The portal's params and sort are
 * translated into the client's vocabulary first. buildSearch turns the params into an RSQL string
 * from the FILTERS fragments. buildSort renames sort properties through ORDERS. Detail, attachment
 * and type lookups pass the id straight through and map each result to a portal DTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.ReembolsoRessarcimentoFeignClient;
import br.com.ralronex.contabilidade.client.enums.TipoSolicitacaoReembolso;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReembolsoRessarcimentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ReembolsoRessarcimentoParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.domain.Sort.Order;

import static java.util.Optional.ofNullable;

@RequiredArgsConstructor
public class ReembolsoRessarcimentoOxyServiceImpl implements ReembolsoRessarcimentoService {

    // Portal sort fields mapped to the remote API's sort properties
    private static final HashMap<String, Function<Direction, Order>> ORDERS = new HashMap<>();
    // RSQL fragments for each search parameter
    private static final HashMap<String, Function<String, String>> FILTERS = new HashMap<>();

    static {
        // Each entry turns the portal's property name into the remote one. For example, sorting by
        // "servidor" descending becomes Order(DESC, "servidor.nome").
        ORDERS.put("numeroSolicitacao", direction -> new Order(direction, "numeroSolicitacao"));
        ORDERS.put("servidor", direction -> new Order(direction, "servidor.nome"));
        ORDERS.put("dataSaida", direction -> new Order(direction, "dataInicio"));
        ORDERS.put("dataRetorno", direction -> new Order(direction, "dataFim"));
        ORDERS.put("destino", direction -> new Order(direction, "destinoViagem.descricao"));
        ORDERS.put("dataSolicitacao", direction -> new Order(direction, "dataSolicitacao"));
        ORDERS.put("empresaFornecedora", direction -> new Order(direction, "empresaFornecedora.nome"));
        ORDERS.put("cnpjCpfEmpressaFornecedora", direction -> new Order(direction, "empresaFornecedora.cnpjCpf"));
        ORDERS.put("valor", direction -> new Order(direction, "valor"));

        // Only the entidade fragment lacks a leading ';'. Each other fragment begins with ';', the
        // RSQL AND separator, so fragments can be appended in any combination.
        FILTERS.put("entidade", filter -> "exercicio.entidade.id==" + filter);
        FILTERS.put("exercicio", filter -> ";exercicio.exercicio==" + filter);
        // The value is wrapped in '*' wildcards inside single quotes, so the match is on any name
        // containing the text.
        FILTERS.put("servidor", filter -> ";servidor.nome=='*" + quoteRsql(filter) + "*'");
        FILTERS.put("destino", filter -> ";destinoViagem.descricao=='*" + quoteRsql(filter) +"*'");
        FILTERS.put("empresaFornecedora", filter -> ";empresaFornecedora.nome=='*" + quoteRsql(filter) +"*'");
        FILTERS.put("tipoSolicitacao", filter -> ";tipoSolicitacao==" + filter);
    }

    private final ReembolsoRessarcimentoFeignClient feign;

    /**
     * Backslashes are doubled before quotes are escaped. In the other order, the backslash added
     * before a quote would itself be doubled. For example, O'Neil becomes O\'Neil.
     */
    private static String quoteRsql(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public Page<ReembolsoRessarcimentoDTO> findReembolsosRessarcimentos(ReembolsoRessarcimentoParams params,
                                                                        Pageable pageable) {
        // The remote call gets the translated search and sort.
        var reembolsos = feign.findAllReembolso(buildSearch(params), buildSort(pageable));
        var reembolsosDto = reembolsos.getContent()
                .stream()
                .map(ReembolsoRessarcimentoDTO::fromReembolsoMovimentacaoDTO)
                .collect(Collectors.toList());
        // The returned page is built with the caller's original pageable, so its sort names stay
        // the portal's.
        return new PageImpl<>(reembolsosDto, pageable, reembolsos.getTotalElements());
    }

    @Override
    public ReembolsoRessarcimentoDTO findReembolsoRessarcimento(Long reembolsoId) {
        // An empty Optional from the client becomes a not-found RestException.
        return feign.findReembolso(reembolsoId)
                .map(ReembolsoRessarcimentoDTO::fromReembolsoMovimentacaoDTO)
                .orElseThrow(() -> RestException.notFound("Não foi possível encontrar este Reembolso/Ressarcimento."));
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(Long reembolsoId) {
        return feign.findAnexosByReembolsoId(reembolsoId)
                .stream()
                .map(ArquivoPessoalDTO::of)
                .collect(Collectors.toList());
    }

    @Override
    public List<TipoSolicitacaoReembolso> getTiposReembolso() {
        return feign.findAllTipoReembolsoMovimentacao();
    }

    private String buildSearch(ReembolsoRessarcimentoParams params) {
        // Fragments are appended in a fixed order, entidade first, and each one is added only when
        // its param is non-null.
        var search = new StringBuilder();
        ofNullable(params.getEntidade()).ifPresent(entidade ->
                search.append(FILTERS.get("entidade").apply(entidade.toString())));
        ofNullable(params.getExercicio()).ifPresent(exercicio ->
                search.append(FILTERS.get("exercicio").apply(exercicio.toString())));
        ofNullable(params.getServidor()).ifPresent(servidor ->
                search.append(FILTERS.get("servidor").apply(servidor)));
        ofNullable(params.getDestino()).ifPresent(destino ->
                search.append(FILTERS.get("destino").apply(destino)));
        ofNullable(params.getEmpresaFornecedora()).ifPresent(empresaFornecedora ->
                search.append(FILTERS.get("empresaFornecedora").apply(empresaFornecedora)));
        ofNullable(params.getTipoSolicitacao()).ifPresent(tipoSolicitacao ->
                search.append(FILTERS.get("tipoSolicitacao").apply(tipoSolicitacao.toString())));

        // Without entidade the string starts with ';', which is cut off here. For example,
        // exercicio 5 alone gives "exercicio.exercicio==5". No params at all gives an empty search
        // string.
        return search.length() > 0 && search.charAt(0) == ';' ? search.substring(1) : search.substring(0);
    }

    /**
     * Page number and size are kept and each known order is renamed; names missing from ORDERS
     * are skipped. An unsorted request yields an empty, unsorted Sort.
     */
    private Pageable buildSort(Pageable pageable) {
        List<Order> orders = new ArrayList<>();
        if (pageable.getSort().isSorted()) {
            // Sorts keep their original order, and any property not in ORDERS is skipped.
            pageable.getSort().toList().stream().filter(sort -> ORDERS.containsKey(sort.getProperty())).forEach(sort ->
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort.getDirection())));
        }
        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), Sort.by(orders));
    }
}
