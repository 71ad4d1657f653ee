/*
 * Declares ten lookups that each take the same ProgramaticaParams and return a list of
 * ProgramaticaFilterDTO, one level per method.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

/**
 * Every method shares one parameter type, so a caller can pass one params object to any level.
 * Implementations decide how the params narrow each list.
 */
public interface ProgramaticaService {
    List<ProgramaticaFilterDTO> findOrgao(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findUnidade(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findFuncao(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findSubFuncao(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findPrograma(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findProjeto(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findElemento(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findDesdobramento(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findSubDesdobramento(ProgramaticaParams params);
    List<ProgramaticaFilterDTO> findFonteRecurso(ProgramaticaParams params);

}
