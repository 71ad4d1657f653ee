/*
 * Spring Data repository for Orcamento with paged lookups by entity, alone or combined with
 * exercise, plus the custom fragment's methods.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.Orcamento;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface PortalOrcamentoRepository extends CrudRepository<Orcamento, Long>, PortalOrcamentoRepositoryCustom {

	/**
	 * Derived query on the entidade property; the first argument's name does not affect binding.
	 */
	Page<Orcamento> findByEntidade(Long id, Pageable pageable);
	Page<Orcamento> findByEntidadeAndExercicio(Long entidade, Long exercicio, Pageable pageable);
}
