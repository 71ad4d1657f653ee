/*
 * Builds DefinicaoClasseDTO lists for the portal from the integration client's definições de
 * classe. Only the servidores query reaches the client; the aposentados and pensionistas query
 * always returns an empty list.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DefinicaoClasseDTO;
import br.com.ralronex.portaltransparencia.aiseportal.service.DefinicaoClasseService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class DefinicaoClasseServiceOxy implements DefinicaoClasseService {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

    @Override
    public List<DefinicaoClasseDTO> findDefinicoesServidores(ServidorParams params) {
        // params is not used and the client call takes no filter, so every caller gets the same
        // full list, converted through DefinicaoClasseDTO.of.
        return integracaoFolhaPortalTransparenciaClient.findDefinicoesClasse().stream().map(DefinicaoClasseDTO::of).collect(Collectors.toList());
    }

    @Override
    public List<DefinicaoClasseDTO> findDefinicoesAposentadosPensionistas(ServidorParams params) {
        // Returns a new mutable empty list on every call and ignores params.
        return new ArrayList<>();
    }
}
