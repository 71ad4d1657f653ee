/*
 * Each call is handed straight to the repository with its params and Pageable unchanged, and the
 * result comes back as is. No filtering, caching or mapping happens here, so paging, sorting, page
 * totals and an empty result are all decided by the repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.RenunciaReceitaOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.RenunciaReceitaService;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Revenue waivers read from the integrated services (RenunciaReceitaOxyRepositoryImpl).
 */
@RequiredArgsConstructor
public class RenunciaReceitaOxyServiceImpl implements RenunciaReceitaService {

    /**
     * Typed as the concrete repository class, not an interface. Lombok's RequiredArgsConstructor
     * builds the only constructor from this final field, so it is set once at construction and
     * never replaced.
     */
    private final RenunciaReceitaOxyRepositoryImpl repository;

    @Override
    public Page<RenunciaReceitaDTO> findRenuncias(RenunciaReceitaParams params, Pageable pageable) {
        return repository.findRenuncias(params, pageable);
    }

    @Override
    public Page<RenunciaReceitaDetalhesDTO> findRenunciasDetalhes(RenunciaReceitaParams params, Pageable pageable) {
        return repository.findRenunciasDetalhes(params, pageable);
    }

    @Override
    public TipoOperacaoReceitaDTO[] findTipoOperacaoReceita() {
        return repository.findTipoOperacaoReceita();
    }
}
