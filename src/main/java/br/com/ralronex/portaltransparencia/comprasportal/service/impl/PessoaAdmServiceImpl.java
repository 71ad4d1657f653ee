/*
 * Returns a page of administrative persons by passing the filter params and the Pageable unchanged
 * to PessoaAdmRepository.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PessoaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PessoaAdmRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPessoaAdmParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.PessoaAdmService;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class PessoaAdmServiceImpl implements PessoaAdmService {

    private final PessoaAdmRepository pessoaAdmRepository;

    public PessoaAdmServiceImpl(PessoaAdmRepository pessoaAdmRepository) {
        this.pessoaAdmRepository = pessoaAdmRepository;
    }

    @Override
    public Page<PessoaAdmDTO> findPessoasAdm(FindPessoaAdmParams params, Pageable pageable) {
        // Page number, size and sort come from the caller's Pageable; no default is applied here.
        return pessoaAdmRepository.findPessoasAdm(params, pageable);
    }
}
