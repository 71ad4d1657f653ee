/*
 * Declares admin operations on AcordoSemRecurso records: paged listing filtered by entidade and
 * exercicio, creation and update tied to an idFornecedor, lookup and removal by id, and adding or
 * removing a file.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.Authentication;
import org.springframework.web.multipart.MultipartFile;

/**
 * Admin-side operations on AcordoSemRecurso. Attachment methods take the agreement id.
 */
public interface AcordoSemRecursoAdmService {

    Page<AcordoSemRecurso> findByEntidadeAndFiltro(Long entidade, Long exercicio, org.springframework.data.domain.Pageable pageable);

    AcordoSemRecurso update(AcordoSemRecurso acordoSemRecurso, Long idFornecedor);

    /**
     * Unlike update, save also receives the caller's Authentication.
     */
    AcordoSemRecurso save(AcordoSemRecurso acordoSemRecurso, Long idFornecedor, Authentication authentication);

    AcordoSemRecurso findOne(Long id);

    void remove(Long id);

    /**
     * Returns the AcordoSemRecurso after the file is added.
     */
    AcordoSemRecurso adicionarArquivo(Long id, MultipartFile file);

    AcordoSemRecurso removerArquivo(Long id);

}
