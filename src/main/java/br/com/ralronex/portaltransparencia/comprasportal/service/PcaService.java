/*
 * Declares the procurement-plan reads, all selected by FindPcaParams. The plans and their items
 * are paged separately.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaItemDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPcaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PcaService {

    Page<PcaDTO> findAll(FindPcaParams params, Pageable pageable);

    PcaDTO findPca(FindPcaParams params);

    /**
     * Items are paged on their own here, apart from the list held in a PcaDTO.
     */
    Page<PcaItemDTO> findPcaItens(FindPcaParams params, Pageable pageable);
}
