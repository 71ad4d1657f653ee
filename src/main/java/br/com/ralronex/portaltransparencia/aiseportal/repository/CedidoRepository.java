/*
 * Declares one paged query that returns CedidoDTO rows. FindCedidoParams supplies the filter, and
 * the Pageable supplies page number, page size and sort.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CedidoRepository {
    Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable);
}
