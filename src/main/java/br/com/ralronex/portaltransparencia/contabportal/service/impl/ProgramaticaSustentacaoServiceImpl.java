/*
 * Implements the programática filter lookups by handing each request to ProgramaticaRepository,
 * one repository method per finder, and returning its list as is. The class keeps no state besides
 * the repository. It adds no mapping, sorting or filtering, so the results carry whatever order
 * and content each query produces.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ProgramaticaRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ProgramaticaService;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

import lombok.AllArgsConstructor;

/**
 * Repository-backed ProgramaticaService. Each finder passes the params unchanged to the matching
 * ProgramaticaRepository query, so sorting and null defaults are decided there.
 */
@AllArgsConstructor
public class ProgramaticaSustentacaoServiceImpl implements ProgramaticaService {

    /**
     * Final field, filled by the Lombok-generated all-args constructor.
     */
    private final ProgramaticaRepository programaticaRepository;

    /**
     * The params object is not checked or copied, so a null here reaches the repository unchanged.
     */
    @Override
    public List<ProgramaticaFilterDTO> findOrgao(ProgramaticaParams paramsDTO) {
        return programaticaRepository.orgao(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findUnidade(ProgramaticaParams paramsDTO) {
        return programaticaRepository.unidade(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findFuncao(ProgramaticaParams paramsDTO) {
        return programaticaRepository.funcao(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findSubFuncao(ProgramaticaParams paramsDTO) {
        return programaticaRepository.subFuncao(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findPrograma(ProgramaticaParams paramsDTO) {
        return programaticaRepository.programa(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findProjeto(ProgramaticaParams paramsDTO) {
        return programaticaRepository.projeto(paramsDTO);
    }

    /**
     * Unlike ProgramaticaOxyServiceImpl, which derives categories and groups from the expense
     * elements and describes them from fixed tables, this finder and findGrupoDespesa rely
     * entirely on the repository queries for both codes and descriptions.
     */
    @Override
    public List<ProgramaticaFilterDTO> findCategoriaEconomica(ProgramaticaParams paramsDTO) {
        return programaticaRepository.categoriaeconomica(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findGrupoDespesa(ProgramaticaParams paramsDTO) {
        return programaticaRepository.grupodespesa(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findElemento(ProgramaticaParams paramsDTO) {
        return programaticaRepository.elemento(paramsDTO);
    }

    /**
     * No empty-string default is applied to a missing elemento here, so a null elemento arrives at
     * the repository query as null.
     */
    @Override
    public List<ProgramaticaFilterDTO> findDesdobramento(ProgramaticaParams paramsDTO) {
        return programaticaRepository.desdobramento(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findSubDesdobramento(ProgramaticaParams paramsDTO) {
        // The choice between desdobramento and elemento as the parent filter is not made here, and
        // both fields reach the repository exactly as they are in params.
        return programaticaRepository.subDesdobramento(paramsDTO);
    }

    @Override
    public List<ProgramaticaFilterDTO> findFonteRecurso(ProgramaticaParams paramsDTO) {
        return programaticaRepository.fonteRecurso(paramsDTO);
    }
}
