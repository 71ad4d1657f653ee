package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaPrestacaoContaService;

import java.util.List;

import lombok.NoArgsConstructor;

/**
 * The legacy database keeps no accountability files for daily allowances: every lookup returns an
 * empty list, never null.
 */
@NoArgsConstructor
public class DiariaPrestacaoContaSustentacaoService implements DiariaPrestacaoContaService {

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams) {
        return List.of();
    }
}
