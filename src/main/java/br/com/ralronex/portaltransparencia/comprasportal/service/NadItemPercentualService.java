package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensPercDTO;

import java.util.List;

public interface NadItemPercentualService {

    /**
     * Percentage split of one commitment (empenho) item among the purchase authorisation items.
     */
    List<EmpenhoItensPercDTO> getEmpenhoDetalheItensPerc(EmpenhoItensDTO empenhoItem);
}
