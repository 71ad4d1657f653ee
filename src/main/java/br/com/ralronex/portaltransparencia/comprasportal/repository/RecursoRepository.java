/*
 * Declares lookups for one recurso and for its file records, with both filtered by the same
 * FindRecursoParams.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindRecursoParams;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RecursoRepository {
    /**
     * The single lookup takes no nomeSchemaEloArquivo; the file listing below does.
     */
    RecursoDTO findRecurso(FindRecursoParams params);

    /**
     * Returns a list rather than one DTO, so a recurso may have zero or more file records.
     */
    List<RecursoArquivoDTO> findArquivos(FindRecursoParams params, String nomeSchemaEloArquivo);
}
