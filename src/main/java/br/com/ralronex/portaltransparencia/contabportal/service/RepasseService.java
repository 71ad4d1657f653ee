/*
 * Contract for transfer queries driven by FindRepasseParams: overall transfers, monthly sent and
 * received totals, a paged list of received transfers and last-update info.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RepasseService {

    List<RepasseDTO> findRepasses(FindRepasseParams params);

    /**
     * Sent and received monthly queries both return RepasseMesDTO, so callers can handle both
     * directions in the same way.
     */
    List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params);

    List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params);

    /**
     * The only paged query here. The others return whole lists.
     */
    Page<RepasseRecebidoDTO> findRepassesRecebidos(FindRepasseParams params, Pageable pageable);

    /**
     * Returns a list of UltimaAtualizacaoDTO for the same params, not a single value.
     */
    List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindRepasseParams params);

}
