/*
 * Answers paged queries for leave records (AfastamentoDTO) from one of two sources. When the
 * integration service reports its parameter enabled for the requested entity and exercicio, the
 * query goes to the Oxy payroll service; otherwise it goes to the local repository.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AfastamentoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AfastamentoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AfastamentoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.AfastamentoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.folhaportal.service.AfastamentoServiceOxy;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class AfastamentoServiceImpl implements AfastamentoService {

    private final AfastamentoRepository repository;
    private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
    private final AfastamentoServiceOxy serviceOxy;

    @Override
    public Page<AfastamentoDTO> findAfastamentos(AfastamentoParams params, Pageable pageable) {
        // The check is made on every call from params, so requests for different exercicio values
        // of the same entity may be served by different sources. Each source receives the same
        // params and pageable unchanged.
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            return serviceOxy.findAfastamentos(params, pageable);
        }
        return repository.findAfastamentos(params, pageable);
    }

}
