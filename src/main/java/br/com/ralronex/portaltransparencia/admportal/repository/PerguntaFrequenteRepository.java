/*
 * Repository for PerguntaFrequente keyed by PerguntaFrequentePK, with two lookups like
 * GlossarioRepository's, but named through IdEntidadeId rather than IdEntidade.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequente;
import br.com.ralronex.portaltransparencia.admportal.domain.PerguntaFrequentePK;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface PerguntaFrequenteRepository extends CrudRepository<PerguntaFrequente, PerguntaFrequentePK> {

  /**
   * Unpaged list limited to rows with ativo true.
   */
  List<PerguntaFrequente> findByIdEntidadeIdAndAtivoTrue(Long entidadeId);

  /**
   * Paged over every row for the entidadeId, active or not; page size and sort come from the
   * Pageable.
   */
  Page<PerguntaFrequente> findByIdEntidadeId(Long entidadeId, Pageable pageable);
  
  
}
