/*
 * Fetches a page of additional-credit allocation balances from the contabilidade Feign client and
 * maps each row to CreditosAdicionaisDTO. Request params become an RSQL-style filter string and
 * portal sort names become remote field paths before the call. The returned page carries the
 * caller's pageable and the remote total.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.CreditoAdicionalDotacaoFeignClient;
import br.com.ralronex.contabilidade.client.dto.CreditoAdicionalDotacaoDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CreditosAdicionaisDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.CreditosAdicionaisParams;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.apache.logging.log4j.util.Strings;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

@AllArgsConstructor
public class CreditosAdicionaisOxyService implements CreditosAdicionaisService {

    private final CreditoAdicionalDotacaoFeignClient feignClient;


    @Override
    public Page<CreditosAdicionaisDTO> findCreditosAdicionais(CreditosAdicionaisParams params, Pageable pageable) {
        EloPage<CreditoAdicionalDotacaoDTO> saldoCreditosAdicionais = feignClient.getSaldoDotacoes(
                adapterSearch(params),
                params.getEntidade(),
                params.getExercicio(),
                adapterPage(pageable)
        );

        // The original pageable is reported back, not the remapped one, so clients see their own
        // sort property names.
        return new PageImpl<>(saldoCreditosAdicionais
                .getContent()
                .stream()
                .map(CreditosAdicionaisDTO::ofDTOContabil)
                .collect(Collectors.toList()),
                pageable,
                saldoCreditosAdicionais.getTotalElements());
    }

    private Pageable adapterPage(Pageable page) {

        List<Sort.Order> orders = new ArrayList<>();

        // An unsorted request yields an empty order list, so Sort.by produces an unsorted request.
        if (page.getSort().isSorted()) {
            orders = page.getSort()
                    .toList()
                    .stream()
                    .map(sort -> {
                        // Keys match exactly and in lower case. Any other property, including an
                        // unknown one, sorts by dotacao.codigo; for example, valorinicial,desc
                        // becomes valor DESC.
                        return switch (sort.getProperty()) {
                            case "decreto" -> new Sort.Order(sort.getDirection(), "creditoAdicional.decretoLeisAtos.numero");
                            case "fonterecurso" -> new Sort.Order(sort.getDirection(), "fonteRecurso.codigo");
                            case "valorinicial" -> new Sort.Order(sort.getDirection(), "valor");
                            case "natureza" -> new Sort.Order(sort.getDirection(), "operacao");
                            default -> new Sort.Order(sort.getDirection(), "dotacao.codigo");
                        };
                    })
                    .collect(Collectors.toList());
        }

        return PageRequest.of(page.getPageNumber(), page.getPageSize(), Sort.by(orders));
    }

    private String adapterSearch(CreditosAdicionaisParams params) {
        List<String> filters = new ArrayList<>();

        if (Strings.isNotBlank(params.getDespesa())) {
            // Dots are stripped before a contains match. For example, 3.3.90 yields
            // dotacao.codigo=='*3390*'.
            filters.add(String.format("dotacao.codigo=='*%s*'", escapeRsqlValue(params.getDespesa().replaceAll("\\.", ""))));
        }

        if (Strings.isNotBlank(params.getNroDecreto())) {
            // The decree number is an exact, quoted match after escaping.
            filters.add(String.format("creditoAdicional.decretoLeisAtos.numero=='%s'", escapeRsqlValue(params.getNroDecreto())));
        }

        // Clauses are joined with ';' (a logical AND); with neither param set the search is the
        // empty string.
        return String.join(";", filters);
    }

    private static String escapeRsqlValue(String value) {
        // Backslashes are doubled before quotes are escaped, so added escape characters are not
        // doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

}
