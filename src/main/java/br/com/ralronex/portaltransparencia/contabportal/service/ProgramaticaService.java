/*
 * Declares the lookups that feed the budget-classification filter choices. Each method takes the
 * same ProgramaticaParams and returns a list of ProgramaticaFilterDTO, so callers can read every
 * level through one DTO type.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

/**
 * Every method has the same shape, so a new classification level only needs one more method with
 * this signature and its implementation.
 */
public interface ProgramaticaService {

    List<ProgramaticaFilterDTO> findOrgao(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findUnidade(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findFuncao(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findSubFuncao(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findPrograma(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findProjeto(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findCategoriaEconomica(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findGrupoDespesa(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findElemento(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findDesdobramento(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findSubDesdobramento(ProgramaticaParams params);

    List<ProgramaticaFilterDTO> findFonteRecurso(ProgramaticaParams params);
}
