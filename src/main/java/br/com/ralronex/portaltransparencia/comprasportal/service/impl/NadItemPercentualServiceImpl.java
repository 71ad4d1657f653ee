/*
 * Returns the percentage rows for an empenho item by handing the item unchanged to
 * NadItemPercentualRepository. NadItemPercentualService, the interface implemented here, is one of
 * the types the sustentacao EmpenhoService is built with in ContabilidadeConfig.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.repository.NadItemPercentualRepository;
import br.com.ralronex.portaltransparencia.comprasportal.service.NadItemPercentualService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensPercDTO;

import java.util.List;

public class NadItemPercentualServiceImpl implements NadItemPercentualService {

    private final NadItemPercentualRepository nadItemPercentualRepository;

    public NadItemPercentualServiceImpl(NadItemPercentualRepository nadItemPercentualRepository) {
        this.nadItemPercentualRepository = nadItemPercentualRepository;
    }

    @Override
    public List<EmpenhoItensPercDTO> getEmpenhoDetalheItensPerc(EmpenhoItensDTO empenhoItem) {
        // Each call queries the repository again; nothing is cached here.
        return nadItemPercentualRepository.getEmpenhoDetalheItensPerc(empenhoItem);
    }
}
