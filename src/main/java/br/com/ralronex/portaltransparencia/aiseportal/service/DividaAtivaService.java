/*
 * Declares queries over active debt (dívida ativa), all filtered by FindDividaAtivaParams: a Page,
 * a content-only list that also takes a Pageable, a count that takes only the params, per-taxpayer
 * rows, and a single DividaAtivaContribuinteDTO for the total amount.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DividaAtivaService {

    Page<DividaAtivaDTO> findDividasAtivas(FindDividaAtivaParams params, Pageable pageable);

    List<DividaAtivaDTO> findDividasAtivasConteudo(FindDividaAtivaParams params, Pageable pageable);

    long countDividasAtivas(FindDividaAtivaParams params);

    List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(FindDividaAtivaParams params);

    DividaAtivaContribuinteDTO findValorTotalDividasAtivas(FindDividaAtivaParams params);
}
