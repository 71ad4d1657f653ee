/*
 * Serves suppliers from FornecedorRepository: the paged search matches the name case-insensitively
 * anywhere in it, and both single-id lookups go to findOne.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.repository.FornecedorRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FornecedorParams;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class FornecedorSustentacaoService implements FornecedorService {

    private final FornecedorRepository fornecedorRepository;

    public FornecedorSustentacaoService(FornecedorRepository fornecedorRepository) {
        this.fornecedorRepository = fornecedorRepository;
    }
    @Override
    public Page<Fornecedor> getFornecedores(Pageable pageable, FornecedorParams fornecedorParams) {
        // A missing params object or name becomes the empty string, so the containing match does
        // not narrow the page by name.
        String nome = "";
        if (fornecedorParams != null && fornecedorParams.getNome() != null) {
            nome = fornecedorParams.getNome();
        }
        return fornecedorRepository.findByNomeContainingIgnoreCase(nome, pageable);
    }

    @Override
    public Fornecedor getFornecedor(Long id) {
        return fornecedorRepository.findOne(id);
    }

    @Override
    public Fornecedor findById(Long id) {
        return fornecedorRepository.findOne(id);
    }

    @Override
    public List<Fornecedor> findAllById(Set<Long> id) {
        return List.of();
    }

}
