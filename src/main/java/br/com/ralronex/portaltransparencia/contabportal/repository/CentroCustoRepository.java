/*
 * Gives read-only access to cost centres, with one derived query here and more from the custom
 * interface it extends.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.CentroCusto;
import br.com.ralronex.portaltransparencia.contabportal.domain.CentroCustoPK;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Cost centres. The queries by movement come from CentroCustoRepositoryImpl.
 */
@Repository
public interface CentroCustoRepository extends ReadOnlyRepository<CentroCusto, CentroCustoPK>, CentroCustoCustomRepository {

	/**
	 * Keeps only the active centres of one entity that have the given centroDeConsumo value, in
	 * ascending cost-centre code order.
	 */
	List<CentroCusto> findByAtivoTrueAndCentroDeConsumoAndIdEntidadeOrderByIdCentroCusto(Boolean centroDeConsumo, Long entidade);
}
