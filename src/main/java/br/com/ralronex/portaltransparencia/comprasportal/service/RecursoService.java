/*
 * Declares the appeal reads, both driven by FindRecursoParams. Its montaWhere and toJdbcParameter
 * add only the filters that are set, so unset keys widen the match.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindRecursoParams;

import java.util.List;

public interface RecursoService {

    RecursoDTO findRecurso(FindRecursoParams params);

    List<RecursoArquivoDTO> findArquivos(FindRecursoParams params);
}
