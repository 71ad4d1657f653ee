/*
 * Contract for portal operations on EmendaParlamentar: paged search by params, lookup by id, save,
 * update and delete, plus adding or removing a publication file. Save, update and adding a file
 * declare IOException because they may store uploaded content.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;

import java.io.IOException;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.multipart.MultipartFile;

public interface EmendaParlamentarService {
    /**
     * The pageable's sort uses portal field names; implementations may translate them for the
     * backing store.
     */
    Page<EmendaParlamentar> findByParams(EmendaParlamentarParams params, Pageable pageable);
    
    List<EmendaParlamentar> findEmendaParlamentar(final Long entidade, final Long exercicio);

    EmendaParlamentar update(EmendaParlamentar emenda) throws IOException;

    void delete(EmendaParlamentar emendaParlamentar);

    EmendaParlamentar save(EmendaParlamentar emenda) throws IOException;

    EmendaParlamentar findOne(final Long parseLong);

    EmendaParlamentar adicionarArquivoPublicacao(final Long id, MultipartFile file) throws IOException;

    EmendaParlamentar removerArquivoPublicacao(final Long id);
}
