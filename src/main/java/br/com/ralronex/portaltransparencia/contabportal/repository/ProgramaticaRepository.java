/*
 * Declares twelve lookups, each taking the same ProgramaticaParams and returning a list of
 * ProgramaticaFilterDTO. It extends no Spring Data type, so no query is derived from these method
 * names. Every result comes from whatever class implements it.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

public interface ProgramaticaRepository {

    /**
     * All twelve methods share one parameter type and one result type. Callers can therefore
     * switch between levels without changing what they pass or read.
     */
    List<ProgramaticaFilterDTO> orgao(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> unidade(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> funcao(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> subFuncao(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> programa(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> projeto(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> categoriaeconomica(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> grupodespesa(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> elemento(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> desdobramento(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> subDesdobramento(ProgramaticaParams programaticaParams);

    List<ProgramaticaFilterDTO> fonteRecurso(ProgramaticaParams programaticaParams);

}
