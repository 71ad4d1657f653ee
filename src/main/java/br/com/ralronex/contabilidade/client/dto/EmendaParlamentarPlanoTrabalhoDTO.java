/*
 * Holds a plan of work whose dates are kept as strings and whose goals are an ordered list,
 * together with its documents.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.util.List;

import lombok.Builder;

@Builder
public record EmendaParlamentarPlanoTrabalhoDTO(
        String dataInicio,
        String dataFim,
        List<String> metas,
        List<ArquivoDTO> documentos
) {
}
