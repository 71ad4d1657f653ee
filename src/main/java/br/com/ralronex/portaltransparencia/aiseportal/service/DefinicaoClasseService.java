/*
 * Declares two lookups of class definitions (DefinicaoClasseDTO) for the same ServidorParams
 * filter: one for servants and one for retirees and pensioners.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DefinicaoClasseDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;

public interface DefinicaoClasseService {

    List<DefinicaoClasseDTO> findDefinicoesServidores(ServidorParams servidorParams);

    List<DefinicaoClasseDTO> findDefinicoesAposentadosPensionistas(ServidorParams servidorParams);
}
