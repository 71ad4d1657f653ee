/*
 * Holds an amendment's plan of work: a date range, a set of distinct goal strings and the attached
 * documents.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import lombok.Builder;

@Builder
public record EmendaLoaPlanoTrabalhoDTO(
        LocalDate dataInicio,
        LocalDate dataFim,
        Set<String> metas,
        List<ArquivoDTO> documentos
) {
}
