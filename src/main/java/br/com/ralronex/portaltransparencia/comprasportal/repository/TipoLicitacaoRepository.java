/*
 * Read-only access to TipoLicitacao records, either in full or filtered to those that have a
 * codigoTCE.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.TipoLicitacao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TipoLicitacaoRepository extends ReadOnlyRepository<TipoLicitacao, Long> {

    /**
     * Redeclared here so that callers receive a List of every TipoLicitacao.
     */
    @Override
    List<TipoLicitacao> findAll();

    /**
     * Leaves out rows whose codigoTCE is null and sorts the rest by id in ascending order.
     */
    @Query("from TipoLicitacao where codigoTCE is not null order by id")
    List<TipoLicitacao> findTipoLicitacaoCodigoTceNotNull();
}
