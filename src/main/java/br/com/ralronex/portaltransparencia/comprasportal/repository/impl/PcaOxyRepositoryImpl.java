/*
 * Serves PCA data to the portal from the remote PcaClient. Each method converts FindPcaParams with
 * toOxy, calls the matching client method, and converts the results with the fromOxy factory of
 * PcaDTO or PcaItemDTO. The listing methods use Page.map, which keeps the client's pageable and
 * total count.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.PcaClient;
import br.com.ralronex.oxy.adm.compras.client.portal.PcaItemPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.PcaPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PcaItemDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PcaRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPcaParams;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class PcaOxyRepositoryImpl implements PcaRepository {

    private final PcaClient pcaClient;

    @Override
    public Page<PcaDTO> findAll(FindPcaParams params, Pageable pageable) {

        // Pagination is done by the client, and the pageable is forwarded unchanged.
        Page<PcaPortalDTO> pca = pcaClient.findAll(params.toOxy(), pageable);

        // Page.map converts only the content and leaves the page number, size and total as the
        // client reported them.
        return pca.map(PcaDTO::fromOxy);
    }

    @Override
    public PcaDTO findPca(FindPcaParams params) {

        // A single lookup whose client result goes straight into the factory.
        PcaPortalDTO pca = pcaClient.findOne(params.toOxy());

        return PcaDTO.fromOxy(pca);
    }

    @Override
    public Page<PcaItemDTO> findPcaItens(FindPcaParams params, Pageable pageable) {
        // Uses the same filter conversion as findAll, but lists PCA items page by page.
        Page<PcaItemPortalDTO> pca = pcaClient.findItens(params.toOxy(), pageable);

        return pca.map(PcaItemDTO::fromOxy);
    }

}
