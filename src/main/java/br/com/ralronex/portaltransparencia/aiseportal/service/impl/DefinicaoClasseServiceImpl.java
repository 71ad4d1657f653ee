/*
 * Lists class definitions for active staff and for retirees and pensioners, choosing per request
 * between the Oxy payroll service and the local repository by the integration parameter of the
 * entity and exercicio. Repository rows are converted with DefinicaoClasseDTO.of, while the Oxy
 * service already returns DTOs.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DefinicaoClasseDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.DefinicaoClasseRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.DefinicaoClasseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.folhaportal.service.DefinicaoClasseServiceOxy;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class DefinicaoClasseServiceImpl implements DefinicaoClasseService {

    private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
    private final DefinicaoClasseRepository definicaoClasseRepository;
    private final DefinicaoClasseServiceOxy serviceOxy;

    @Override
    public List<DefinicaoClasseDTO> findDefinicoesServidores(ServidorParams params) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return serviceOxy.findDefinicoesServidores(params);
        // Each repository row maps to one DTO in the same order; an empty result gives an empty
        // list.
        return definicaoClasseRepository.findDefinicoesServidores(params).stream()
                .map(DefinicaoClasseDTO::of)
                .collect(Collectors.toList());
    }

    @Override
    public List<DefinicaoClasseDTO> findDefinicoesAposentadosPensionistas(ServidorParams params) {
        // With the parameter enabled, no source is queried and an empty list is returned; only the
        // disabled case reads the repository.
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return new ArrayList<>();
        return definicaoClasseRepository.findDefinicoesAposentadosPensionistas(params).stream()
                .map(DefinicaoClasseDTO::of)
                .collect(Collectors.toList());
    }

}
