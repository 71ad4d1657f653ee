/*
 * Reads InteressadoFornecedor records, found by e-mail and CPF/CNPJ together, and computes the
 * next id.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.InteressadoFornecedor;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface InteressadoFornecedorRepository extends ReadOnlyRepository<InteressadoFornecedor, Long> {

    InteressadoFornecedor findByEmailAndCpfCnpj(String email, String cpfCnpj);

    /**
     * Same formula as in InteressadoEditalRepository: the largest id plus one, or 1 on an empty
     * table.
     */
    @Query("SELECT COALESCE(MAX(i.id)+1,1) AS ID FROM InteressadoFornecedor i")
    Long getNextId();

}
