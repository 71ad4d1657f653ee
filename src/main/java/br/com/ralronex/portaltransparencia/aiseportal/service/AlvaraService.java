/*
 * Spring service that forwards each of its four calls unchanged to the injected AlvaraRepository
 * and returns the repository's result as is, so paging, filtering and any null or empty result
 * come from the repository alone.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AlvaraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AlvaraRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AlvaraParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class AlvaraService {

    private final AlvaraRepository repository;

    /**
     * Constructor injection lets the repository field stay final, set once here and never
     * replaced.
     */
    @Autowired
    public AlvaraService(AlvaraRepository repository) {
        this.repository = repository;
    }

    public Page<AlvaraDTO> findAlvaras(AlvaraParams params, Pageable pageable) {
        return repository.findAlvaras(params, pageable);
    }

    public AlvaraDTO findAlvara(AlvaraParams params) {
        return repository.findAlvara(params);
    }

    public List<AlvaraDTO> findAlvaraArquivos(AlvaraParams params) {
        return repository.findAlvaraArquivos(params);
    }

    /**
     * Looks up one ArquivoDTO by its id and passes the id straight through, null included.
     */
    public ArquivoDTO getArquivo(Long idArquivo) {
        return repository.getArquivo(idArquivo);
    }

}
