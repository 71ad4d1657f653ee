/*
 * Declares reads of Estagiario data, each filtered by ServidorParams. These are a paged listing, a
 * single lookup wrapped in Optional, and ServidorDadosFinanceirosDTO rows. That is the same row
 * type that ServidorRepository.findDadosFinanceirosServidor returns.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface EstagiarioRepository {
    Page<EstagiarioDTO> loadEstagiarios(ServidorParams servidorParams, Pageable of);

    Optional<EstagiarioDTO> loadEstagiario(ServidorParams servidorParams);

    List<ServidorDadosFinanceirosDTO> loadDadosFinanceiros(ServidorParams servidorParams);
}
