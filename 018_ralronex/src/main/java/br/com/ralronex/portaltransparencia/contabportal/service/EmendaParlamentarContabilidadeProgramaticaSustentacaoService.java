/*
 * Implements the programmatic filter lookups by returning an empty immutable list from every
 * method, whatever entidade, exercicio, orgao or elemento is given, so any filter options built
 * from it are empty.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;

import java.util.List;

public class EmendaParlamentarContabilidadeProgramaticaSustentacaoService implements EmendaParlamentarContabilidadeProgramaticaService {

    @Override
    public List<ProgramaticaFilterDTO> findOrgaos(Long entidade, Long exercicio) {
        return List.of();
    }

    /**
     * Orgao is ignored like entidade and exercicio, so the result does not depend on the selected
     * orgao.
     */
    @Override
    public List<ProgramaticaFilterDTO> findUnidades(Long entidade, Long exercicio, String orgao) {
        return List.of();
    }

    @Override
    public List<ProgramaticaFilterDTO> findFuncoes(Long entidade, Long exercicio) {
        return List.of();
    }

    @Override
    public List<ProgramaticaFilterDTO> findSubfuncoes(Long entidade, Long exercicio) {
        return List.of();
    }

    @Override
    public List<ProgramaticaFilterDTO> findProgramas(Long entidade, Long exercicio) {
        return List.of();
    }

    @Override
    public List<ProgramaticaFilterDTO> findProjetos(Long entidade, Long exercicio) {
        return List.of();
    }

    @Override
    public List<ProgramaticaFilterDTO> findElementos(Long entidade, Long exercicio) {
        return List.of();
    }

    /**
     * Elemento is likewise ignored, so findDespesas gives the same empty list for every elemento.
     */
    @Override
    public List<ProgramaticaFilterDTO> findDespesas(Long entidade, Long exercicio, String elemento) {
        return List.of();
    }

    @Override
    public List<ProgramaticaFilterDTO> findFontes(Long entidade, Long exercicio) {
        return List.of();
    }
}
