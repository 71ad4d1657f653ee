/*
 * Declares listing of responsible contacts by entity and exercicio ids, plus loading one contact
 * by id, saving it and deleting it.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.ContatoResponsavel;

import java.util.List;

public interface ContatoResponsavelService {
    public List<ContatoResponsavel> findContatosPorEntidadeExercicio(Long entidade, Long exercicio);

	public ContatoResponsavel findContato(Long id);

    ContatoResponsavel saveContatos(ContatoResponsavel contatoResponsavel);

    void deleteContatos(ContatoResponsavel contatoResponsavel);
}
