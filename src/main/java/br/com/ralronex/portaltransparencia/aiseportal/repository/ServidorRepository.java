/*
 * Declares the queries behind Servidor data, and each one is driven by a ServidorParams filter.
 * There are two paged listings: one for the general set and one for AposentadosPensionistas.
 * Single-record reads are wrapped in Optional, and detail rows come back as unpaged lists. Because
 * listings and detail reads take the same parameter type, one params object can feed a listing and
 * then the follow-up detail calls.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorarioFlexivelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosPensaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ServidorRepository {

    Page<ServidorDTO> loadServidores(ServidorParams params, Pageable pageable);

    /**
     * Takes the same filter and Pageable as loadServidores, but returns the
     * AposentadosPensionistas set as the same ServidorDTO page type.
     */
    Page<ServidorDTO> loadAposentadosPensionistas(ServidorParams params, Pageable pageable);

    Optional<ServidorDTO> loadServidor(ServidorParams params);

    List<ServidorDadosFinanceirosDTO> findDadosFinanceirosServidor(ServidorParams params);

    /**
     * The return type is unpaged, so every row matching the filter comes back in a single list.
     */
    List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams servidorParams);

    List<ServidorResumoNaturezaDTO> loadServidoresResumoNatureza(ServidorParams servidorParams);

    Optional<ServidorDadosPensaoDTO> loadPensaoServidor(ServidorParams params);

    List<String> findAnotacoesServidor(ServidorParams params);

    List<HorarioFlexivelDTO> findHorarioFlexivel(ServidorParams params);

}
