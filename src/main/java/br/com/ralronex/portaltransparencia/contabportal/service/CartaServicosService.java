/*
 * Declares operations on CartaServicos records scoped by entidade: a filtered full list, a paged
 * list, saving, lookup by the composite CartaServicosPK key and removal of a given entity.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicos;
import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicosPK;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CartaServicosService {

	List<CartaServicos> findByEntidadeAndFiltro(Long entidade, String filtro);

	Page<CartaServicos> findByEntidade(Long entidade, Pageable pageable);

	CartaServicos save(CartaServicos cartaServicos);

	CartaServicos findOne(CartaServicosPK cartaServicosPK);

	void remove(CartaServicos cartaServicos);

}
