/*
 * Thin service over ContatoResponsavelRepository for responsible contacts. It lists contacts by
 * entity and year, fetches one by id, saves and deletes, and each of these is a single repository
 * call with no checks of its own.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.ContatoResponsavel;
import br.com.ralronex.portaltransparencia.contabportal.repository.ContatoResponsavelRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ContatoResponsavelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ContatoResponsavelServiceImpl implements ContatoResponsavelService {

    private final ContatoResponsavelRepository repository;

    @Autowired
    public ContatoResponsavelServiceImpl(ContatoResponsavelRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<ContatoResponsavel> findContatosPorEntidadeExercicio(Long entidadeId, Long exercicioId) {
        // The entity and year ids are passed through unchecked, so the sort by cargo comes from
        // the repository method alone.
        return repository.findByEntidadeAndExercicioOrderByCargo(entidadeId, exercicioId);
    }

    @Override
    public ContatoResponsavel findContato(Long id) {
        return repository.findOne(id);
    }

    @Override
    public ContatoResponsavel saveContatos(ContatoResponsavel contatoResponsavel) {
        return repository.save(contatoResponsavel);
    }

    @Override
    public void deleteContatos(ContatoResponsavel contatoResponsavel) {
        // Deletion takes the whole entity, not an id.
        repository.delete(contatoResponsavel);
    }
}
