/*
 * Serves recursos of the purchasing portal through RecursoRepository, with one lookup for the
 * recurso and one for its files. The file lookup also gets the file-store schema name from
 * ArquivoService.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.RecursoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindRecursoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.RecursoService;

import java.util.List;

public class RecursoServiceImpl implements RecursoService {

    private final RecursoRepository recursoRepository;
    private final ArquivoService arquivoService;

    public RecursoServiceImpl(RecursoRepository recursoRepository, ArquivoService arquivoService) {
        this.recursoRepository = recursoRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public RecursoDTO findRecurso(FindRecursoParams params) {
        // No schema name is passed here, because only the file query needs one.
        return recursoRepository.findRecurso(params);
    }

    @Override
    public List<RecursoArquivoDTO> findArquivos(FindRecursoParams params) {
        // The schema name is fetched from ArquivoService on each call and passed after the params.
        return recursoRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }
}
