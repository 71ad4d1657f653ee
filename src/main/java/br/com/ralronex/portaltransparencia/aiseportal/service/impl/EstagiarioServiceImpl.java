/*
 * Loads intern listings and single interns from one of three sources, checked in a fixed order.
 * First comes serviceOxy, when the integration is enabled for the entity and exercise. Next comes
 * a web service, when the general PARAM_WEBSERVICE_MARINGA parameter is "1". Otherwise the
 * repository is used. On the web-service path the full list is fetched, filtered in memory by the
 * text filters, and paged by hand. The class also supplies headers, field names, widths and tab
 * stops for export through baseExport.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.EstagiarioDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.repository.EstagiarioRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.EstagiarioService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.folhaportal.service.EstagiarioServiceOxy;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class EstagiarioServiceImpl implements EstagiarioService {

  /**
   * Written over the caller's entity on the web-service path before the list is fetched.
   */
  private static final long ENTIDADE_ESTAGIARIOS_PREFEITURA_MARINGA = 2L;
  /**
   * Headers and fields below match position by position, seven each. fieldsPerc and fieldTab also
   * return seven values in the same order.
   */
  private static final String headerFields =
      "Nome,Matrícula,Cargo,Carga Horária,Lotação,Início de Contrato,Término de Contrato";
  private static final String fields =
      "nome,codigo,cargo,horasSemanais,lotacao,inicioContrato,terminoContrato";

  private final EstagiarioRepository estagiarioRepository;
  private final PortalParametroService portalParametroService;
  private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
  private final EstagiarioServiceOxy serviceOxy;
  private final EntidadeAiseService entidadeAiseService;
  private final EntidadeContabilidadeRepository entidadeRepository;
  private final ServidorServiceWS servidorServiceWS;
  private final ServidorService servidorService;
  @Getter
  private final BaseExport baseExport;

  @Override
  public Page<EstagiarioDTO> loadEstagiarios(final ServidorParams params, final Pageable pageable) {
    // Checked first, so the integration wins even when the web-service parameter is also "1".
    if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(),
        params.getExercicio())) {
      // Fills entidadeAise on params before delegating, so serviceOxy receives the resolved AISE
      // entity.
      entidadeAiseService.setCodigoEntidadeAise(params);
      return serviceOxy.loadEstagiarios(params, pageable);
    }
    if (utilizaWebService()) {
      // Changes the params object the caller passed in.
      params.setEntidade(ENTIDADE_ESTAGIARIOS_PREFEITURA_MARINGA);
      List<EstagiarioDTO> estagiarios = servidorServiceWS.getEstagiarios(params);
      // Filtering runs only when at least one filter is present. Otherwise every intern would pass
      // anyway.
      if (!estagiarios.isEmpty() && hasFiltroInformado(params)) {
        estagiarios =
            estagiarios.stream().filter(s -> possuiPalavraChave(s, params))
                .collect(Collectors.toList());
      }
      if (!estagiarios.isEmpty()) {
        // Manual paging. For example, 25 filtered interns with page 2 and size 10 skip 20 and
        // return 5. The total stays 25.
        return new PageImpl<>(estagiarios.stream()
            .skip((long) pageable.getPageNumber() * pageable.getPageSize())
            .limit(pageable.getPageSize())
            .collect(Collectors.toList()), pageable, estagiarios.size());
      }
      // An empty result becomes an empty page built without the request's pageable.
      return new PageImpl<>(new ArrayList<>());
    }
    return estagiarioRepository.loadEstagiarios(params, pageable);
  }

  @Override
  public Optional<EstagiarioDTO> loadEstagiario(final ServidorParams params) {
    if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(),
        params.getExercicio())) {
      entidadeAiseService.setCodigoEntidadeAise(params);
      return serviceOxy.loadEstagiario(params);
    }
    if (utilizaWebService()) {
      // On the web-service path, detail comes from servidorService and is converted to an
      // EstagiarioDTO only when present.
      final Optional<ServidorDTO> servidorDTO = servidorService.loadServidor(params);
      return servidorDTO.map(EstagiarioDTOConverter::ServidorDTOToEstagiarioDTO);
    }

    final Optional<EstagiarioDTO> estagiario = estagiarioRepository.loadEstagiario(params);
    // Financial data is a second repository query, made only when the intern was found.
    estagiario.ifPresent(e -> {
      e.setDadosFinanceiros(estagiarioRepository.loadDadosFinanceiros(params));
    });
    return estagiario;
  }

  /**
   * Função que identifica o uso de WebService através de um Parâmetro
   *
   * @return boolean Sim ou não para o uso {@code webService}
   */
  public boolean utilizaWebService() {
    final String parametro =
        portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
            Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_WEBSERVICE_MARINGA);
    // Constant-first equals gives false for a missing parameter instead of throwing.
    return "1".equals(parametro);
  }

  @Override
  public String findNomeEntidadeById(final Long entidadeId) {
    final Entidade entidade = entidadeRepository.findOne(entidadeId);
    // An unknown entity id gives an empty name rather than null.
    return Objects.nonNull(entidade) ? entidade.getNome() : "";
  }

  @Override
  public String headerFields() {
    return headerFields;
  }

  @Override
  public String fields() {
    return fields;
  }

  @Override
  public float[] fieldsPerc() {
    // Relative column widths for export, one per field.
    return new float[] {1.5f, .8f, 1.5f, .8f, 1.5f, .8f, .8f};
  }

  @Override
  public int[] fieldTab() {
    return new int[] {100, 50, 100, 50, 100, 50, 50};
  }

  private boolean hasFiltroInformado(final ServidorParams params) {
    // Any single text filter, vinculo, or either salary bound counts as a filter being present.
    return StringUtils.isNotBlank(params.getNomeServidor())
        || StringUtils.isNotBlank(params.getSituacao())
        || StringUtils.isNotBlank(params.getCargo()) || StringUtils.isNotBlank(params.getLotacao())
        || StringUtils.isNotBlank(params.getDescricaoNatureza())
        || Objects.nonNull(params.getValorSalarioInicial())
        || Objects.nonNull(params.getValorSalarioFinal())
        || StringUtils.isNotBlank(params.getVinculo());
  }

  private boolean possuiPalavraChave(final EstagiarioDTO estagiario,
      final ServidorParams params) {
    // Every filter must match. Blank filters match anything, so only the filters that were given
    // constrain the result.
    return containsFilterEmCampo(params.getNomeServidor(), estagiario.getNome())
        && containsFilterEmCampo(params.getSituacao(), estagiario.getSituacao())
        && containsFilterEmCampo(params.getCargo(), estagiario.getDescricaoCargo())
        && containsFilterEmCampo(params.getLotacao(), estagiario.getDescricaoLotacao())
        && containsFilterEmCampo(params.getDescricaoNatureza(), estagiario.getDescricaoNatureza())
        && containsFilterEmCampo(params.getVinculo(), estagiario.getVinculo());
  }

  private boolean containsFilterEmCampo(final String filter, final String campo) {
    if (StringUtils.isNotBlank(filter)) {
      // Both sides are uppercased with the default locale and passed through retiraAcentos before
      // a substring check. For example, filter "ana" against "Mariana" checks whether "MARIANA"
      // contains "ANA", which is true. A null field never matches a non-blank filter.
      return campo != null
          && br.com.ralronex.core.utils.StringUtils.retiraAcentos(campo.toUpperCase(Locale.getDefault()))
          .contains(br.com.ralronex.core.utils.StringUtils.retiraAcentos(
              filter.toUpperCase(Locale.getDefault())));
    }
    // A blank or null filter places no constraint on this field.
    return true;
  }
}
