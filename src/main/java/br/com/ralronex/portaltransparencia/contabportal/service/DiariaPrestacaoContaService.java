/*
 * Contract for listing the accountability attachments of a daily allowance, implemented here by
 * DiariaPrestacaoContaOxyService.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.List;

public interface DiariaPrestacaoContaService {
    List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams);

}
