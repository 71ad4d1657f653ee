/*
 * Serves paged lists and single records of inativos from the payroll integration client and
 * converts its DTOs to ServidorDTO. Vencimentos and descontos are delegated to
 * VencimentoDescontoServiceOxy. Unlike the estagiário service, there is no web-service branch:
 * every lookup goes straight to the client. The class reports itself as Oxy-integrated and
 * resolves entity names through the entity Feign client.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.service.InativoService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * The Lombok constructor takes the four final fields in declaration order.
 */
@AllArgsConstructor
public class InativoServiceOxy implements InativoService {
    
    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

    private final VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy;

    private final EntidadeFeignClient entidadeClient;

    @Getter private final BaseExport baseExport;

    @Override
    public Page<ServidorDTO> loadInativos(ServidorParams params, Pageable pageable) {
        // The params are converted with ServidorParamsConverter. The result page keeps the
        // caller's pageable and the remote total, not the size of the mapped list.
        final EloPage<PortalTransparenciaServidoresDTO> inativos = integracaoFolhaPortalTransparenciaClient.getInativos(ServidorParamsConverter.toDTO(params), pageable);
        return new PageImpl<>(inativos.getContent().stream()
                .map(ServidorDTOConverter::portalTransparenciaServidoresDTOToServidorDTO)
                .collect(Collectors.toList()), pageable, inativos.getTotalElements());
    }

    @Override
    public Optional<ServidorDTO> loadInativo(ServidorParams params) {
        // entidadeAise takes precedence over entidade. For example, entidadeAise=7 with entidade=3
        // queries entity 7.
        final Long entidade = (Long) ObjectUtils.defaultIfNull(params.getEntidadeAise(), params.getEntidade());
        final PortalTransparenciaDadosServidorDTO dadosInativo = integracaoFolhaPortalTransparenciaClient.getDadosInativo(entidade, params.getExercicio(), params.getMatricula());
        // A null client response becomes an empty Optional, so a matrícula that is not found
        // reaches the caller as absence, not as an exception.
        if (Objects.nonNull(dadosInativo)) {
            return Optional.of(ServidorDTOConverter.portalTransparenciaDadosServidorDTOToServidorDTO(dadosInativo));
        }
        return Optional.empty();
    }

    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params) {
        // The params are passed unchanged. The pensionista service makes the same delegation.
        return vencimentoDescontoServiceOxy.getLoadVencimentoEDescontos(params);
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        EntidadeDTO entidadeDTO = entidadeClient.findOne(entidadeId);
        // An unknown entity yields an empty string instead of null.
        return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
    }

    @Override
    public Boolean isIntegradoOxy() {
        // This is a constant: it always returns TRUE, regardless of params or configuration.
        return Boolean.TRUE;
    }
   
}
