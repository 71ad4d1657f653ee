/*
 * Declares paged queries for revenue waivers and their details, plus a lookup of operation types.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RenunciaReceitaRepository {

    Page<RenunciaReceitaDTO> findRenuncias(RenunciaReceitaParams params, Pageable pageable);

    Page<RenunciaReceitaDetalhesDTO> findRenunciasDetalhes(RenunciaReceitaParams params, Pageable pageable);

    /**
     * Takes no arguments and returns an array of the orcamento client's DTO, not a list.
     */
    TipoOperacaoReceitaDTO[] findTipoOperacaoReceita();
}
