/*
 * Declares a single parameterless query that returns a list of PatrimonioAlienacao entities.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;

import java.util.List;

public interface PatrimonioAlienacaoCustomRepository {

    List<PatrimonioAlienacao>findAllComBens();
}
