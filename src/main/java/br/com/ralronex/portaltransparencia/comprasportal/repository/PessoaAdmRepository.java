/*
 * Declares one paged search returning PessoaAdmDTO records selected by FindPessoaAdmParams, with
 * page number, size and sort taken from the Pageable.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PessoaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPessoaAdmParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PessoaAdmRepository {

    Page<PessoaAdmDTO> findPessoasAdm(FindPessoaAdmParams params, Pageable pageable);

}
