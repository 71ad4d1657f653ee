/*
 * Gates each call to the folha-pagamento portal client behind an accounting parameter read per
 * entity and year, and adapts the client results to portal types. isParametroHabilitado looks the
 * parameter up for the SISCOP module. The other public methods consult it and, when it is
 * disabled, return an empty list, an empty page with total 0, or null without contacting the
 * client. When it is enabled, the converters turn params into client filter DTOs, and client
 * EloPage results are rewrapped as Spring PageImpl with the caller's Pageable and the client's
 * total. Both collaborators are final fields set by the Lombok all-args constructor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaAtoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaPlanoSalarialDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.CargoParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.LeisAtosDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.LeisAtosNaturezaDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.LeisAtosParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.PlanoSalarialParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.PlanoSalarialParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.ParametroRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class IntegracaoAiseOxyFolhaPagamentoService {

  private final ParametroRepositoryImpl parametroRepository;
  private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

    /**
     * A missing parameter gives false. The stored value must match SimNao.SIM's sigla ignoring
     * case; any other value, null included, disables the integration.
     */
    public boolean isParametroHabilitado(Long entidade, Long exercicio) {
        Parametro parametro = parametroRepository.findByEntidadeExercicioModuloAndCodigo(entidade, exercicio, ModuloEnum.MODULO_SISCOP.getValue(), Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA);
        return Objects.nonNull(parametro) && SimNao.SIM.getSigla().equalsIgnoreCase(parametro.getValor());
    }

    /**
     * When disabled, returns a new mutable ArrayList rather than calling the client.
     */
    public List<PortalTransparenciaCargoDTO> getCargos(CargoParams params) {
        if (!isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return new ArrayList<>();

        return integracaoFolhaPortalTransparenciaClient.getCargos(CargoParamsConverter.toFiltroDTO(params));
    }

    /**
     * The && means the parameter is read only when an id is present. An absent id or a disabled
     * integration both return null, so callers must check for null.
     */
    public LeisAtosDTO findAto(LeisAtosParams params) {
        if (params.getId().isPresent() && isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return LeisAtosDTOConverter.toPortalTransparenciaFiltroAtosDTO(integracaoFolhaPortalTransparenciaClient.findAto(params.getId().get()));
        return null;
    }

    /**
     * The disabled branch keeps the caller's Pageable with total 0, so page metadata stays
     * consistent. When enabled, a client total of 45 with a page size of 10 gives a PageImpl
     * reporting 5 pages.
     */
    public Page<PortalTransparenciaCargoDTO> findAllCargos(CargoParams params, Pageable pageable) {
        if (!isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return new PageImpl<>(new ArrayList<>(), pageable, 0);

        EloPage<PortalTransparenciaCargoDTO> cargos = integracaoFolhaPortalTransparenciaClient.findAllCargos(CargoParamsConverter.toFiltroDTO(params), pageable);
        return new PageImpl<>(cargos.getContent(), pageable, cargos.getTotalElements());
    }

    public Page<PortalTransparenciaPlanoSalarialDTO> findAllPlanoSalarial(PlanoSalarialParams params, Pageable pageable) {
        if (!isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return new PageImpl<>(new ArrayList<>(), pageable, 0);

        EloPage<PortalTransparenciaPlanoSalarialDTO> planos = integracaoFolhaPortalTransparenciaClient.findAllPlanoSalarial(PlanoSalarialParamsConverter.toFiltroPlanoSalarialDTO(params), pageable);
        return new PageImpl<>(planos.getContent(), pageable, planos.getTotalElements());
    }

    public List<PortalTransparenciaCargoViewDTO> getMatrizVigente(CargoParams params) {
        if (!isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return new ArrayList<>();

        return integracaoFolhaPortalTransparenciaClient.getCargoMatrizVigente(CargoParamsConverter.toFiltroDTO(params));
    }

    /**
     * The gate uses the separate entidade argument, not params.getEntidade(), while the year still
     * comes from params. Each PortalTransparenciaAtoDTO goes through the same converter findAto
     * uses, and the client's total is kept.
     */
    public Page<LeisAtosDTO> findAtos(LeisAtosParams params, Pageable page, Long entidade) {
        if (!isParametroHabilitado(entidade, params.getExercicio()))
            return new PageImpl<>(new ArrayList<>(), page, 0);


        EloPage<PortalTransparenciaAtoDTO> atos = integracaoFolhaPortalTransparenciaClient.findAtos(LeisAtosParamsConverter.toPortalTransparenciaFiltroAtosDTO(params), page);
        return new PageImpl<>(atos.getContent()
                .stream()
                .map(LeisAtosDTOConverter::toPortalTransparenciaFiltroAtosDTO)
                .collect(Collectors.toList()), page, atos.getTotalElements());
    }

    /**
     * The params serve only the gate: findAllTiposAtos takes no filter. The disabled result is
     * Collections.emptyList, which is immutable, unlike the ArrayList returned by getCargos and
     * getMatrizVigente.
     */
    public List<LeisAtosNaturezaDTO> findNaturezas(LeisAtosParams params) {
        if (!isParametroHabilitado(params.getEntidade(), params.getExercicio()))
            return Collections.emptyList();

        return integracaoFolhaPortalTransparenciaClient.findAllTiposAtos()
                .stream()
                .map(LeisAtosNaturezaDTOConverter::toDTO)
                .collect(Collectors.toList());
    }


}
