/*
 * Declares the transfer queries, all driven by FindRepasseParams: plain lists, monthly sent and
 * received totals, a paged list of received transfers and last-update dates.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RepasseRepository {

    List<RepasseDTO> findRepasses(FindRepasseParams params);

    /**
     * The sent and received monthly queries share RepasseMesDTO as their row type.
     */
    List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params);

    List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params);

    /**
     * Only the received-transfers query is paged.
     */
    Page<RepasseRecebidoDTO> findRepassesRecebidos(FindRepasseParams params, Pageable pageable);

    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindRepasseParams params);
}
