/*
 * Declares a single unpaged query that returns LeisAtosDTO records. It reuses the LeisAtosParams
 * filter type from the contabportal package.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

import java.util.List;

public interface CGAtoRepository {
    List<LeisAtosDTO> findLeisAtos(LeisAtosParams params);
}
