/*
 * Contract for frequently asked questions scoped by entity. It covers a filtered list, paged
 * lookup, saving, fetching by composite key and removal.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequente;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequentePK;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PerguntaFrequenteService {

  /**
   * Combines the entity scope with a text filter; how the filter matches is left to the
   * implementation.
   */
  public List<PerguntaFrequente> findByEntidadeAndFiltro(Long entidade, String filtro);

  public Page<PerguntaFrequente> findByEntidade(Long entidade, Pageable pageable);

  public PerguntaFrequente save(PerguntaFrequente perguntaFrequente);

  public PerguntaFrequente findOne(PerguntaFrequentePK id);

  public void remove(PerguntaFrequente perguntaFrequente);
}
