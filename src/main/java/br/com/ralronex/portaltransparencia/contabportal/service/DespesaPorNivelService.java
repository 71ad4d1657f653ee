/*
 * Thin Spring service that hands each expense query unchanged to DespesaPorNivelRepository and
 * returns its result. It applies no filtering, conversion or state of its own, so any query
 * behaviour lives in the repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaDetalhadaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaPorNivelDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.DespesaPorNivelRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.DespesaParams;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class DespesaPorNivelService {

    private final DespesaPorNivelRepository despesaPorNivelRepository;

    /**
     * The arguments go to the repository in the same order, including nivelLei and tipo, without
     * checks for null.
     */
    public List<DespesaPorNivelDTO> getDespesaPorNivel(Long entidade, Long exercicio, String nivelLei, String tipo) {
        return despesaPorNivelRepository.getDespesaPorNivel(entidade, exercicio, nivelLei, tipo);
    }

    public List<DespesaPorNivelDTO> getDespesaPorFonteRecurso(Long entidade, Long exercicio) {
        return despesaPorNivelRepository.getDespesaPorFonteRecurso(entidade, exercicio);
    }

    public List<DespesaPorNivelDTO> getDespesaPorEsferaAdministrativa(Long entidade, Long exercicio) {
        return despesaPorNivelRepository.getDespesaPorEsferaAdministrativa(entidade, exercicio);
    }

    /**
     * Both detailed queries receive the DespesaParams object whole rather than separate fields.
     */
    public List<DespesaDetalhadaDTO> getDespesaDetalhada(DespesaParams params) {
        return despesaPorNivelRepository.getDespesaDetalhada(params);
    }

    public List<DespesaDetalhadaDTO> getDespesaAgrupaNivel(DespesaParams params) {
        return despesaPorNivelRepository.getDespesaAgrupaNivel(params);
    }
}
