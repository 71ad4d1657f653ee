/*
 * Handles create, read, update and delete for explanatory notes (notas explicativas) tied to an
 * entidade and exercício. Lookups filter by entidade, and also by exercício when one is given.
 * Updates load the stored note and copy the editable fields onto it before saving.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.domain.NotaExplicativa;
import br.com.ralronex.portaltransparencia.admportal.repository.NotaExplicativaRepository;
import br.com.ralronex.portaltransparencia.admportal.resource.params.NotaExplicativaParams;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class NotaExplicativaService extends CrudService<NotaExplicativa, Long> {

    @Autowired
    private final NotaExplicativaRepository notaExplicativaRepository;

    public NotaExplicativaService(NotaExplicativaRepository notaExplicativaRepository) {
        this.notaExplicativaRepository = notaExplicativaRepository;
    }

    public List<NotaExplicativa> findNotaExplicativaAndExercicio(Long entidade, Long exercicio) {
        return notaExplicativaRepository.findByEntidadeAndExercicio(entidade, exercicio);
    }

    /**
     * A null exercício in params returns every note of the entidade, paged; otherwise only that
     * exercício's notes are returned.
     */
    public Page<NotaExplicativa> findNotaExplicativa(NotaExplicativaParams params, Pageable pageable) {

        if (Objects.nonNull(params.getExercicio())) {
            return notaExplicativaRepository.findByEntidadeAndExercicio(params.getEntidade(), params.getExercicio(), pageable);
        }

        return notaExplicativaRepository.findByEntidade(params.getEntidade(), pageable);
    }

    public NotaExplicativa save(NotaExplicativa notaExplicativa){
        return notaExplicativaRepository.save(notaExplicativa);
    }

    /**
     * Copying onto the loaded row means the id always comes from the stored note, and an unknown
     * id never creates a new one.
     */
    public NotaExplicativa update(NotaExplicativa notaExplicativa){
        NotaExplicativa notaFound = notaExplicativaRepository.findOne(notaExplicativa.getId());
        if (Objects.isNull(notaFound)) {
            // Thrown when the id matches no stored note.
            throw RestException.notFound();
        }
        notaFound.setEntidade(notaExplicativa.getEntidade());
        notaFound.setExercicio(notaExplicativa.getExercicio());
        notaFound.setNotaExplicativa(notaExplicativa.getNotaExplicativa());
        notaFound.setTipoNotaExplicativa(notaExplicativa.getTipoNotaExplicativa());
        notaFound.setLink(notaExplicativa.getLink());
        notaFound.setImgPath(notaExplicativa.getImgPath());
        notaFound.setPath(notaExplicativa.getPath());

        return notaExplicativaRepository.save(notaFound);
    }

    public void delete(NotaExplicativa notaExplicativa) {
        this.notaExplicativaRepository.delete(notaExplicativa);
    }

}
