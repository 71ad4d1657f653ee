/*
 * Serves paged lists and single records of pensionistas from the payroll integration client and
 * converts its DTOs to PensionistaDTO. Vencimentos and descontos are delegated to
 * VencimentoDescontoServiceOxy. The flow mirrors the inativo service: there is no web-service
 * branch, every lookup goes to the client, and the class reports itself as Oxy-integrated. Entity
 * names come from the entity Feign client.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PensionistaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.PensionistaDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.service.PensionistaService;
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
public class PensionistaServiceOxy implements PensionistaService {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

    private final VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy;

    private final EntidadeFeignClient entidadeClient;

    @Getter private final BaseExport baseExport;

    @Override
    public Page<PensionistaDTO> loadPensionistas(ServidorParams params, Pageable pageable) {
        // The page is rebuilt with the caller's pageable and the remote total, so page counts
        // reflect every matching pensionista.
        final EloPage<PortalTransparenciaServidoresDTO> pensionistas = integracaoFolhaPortalTransparenciaClient.getPensionistas(ServidorParamsConverter.toDTO(params), pageable);
        return new PageImpl<>(pensionistas.getContent().stream()
                .map(PensionistaDTOConverter::portalTransparenciaServidoresDTOToPensionistaDTO)
                .collect(Collectors.toList()), pageable, pensionistas.getTotalElements());
    }

    @Override
    public Optional<PensionistaDTO> loadPensionista(ServidorParams params) {
        // entidadeAise is preferred, and entidade is used only when entidadeAise is null. For
        // example, entidadeAise=null with entidade=3 queries entity 3.
        final Long entidade = (Long) ObjectUtils.defaultIfNull(params.getEntidadeAise(), params.getEntidade());
        final PortalTransparenciaDadosServidorDTO dadosPensionista = integracaoFolhaPortalTransparenciaClient.getDadosPensionista(entidade, params.getExercicio(), params.getMatricula());
        // Only a non-null response is converted. Otherwise the method returns Optional.empty and
        // never calls the converter with null.
        if (Objects.nonNull(dadosPensionista)) {
            return Optional.of(PensionistaDTOConverter.portalTransparenciaDadosServidorDTOToPensionistaDTO(dadosPensionista));
        }

        return Optional.empty();
    }

    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params) {
        // The same vencimento and desconto source is used as for inativos, with the params
        // unchanged.
        return vencimentoDescontoServiceOxy.getLoadVencimentoEDescontos(params);
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        EntidadeDTO entidadeDTO = entidadeClient.findOne(entidadeId);
        // An entity that is not found gives an empty string instead of null.
        return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
    }

    @Override
    public Boolean isIntegradoOxy() {
        // This is a constant TRUE that does not depend on the params.
        return Boolean.TRUE;
    }
}
