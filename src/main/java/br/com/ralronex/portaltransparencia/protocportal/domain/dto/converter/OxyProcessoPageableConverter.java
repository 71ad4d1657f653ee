/*
 * Translates a pageable request from this system's sort names to the field paths Oxy expects,
 * keeping the page number and size. A static table maps each known name to one or more paths.
 * Unknown names pass through unchanged, and an unsorted request falls back to descending
 * dataProcesso.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain.dto.converter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Classe que estabelece a conversão entre pageable do Sistema atual para o pageable do Oxy
 */
public class OxyProcessoPageableConverter {

    private static final Map<String, List<String>> sortFieldMapping = new HashMap<>();

    static {
        sortFieldMapping.put("data", List.of("dataProcesso"));
        sortFieldMapping.put("processo", List.of("id.numero"));
        sortFieldMapping.put("requerente", List.of("pessoa.nome"));
        sortFieldMapping.put("situacao", List.of("situacao.descricao"));
        sortFieldMapping.put("grauSigilo", List.of("grauSigilo.tipo"));
        // One name can expand to several orders that share the same direction.
        sortFieldMapping.put("assunto", List.of("assunto.descricao", "assunto.complemento"));
    }

    private static final Sort DEFAULT_SORT = Sort.by(
            Sort.Order.desc("dataProcesso")
    );

    public static Pageable convertPageable(Pageable pageable) {
        // For example, sorting by assunto ascending yields assunto.descricao asc followed by
        // assunto.complemento asc. An unsorted request for page 2 with size 10 yields page 2, size
        // 10, sorted by dataProcesso desc.
        var sort = pageable.getSort().isSorted() ? pageable.getSort() : DEFAULT_SORT;
        var newSort = Sort.by(
                sort.stream()
                        .flatMap(order -> mapSortFields(order.getProperty()).stream()
                                        .map( mappedField -> new Sort.Order(order.getDirection(), mappedField)))
                        .collect(Collectors.toList())
        );

        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), newSort);
    }

    private static List<String> mapSortFields(String field) {
        // Unmapped fields such as id are returned as a one-element list, so they sort under their
        // own name.
        return sortFieldMapping.getOrDefault(field, List.of(field));
    }
}
