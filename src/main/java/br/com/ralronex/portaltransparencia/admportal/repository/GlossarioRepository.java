/*
 * Repository for Glossario keyed by GlossarioPK, adding two idEntidade lookups to the inherited
 * CRUD operations.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.Glossario;
import br.com.ralronex.portaltransparencia.admportal.domain.GlossarioPK;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface GlossarioRepository extends CrudRepository<Glossario, GlossarioPK> {

  /**
   * Unpaged, and restricted to rows whose ativo is true.
   */
  List<Glossario> findByIdEntidadeAndAtivoTrue(Long entidadeId);

  /**
   * Paged, with no ativo filter, so inactive rows appear too.
   */
  Page<Glossario> findByIdEntidade(Long entidadeId, Pageable pageable);

}
