/*
 * Lists cedidos for the portal. It turns FindCedidoParams into the integration client's cedido
 * filter, fetches one remote page and converts each entry with CedidoDTOConverter. The remote
 * total is kept so the returned PageImpl reports the right page count for the caller's pageable.
 * Entity names come from EntidadeFeignClient, and the BaseExport getter exposes the exporter to
 * users of CedidoService.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.CedidoDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.CedidoService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class CedidoServiceOxy implements CedidoService {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;
    private final EntidadeFeignClient entidadeFeignClient;
    @Getter
    private final BaseExport baseExport;

    @Override
    public Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable) {
        // Params are converted by a static method on FindCedidoParams itself, and pageable is
        // forwarded so the paging happens remotely.
        EloPage<PortalTransparenciaCedidoDTO> cedidos = integracaoFolhaPortalTransparenciaClient.findCedidos(FindCedidoParams.toFiltroCedido(params), pageable);
        List<CedidoDTO> cedidosDTO = cedidos.getContent().stream().map(CedidoDTOConverter::toCedidoDTO).collect(Collectors.toList());
        // The total comes from the remote page rather than from the size of the converted list,
        // which holds only the current page.
        return new PageImpl<>(cedidosDTO, pageable, cedidos.getTotalElements());
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        EntidadeDTO entidadeDTO = entidadeFeignClient.findOne(entidadeId);
        // When the client returns no entity, the method returns an empty string rather than null.
        return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
    }
}
