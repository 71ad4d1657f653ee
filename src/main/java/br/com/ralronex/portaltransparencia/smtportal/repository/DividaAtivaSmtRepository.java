/*
 * Declares two debt lookups filtered by the same FindDividaAtivaParams: one returns a
 * Pageable-bounded page, the other a full list per contribuinte.
 */
package br.com.ralronex.portaltransparencia.smtportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DividaAtivaSmtRepository {

	Page<DividaAtivaDTO> findDividasAtivas(FindDividaAtivaParams params, Pageable pageable);
	
	/**
	 * Takes no Pageable, so every matching row comes back in one list.
	 */
	List<DividaAtivaContribuinteDTO> findDividasAtivasContribuinte(FindDividaAtivaParams params);
}
