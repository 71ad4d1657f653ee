/*
 * Declares lookups of self-employed workers that reuse the servant DTOs and parameters: a paged
 * list, a single record and financial data.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AutonomoRepository {

    Page<ServidorDTO> loadAutonomos(ServidorParams params, Pageable pageable);
    /**
     * The Optional is empty when no worker matches the parameters.
     */
    Optional<ServidorDTO> loadAutonomo(ServidorParams params);

    /**
     * Returns financial rows as an unpaged list.
     */
    List<ServidorDadosFinanceirosDTO> loadDadosFinanceiros(ServidorParams params);
}
