/*
 * Declares a paged listing of PCA records, a single PCA lookup and a paged query for PCA items,
 * each driven by one FindPcaParams object.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaItemDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPcaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface PcaRepository {

    Page<PcaDTO> findAll(FindPcaParams params, Pageable pageable);

    PcaDTO findPca(FindPcaParams params);

    /**
     * Items are paged apart from the PCA listing, so each query takes its own Pageable.
     */
    Page<PcaItemDTO> findPcaItens(FindPcaParams params, Pageable pageable);
}
