package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicos;
import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicosPK;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

/**
 * CRUD for CartaServicos keyed by the composite CartaServicosPK.
 */
@Repository
public interface CartaServicosRepository extends CrudRepository<CartaServicos, CartaServicosPK> {

	/**
	 * Filters on the entidade id inside the composite key and returns only active rows, unpaged.
	 */
	List<CartaServicos> findByIdEntidadeIdAndAtivoTrue(Long id);
	
	/**
	 * Paged listing for one entity, including inactive rows.
	 */
	Page<CartaServicos> findByIdEntidadeId(Long id, Pageable pageable);
}
