/*
 * Finds paged cedido records and resolves entity names. Each query goes to the Oxy payroll service
 * when the integration parameter of the entity and exercicio is enabled, and to the local
 * repository otherwise. It also exposes the BaseExport that export code reads through the
 * generated getter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CedidoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.CedidoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.folhaportal.service.CedidoServiceOxy;
import br.com.ralronex.reportexport.exporter.BaseExport;

import java.util.Objects;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class CedidoServiceImpl implements CedidoService {

    private final CedidoRepository repository;
    private final CedidoServiceOxy serviceOxy;
    private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
    private final EntidadeContabilidadeRepository entidadeRepository;
    @Getter
    private final BaseExport baseExport;

    @Override
    public Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable) {
        // The braceless if covers only the next return; both sources receive the same params and
        // pageable, with no entity code step on either path.
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return serviceOxy.findCedidos(params, pageable);
        return repository.findCedidos(params,pageable);
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        Entidade entidade = entidadeRepository.findOne(entidadeId);
        // An unknown id gives null from findOne and therefore an empty string, not an exception.
        return Objects.nonNull(entidade) ? entidade.getNome() : "";
    }

}
