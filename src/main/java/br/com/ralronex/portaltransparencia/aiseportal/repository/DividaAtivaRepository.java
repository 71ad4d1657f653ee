/*
 * Declares queries for active debt, in paged form, as a content slice with a separate count, per
 * taxpayer, and as a grand total.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DividaAtivaRepository {

    Page<DividaAtivaDTO> findDividasAtivas(FindDividaAtivaParams params, Pageable pageable);

    /**
     * Returns only the slice's rows, while countDividasAtivas supplies the total under the same
     * parameters. A caller can join the two to build a page itself.
     */
    List<DividaAtivaDTO> findDividasAtivasConteudo(FindDividaAtivaParams params, Pageable pageable);

    long countDividasAtivas(FindDividaAtivaParams params);

    List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(FindDividaAtivaParams params);

    /**
     * The Optional is empty when the query yields no total row.
     */
    Optional<DividaAtivaContribuinteDTO> findValorTotalDividasAtivas(FindDividaAtivaParams params);
}
