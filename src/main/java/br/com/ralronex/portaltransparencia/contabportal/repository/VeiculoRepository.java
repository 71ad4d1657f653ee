/*
 * Combines read-only access to Veiculo entities, keyed by the composite PatrimonioBemPK, with the
 * queries declared in VeiculoCustomRepository.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBemPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.Veiculo;

import org.springframework.stereotype.Repository;

@Repository
public interface VeiculoRepository extends ReadOnlyRepository<Veiculo, PatrimonioBemPK>, VeiculoCustomRepository {

}
