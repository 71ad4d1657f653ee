/*
 * Declares one paged search of PessoaAdmDTO filtered by FindPessoaAdmParams. The Pageable sets the
 * slice and sort, and the Page carries the total count.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PessoaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPessoaAdmParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PessoaAdmService {

    Page<PessoaAdmDTO> findPessoasAdm(FindPessoaAdmParams params, Pageable pageable);
}
