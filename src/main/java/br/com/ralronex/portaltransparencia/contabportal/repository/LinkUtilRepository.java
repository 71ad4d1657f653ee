/*
 * Looks up LinkUtil rows for one entidade, always sorted by descricao, optionally narrowed by the
 * ativo flag, idTipo, or both.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.LinkUtil;

import java.util.List;

public interface LinkUtilRepository extends CrudRepository<LinkUtil, Long> {

    List<LinkUtil> findByEntidadeOrderByDescricao(Long entidade);

    List<LinkUtil> findByEntidadeAndIdTipoOrderByDescricao(Long entidade, Long idTipo);

    List<LinkUtil> findByEntidadeAndAtivoOrderByDescricao(Long entidade, Boolean ativo);

    /**
     * Arguments follow the name's order: entidade, then the ativo flag, then idTipo.
     */
    List<LinkUtil> findByEntidadeAndAtivoAndIdTipoOrderByDescricao(Long entidade, Boolean atv, Long idTipo);
}
