/*
 * Persists InteressadoEdital records, finds one by supplier and licitação, and computes ids for
 * new ones.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.InteressadoEdital;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface InteressadoEditalRepository extends CrudRepository<InteressadoEdital, Long> {

    /**
     * The method name sets the criteria: the email and cpfCnpj of interessadoFornecedor, then
     * tipoLicitacao and licitacao, matched in parameter order.
     */
    InteressadoEdital findByInteressadoFornecedorEmailAndInteressadoFornecedorCpfCnpjAndTipoLicitacaoAndLicitacao(
            String email, String cpfCnpj, Long tipoLicitacao, Long licitacao);

    /**
     * Returns the largest id plus one, or 1 when the table is empty and MAX yields null; with ids
     * up to 7 it returns 8.
     */
    @Query("SELECT COALESCE(MAX(i.id)+1,1) AS ID FROM InteressadoEdital i")
    Long getNextId();

}
