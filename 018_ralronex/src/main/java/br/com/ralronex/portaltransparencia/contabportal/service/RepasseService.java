/*
 * Declares the read operations on repasses, each driven by FindRepasseParams: three return full
 * lists, and findRepassesRecebidos returns one page.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RepasseService {

    List<RepasseDTO> findRepasses(FindRepasseParams params);

    List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params);

    List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params);

    /**
     * The only paged query: the caller's Pageable travels with the params, and the result is a
     * Page instead of a List.
     */
    Page<RepasseRecebidoDTO> findRepassesRecebidos(FindRepasseParams params, Pageable pageable);
}
