/*
 * Declares custom patrimony queries: a paged listing of goods, the write-off list and the state of
 * conservation for PatrimonioParams, plus latest-update entries selected by FindExercicioParams
 * from the purchasing portal package.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemBaixaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PatrimonioParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PatrimonioBemRepositoryCustom {

    Page<PatrimonioBemDTO> getListPatrimonioBem(Pageable pageable, PatrimonioParams params);

    List<PatrimonioBemBaixaDTO> findPatrimonioBemBaixa(PatrimonioParams patrimonioParams);

    List<UltimaAtualizacaoDTO> findUltimasAtualizacoes(FindExercicioParams params);

    /**
     * Returns a single String rather than a DTO.
     */
    String findEstadoConservacao(PatrimonioParams params);
}
