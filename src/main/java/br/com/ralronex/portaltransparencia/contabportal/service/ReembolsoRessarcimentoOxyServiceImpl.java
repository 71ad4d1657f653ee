/*
 * Reads reimbursement records through a Feign client and turns portal requests into the client's
 * search and sort forms. buildSearch concatenates RSQL-style fragments from the FILTERS table for
 * each non-null param. buildSort rewrites sort property names through the ORDERS table. The paged
 * result is mapped to ReembolsoRessarcimentoDTO and returned against the caller's own pageable.
 * Both tables are static, filled once in the static block and only read afterwards.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.ReembolsoRessarcimentoFeignClient;
import br.com.ralronex.contabilidade.client.dto.ReembolsoMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.enums.TipoSolicitacaoReembolso;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReembolsoRessarcimentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ReembolsoRessarcimentoParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

@RequiredArgsConstructor
public class ReembolsoRessarcimentoOxyServiceImpl implements ReembolsoRessarcimentoService {

    /**
     * Maps sort names the portal accepts to remote field paths, for example "servidor" to
     * "servidor.nome" and "dataSaida" to "dataInicio".
     */
    private static final HashMap<String, Function<Sort.Direction, Sort.Order>> ORDERS = new HashMap<>();
    /**
     * Each function turns one param value into a search fragment. All but "entidade" start with
     * ";", the RSQL AND separator, so fragments can be appended one after another.
     */
    private static final HashMap<String, Function<String, String>> FILTERS = new HashMap<>();
    private final ReembolsoRessarcimentoFeignClient feign;

    static {
        ORDERS.put("numeroSolicitacao", dir -> new Sort.Order(dir, "numeroSolicitacao"));
        ORDERS.put("servidor", dir -> new Sort.Order(dir, "servidor.nome"));
        ORDERS.put("dataSaida", dir -> new Sort.Order(dir, "dataInicio"));
        ORDERS.put("dataRetorno", dir -> new Sort.Order(dir, "dataFim"));
        ORDERS.put("destino", dir -> new Sort.Order(dir, "destinoViagem.descricao"));
        ORDERS.put("dataSolicitacao", dir -> new Sort.Order(dir, "dataSolicitacao"));
        ORDERS.put("empresaFornecedora", dir -> new Sort.Order(dir, "empresaFornecedora.nome"));
        ORDERS.put("cnpjCpfEmpressaFornecedora", dir -> new Sort.Order(dir, "empresaFornecedora.cnpjCpf"));
        ORDERS.put("valor", dir -> new Sort.Order(dir, "valor"));

        FILTERS.put("entidade", f -> "exercicio.entidade.id==" + f);
        FILTERS.put("exercicio", f -> ";exercicio.exercicio==" + f);
        // Text filters wrap the escaped value in quotes with "*" on both sides to match a
        // substring: servidor "abc" becomes ";servidor.nome=='*abc*'".
        FILTERS.put("servidor", f -> ";servidor.nome=='*" + escapeRsql(f) + "*'");
        FILTERS.put("destino", f -> ";destinoViagem.descricao=='*" + escapeRsql(f) + "*'");
        FILTERS.put("empresaFornecedora", f -> ";empresaFornecedora.nome=='*" + escapeRsql(f) + "*'");
        FILTERS.put("tipoSolicitacao", f -> ";tipoSolicitacao==" + f);
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the other order, the backslash added
     * before a quote would be doubled too, and the quote would no longer be escaped. Example:
     * a\b'c becomes a\\b\'c. Callers pass only non-null values, since each lookup is guarded by
     * Optional.
     */
    private static String escapeRsql(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public Page<ReembolsoRessarcimentoDTO> findReembolsosRessarcimentos(ReembolsoRessarcimentoParams params,
                                                                        Pageable pageable) {
        // The remote call gets the built search and the rewritten pageable, not the caller's one.
        EloPage<ReembolsoMovimentacaoDTO> reembolsos = feign.findAllReembolso(buildSearch(params), buildSort(pageable));
        List<ReembolsoRessarcimentoDTO> reembolsosDto = reembolsos
                .getContent()
                .stream()
                .map(ReembolsoRessarcimentoDTO::fromReembolsoMovimentacaoDTO)
                .collect(Collectors.toList());
        // Uses the caller's pageable with the remote total, so the returned page keeps the
        // portal's sort names.
        return new PageImpl<>(reembolsosDto, pageable, reembolsos.getTotalElements());
    }

    @Override
    public ReembolsoRessarcimentoDTO findReembolsoRessarcimento(Long reembolsoId) {
        // A null from the client turns into a not-found RestException instead of a null return.
        return Optional.ofNullable(feign.findReembolso(reembolsoId))
                .map(ReembolsoRessarcimentoDTO::fromReembolsoMovimentacaoDTO)
                .orElseThrow(() -> RestException.notFound("Não foi possível encontrar este Reembolso/Ressarcimento."));
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(Long reembolsoId) {
        // Each attachment is converted with ArquivoPessoalDTO.of. An empty remote list gives an
        // empty list.
        return feign.findAnexosByReembolsoId(reembolsoId).stream()
                .map(ArquivoPessoalDTO::of)
                .collect(Collectors.toList());
    }

    @Override
    public List<TipoSolicitacaoReembolso> getTiposReembolso() {
        // Passed through unchanged from the client.
        return feign.findAllTipoReembolsoMovimentacao();
    }

    /**
     * Appends fragments in a fixed order: entidade, exercicio, servidor, destino,
     * empresaFornecedora, tipoSolicitacao. Null params add nothing. Example: entidade 3 and
     * servidor "abc" give "exercicio.entidade.id==3;servidor.nome=='*abc*'".
     */
    private String buildSearch(ReembolsoRessarcimentoParams params) {
        StringBuilder search = new StringBuilder();
        Optional.ofNullable(params.getEntidade())
                .ifPresent(entidade -> {
                    search.append(FILTERS.get("entidade").apply(entidade.toString()));
                });
        Optional.ofNullable(params.getExercicio())
                .ifPresent(exercicio -> {
                    search.append(FILTERS.get("exercicio").apply(exercicio.toString()));
                });
        Optional.ofNullable(params.getServidor())
                .ifPresent(servidor -> {
                    search.append(FILTERS.get("servidor").apply(servidor));
                });
        Optional.ofNullable(params.getDestino())
                .ifPresent(destino -> {
                    search.append(FILTERS.get("destino").apply(destino));
                });
        Optional.ofNullable(params.getEmpresaFornecedora())
                .ifPresent(empresaFornecedora -> {
                    search.append(FILTERS.get("empresaFornecedora").apply(empresaFornecedora));
                });

        Optional.ofNullable(params.getTipoSolicitacao())
                .ifPresent(tipoSolicitacao -> {
                    search.append(FILTERS.get("tipoSolicitacao").apply(tipoSolicitacao.toString()));
                });

        // Copies the builder's contents into a String. With no params set, the search is "".
        return search.substring(0);
    }

    /**
     * Keeps page number and size and rewrites each known order through ORDERS, skipping names that
     * ORDERS does not contain. An unsorted request gives
     * Sort.by of an empty list, which is unsorted.
     */
    private Pageable buildSort(Pageable pageable) {

        List<Sort.Order> orders = new ArrayList<>();
        if (pageable.getSort().isSorted()) {

            pageable.getSort().toList().forEach(sort -> {
                // Example: "dataSaida" descending becomes Order(DESC, "dataInicio"). An unknown
                // property such as "foo" returns null and is dropped.
                Function<Sort.Direction, Sort.Order> order = ORDERS.get(sort.getProperty());
                if (order != null) {
                    // Only the direction carries over from the incoming order. Other settings on
                    // that order are not copied.
                    orders.add(order.apply(sort.getDirection()));
                }
            });
        }

        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), Sort.by(orders));
    }
}
