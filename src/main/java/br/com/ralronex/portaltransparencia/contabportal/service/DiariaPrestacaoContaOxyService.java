/*
 * Fetches the accountability attachments of a daily allowance from a remote client and converts
 * each one to ArquivoPessoalDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.DiariaPrestacaoContaFeignClient;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DiariaPrestacaoContaOxyService implements DiariaPrestacaoContaService {

    private final DiariaPrestacaoContaFeignClient diariaPrestacaoContaFeignClient;

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams) {
        // The lookup is keyed by idEmpenho alone. Stream.toList returns an unmodifiable list, so
        // callers cannot add to it.
        return this.diariaPrestacaoContaFeignClient.findAnexosPrestacaoContas(findPessoalParams.getIdEmpenho())
            .stream().map(ArquivoPessoalDTO::new).toList();
    }

}
