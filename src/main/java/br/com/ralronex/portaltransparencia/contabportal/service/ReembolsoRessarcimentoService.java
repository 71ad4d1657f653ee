/*
 * Contract for reimbursement data: a filtered, paged listing, a single lookup by id, the
 * attachments of a record and the list of request types. The Oxy and support implementations give
 * different answers for the same calls.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.enums.TipoSolicitacaoReembolso;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReembolsoRessarcimentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ReembolsoRessarcimentoParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReembolsoRessarcimentoService {

    Page<ReembolsoRessarcimentoDTO> findReembolsosRessarcimentos(ReembolsoRessarcimentoParams params,
                                                                 Pageable pageable);

    /**
     * Behaviour on a missing id depends on the implementation: one throws not found, the other
     * returns null.
     */
    ReembolsoRessarcimentoDTO findReembolsoRessarcimento(Long reembolsoId);

    List<ArquivoPessoalDTO> findArquivos(Long reembolsoId);

    List<TipoSolicitacaoReembolso> getTiposReembolso();
}
