/*
 * Loads paged lists and single records of estagiários and converts them to EstagiarioDTO. For each
 * call, a portal parameter for the entity and exercise decides whether the work goes to
 * ServidorServiceOxy's web-service path or to the payroll integration client. The class also looks
 * up entity names and supplies the export layout. That layout is four parallel eight-entry column
 * definitions: labels, field names, relative widths and tab values.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.EstagiarioDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.service.EstagiarioService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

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
 * Lombok builds a constructor taking the five final fields in declaration order, so whoever
 * constructs this class must pass them in that order.
 */
@AllArgsConstructor
public class EstagiarioServiceOxy implements EstagiarioService {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

    private final EntidadeFeignClient entidadeClient;

    @Getter private final BaseExport baseExport;

    private final PortalParametroService portalParametroService;

    private final ServidorServiceOxy servidorServiceOxy;

    @Override
    public Page<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable) {
        // The parameter is read again on every call, so a change to it affects the next request
        // without any restart.
        if (utilizaWebService(params.getExercicio(), params.getEntidade())) {
            return servidorServiceOxy.getEstagiariosByWebService(params, pageable);
        } else {
            // The remote page is rewrapped with the caller's pageable and the remote total, so the
            // page count reflects all matching rows and not just the mapped list.
            final EloPage<PortalTransparenciaServidoresDTO> estagiarios = integracaoFolhaPortalTransparenciaClient.getEstagiarios(ServidorParamsConverter.toDTO(params), pageable);
            return new PageImpl<>(estagiarios.getContent().stream()
                    .map(EstagiarioDTOConverter::portalTransparenciaServidoresDTOToEstagiarioDTO)
                    .collect(Collectors.toList()), pageable, estagiarios.getTotalElements());
        }
    }

    @Override
    public Optional<EstagiarioDTO> loadEstagiario(ServidorParams params) {
        if (utilizaWebService(params.getExercicio(), params.getEntidade())) {
           // In web-service mode an empty Optional from loadServidor stays empty, and a found
           // servidor is converted to an estagiário.
           return  servidorServiceOxy.loadServidor(params).map(EstagiarioDTOConverter::ServidorDTOToEstagiarioDTO);
        } else {
            // entidadeAise wins when present, so entidadeAise=7 with entidade=3 queries entity 7,
            // and only a null entidadeAise falls back to 3.
            final Long entidade = (Long) ObjectUtils.defaultIfNull(params.getEntidadeAise(), params.getEntidade());
            // Optional.of throws NullPointerException if the converter returns null.
            return Optional.of(EstagiarioDTOConverter
                    .portalTransparenciaDadosServidorDTOToEstagiarioDTO(integracaoFolhaPortalTransparenciaClient
                            .getDadosEstagiario(entidade, params.getExercicio(), params.getMatricula())));
        }
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        EntidadeDTO entidadeDTO = entidadeClient.findOne(entidadeId);
        // An unknown entity yields an empty string instead of null, so callers can print it
        // directly.
        return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
    }

    @Override
    public String headerFields() {
        // Each label pairs with the field at the same position in fields(), so reordering one list
        // requires reordering the other.
        return "Nome,Matrícula,Situação,Cargo,Carga Horária,Lotação,Início de Contrato,Término de Contrato";
    }

    @Override
    public String fields() {
        // The order of these eight property names must match headerFields, fieldsPerc and
        // fieldTab.
        return "nome,matricula,situacao,descricaoCargo,horasSemanais,descricaoLotacao,dataAdmissao,dataFimContrato";
    }

    @Override
    public float[] fieldsPerc() {
        // Relative column widths, one per field in fields() order. Nome, Cargo and Lotação get 1.5
        // and the short columns get 0.8.
        return new float[]{1.5f, 0.8f, 1.0f, 1.5f, 0.8f, 1.5f, 0.8f, 0.8f};
    }

    @Override
    public int[] fieldTab() {
        // Eight values, one per column in the same order as fields().
        return new int[] {100, 50, 20, 100, 50, 100, 50, 50};
    }

    /**
     * Note the argument order: the service call takes the entity first, then the exercise.
     */
    private boolean utilizaWebService(Long exercicio, Long entidade) {
        PortalParametroContabil parametro = portalParametroService.getPortalParametroIsolado(entidade, exercicio, Parametros.PARAM_WEBSERVICE_MARINGA);
        // Only a stored value of exactly "1" enables the web service. A missing parameter or any
        // other value, such as "0", selects the integration client.
        return Objects.nonNull(parametro) && "1".equals(parametro.getValor());
    }
}
