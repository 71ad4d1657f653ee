/*
 * Declares the asset service contract. It covers paged searches for goods by entity or by
 * PatrimonioParams, a single good, and the detail rows of an asset. It also covers last-update
 * dates per exercise and disposals by type or by classification. Finally, it covers the
 * commitments, measurements and ownership kinds linked to an asset, with the commitments typed by
 * the external patrimony client's DTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBem;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioMedidaImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioTipoDominioImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PatrimonioParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public interface PatrimonioBemService {
    /**
     * Pages goods for one entity id; ss is passed through as given.
     */
    Page<PatrimonioBemDTO> findByEntidade(final Long entidadeId, final String ss, final Pageable pageable);

    /**
     * Pageable comes first in this method, unlike in findByEntidade, so the argument order differs
     * between the two paged searches.
     */
    Page<PatrimonioBemDTO> getListPatrimonioBem(final Pageable pageable, final PatrimonioParams params);

    /**
     * Returns the domain entity itself rather than a DTO for the good described by params.
     */
    PatrimonioBem findByBem(final PatrimonioParams params);

    List<PatrimonioDetalheDTO> findPatrimonioDetalhe(final PatrimonioParams params);

    List<UltimaAtualizacaoDTO> findUltimasAtualizacoes(final FindExercicioParams params);

    List<PatrimonioAlienacao> findAlienacoesByTipo(final String tipo);

    List<PatrimonioAlienacao> findAlienacoesByClassificacao(final String classificao);

    List<PatrimonioEmpenhoPortalDTO> findEmpenhos(PatrimonioParams params);

    List<PatrimonioMedidaImovelDTO> findMedidas(PatrimonioParams params);

    List<PatrimonioTipoDominioImovelDTO> findTipoDominios(PatrimonioParams params);
}
