package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Builder;

/**
 * Detail of one parliamentary amendment (emenda) as the portal shows it.
 */
@Builder
public record EmendaParlamentarPortalDTO(
        Long id,
        Long numero,
        Long ano,
        String planoAcao,
        String tipoTransferencia,
        String origem,
        String localidadeBeneficiada,
        String esfera,
        String objetoFinalidade,
        List<EmendaParlamentarAutorDTO> autores,
        BigDecimal valorPrevisto,
        BigDecimal valorRepassado,
        List<EmendaParlamentarDotacaoDTO> dotacoes,
        List<EmendaParlamentarPlanoTrabalhoDTO> planosTrabalhos,
        List<ArquivoDTO> documentos,
        EmendaParlamentarInformacaoAdicionalDTO informacaoAdicional,
        List<EmendaParlamentarDestinacaoRecursoDTO> destinacoesRecursos
) {
}
