/*
 * Contract for revenue-waiver queries: a paged summary and a paged detail listing that share
 * RenunciaReceitaParams, plus the list of revenue operation types.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RenunciaReceitaService {

    Page<RenunciaReceitaDTO> findRenuncias(RenunciaReceitaParams params, Pageable pageable);

    /**
     * Takes the same params and pageable as findRenuncias, but returns detail rows.
     */
    Page<RenunciaReceitaDetalhesDTO> findRenunciasDetalhes(RenunciaReceitaParams params, Pageable pageable);

    /**
     * Takes no params and returns an array rather than a List.
     */
    TipoOperacaoReceitaDTO[] findTipoOperacaoReceita();
}
