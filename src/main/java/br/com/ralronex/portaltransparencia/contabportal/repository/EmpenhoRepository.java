/*
 * Combines ReadOnlyRepository access to Empenho, keyed by EmpenhoPK, with the extra queries of
 * EmpenhoCustomRepository under one repository type.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.EmpenhoPK;

import org.springframework.stereotype.Repository;

@Repository
public interface EmpenhoRepository extends ReadOnlyRepository<Empenho, EmpenhoPK>, EmpenhoCustomRepository {


}
