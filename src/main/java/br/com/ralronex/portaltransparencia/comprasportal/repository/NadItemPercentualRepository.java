/*
 * Declares one query that maps an item DTO from the contabportal package to item percentage rows.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensPercDTO;

import java.util.List;

public interface NadItemPercentualRepository {

    /**
     * Takes one EmpenhoItensDTO and returns a list of EmpenhoItensPercDTO.
     */
    List<EmpenhoItensPercDTO> getEmpenhoDetalheItensPerc(final EmpenhoItensDTO empenhoItem);

}
