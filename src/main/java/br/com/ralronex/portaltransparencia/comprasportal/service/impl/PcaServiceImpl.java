/*
 * Gives read access to PCA records and their items by passing the params, plus a Pageable for the
 * paged queries, straight to PcaRepository.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaItemDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PcaRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPcaParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.PcaService;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class PcaServiceImpl implements PcaService {

    private final PcaRepository pcaRepository;

    public PcaServiceImpl(PcaRepository pcaRepository) {
        this.pcaRepository = pcaRepository;
    }

    @Override
    public Page<PcaDTO> findAll(FindPcaParams params, Pageable pageable) {
        return pcaRepository.findAll(params, pageable);
    }

    @Override
    public PcaDTO findPca(FindPcaParams params) {
        // A single-record lookup with the same params type as the paged list, so the repository
        // decides which fields identify the record.
        return pcaRepository.findPca(params);
    }

    @Override
    public Page<PcaItemDTO> findPcaItens(FindPcaParams params, Pageable pageable) {
        // Items are paged separately from the PCA itself, so a caller that loads a PCA with its
        // items makes two calls.
        return pcaRepository.findPcaItens(params, pageable);
    }
}
