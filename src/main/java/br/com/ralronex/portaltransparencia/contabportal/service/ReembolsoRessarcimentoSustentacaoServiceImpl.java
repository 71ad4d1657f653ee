/*
 * Does-nothing implementation of the reimbursement contract. It holds no state or dependencies and
 * returns empty results for every query.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.enums.TipoSolicitacaoReembolso;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReembolsoRessarcimentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ReembolsoRessarcimentoParams;

import java.util.ArrayList;
import java.util.List;

import lombok.NoArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@NoArgsConstructor
public class ReembolsoRessarcimentoSustentacaoServiceImpl implements ReembolsoRessarcimentoService {

    @Override
    public Page<ReembolsoRessarcimentoDTO> findReembolsosRessarcimentos(ReembolsoRessarcimentoParams params,
                                                                        Pageable pageable) {
        // Empty page with total 0 that keeps the caller's page number and size.
        return new PageImpl<>(new ArrayList<>(), pageable, 0);
    }

    @Override
    public ReembolsoRessarcimentoDTO findReembolsoRessarcimento(Long reembolsoId) {
        // Returns null for any id, so callers of this implementation must check for null.
        return null;
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(Long reembolsoId) {
        // Immutable empty list, so callers cannot add to it.
        return List.of();
    }

    @Override
    public List<TipoSolicitacaoReembolso> getTiposReembolso() {
        // Also immutable and empty, so there are no request types to offer as filter choices.
        return List.of();
    }
}
