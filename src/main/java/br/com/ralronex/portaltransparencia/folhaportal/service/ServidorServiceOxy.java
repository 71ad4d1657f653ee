/*
 * Serves the portal's public-employee queries by picking, for each call, between two sources: the
 * payroll integration client and a separate web service. utilizaWebService makes that choice, and
 * most public methods call it first. It returns true only when the entity and year have a certain
 * portal parameter set to "1". On the client path, remote pages are mapped into ServidorDTO pages.
 * On the web-service path, each whole list is fetched and then filtered, sorted and paged in
 * memory by the private helpers near the end of the file. Some methods write into the params
 * object they receive, so callers should not reuse it and expect it unchanged.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.Comparators;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaTotalServidoresClasseDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorasExtrasDetalhesDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ProcessoDisciplinarDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.RegistroPontoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosPensaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidoresHorasExtrasDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorResumoNaturezaDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.aiseportal.ws.config.ServidoresSchedule;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.web.rest.params.HorasExtrasDetalhesParams;
import br.com.ralronex.portaltransparencia.web.rest.params.PermutaParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProcessoAdministrativoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * Lombok builds a constructor taking the final fields in declaration order, so adding or
 * reordering fields changes its signature.
 */
@AllArgsConstructor
public class ServidorServiceOxy implements ServidorService {

    /**
     * Payroll integration client, used whenever the web-service parameter is off.
     */
    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;
    private final EntidadeFeignClient entidadeClient;
    private final VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy;
    private final PortalParametroService portalParametroService;
    /**
     * Web-service source, used whenever utilizaWebService returns true.
     */
    private final ServidorServiceWS servidorWebService;
    @Getter
    private final BaseExport baseExport;

    /**
     * The three display flags are read per entity and year and written onto params before
     * ServidorParamsConverter.toDTO runs, so they are present when the request DTO is built. A
     * missing parameter passes null to SimNao.toBoolean.
     */
    @Override
    public Page<ServidorDTO> loadServidores(ServidorParams params, Pageable pageable) {
      if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
          return getServidoresByWebService(params, pageable);
      }

      PortalParametroContabil salarioBase = portalParametroService.getPortalParametroIsolado(
        params.getEntidade(), params.getExercicio(), Parametros.PARAM_SALARIO_BASE);

      PortalParametroContabil vencimento = portalParametroService.getPortalParametroIsolado(
        params.getEntidade(), params.getExercicio(), Parametros.PARAM_PROVENTOS);

      PortalParametroContabil redutorConstitucional = portalParametroService.getPortalParametroIsolado(
        params.getEntidade(), params.getExercicio(), Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL);

      params.setExibirSalarioBase(SimNao.toBoolean(Objects.nonNull(salarioBase) ? salarioBase.getValor() : null));
      params.setExibirVencimentos(SimNao.toBoolean(Objects.nonNull(vencimento) ? vencimento.getValor() : null));
      params.setExibirRedutorConstitucional(SimNao.toBoolean(Objects.nonNull(redutorConstitucional) ? redutorConstitucional.getValor() : null));

      EloPage<PortalTransparenciaServidoresDTO> servidores =
        integracaoFolhaPortalTransparenciaClient.getServidores(ServidorParamsConverter.toDTO(params), pageable);

      // The page keeps the caller's pageable and the remote total, so the page count covers the
      // whole remote result, not just this slice.
      return new PageImpl<>(servidores.getContent().stream()
          .map(ServidorDTOConverter::portalTransparenciaServidoresDTOToServidorDTO).toList(),
        pageable, servidores.getTotalElements());
    }

    /**
     * Only the web service supplies this list, and it goes through the same filter, sort and page
     * steps as loadServidores. Otherwise the result is an empty page that still carries the
     * requested pageable.
     */
    @Override
    public Page<ServidorDTO> loadAposentadosPensionistas(ServidorParams params, Pageable pageable) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return getServidoresByWebService(params, pageable);
        }

        return Page.empty(pageable);
    }

    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorWebService.getVencimentoEDescontosWS(params);
        }

        return vencimentoDescontoServiceOxy.getLoadVencimentoEDescontos(params);
    }

    @Override
    public List<RegistroPontoDTO> loadRegistroPonto(ServidorParams params) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorWebService.getRegistroPontoWS(params);
        }

        return Collections.emptyList();
    }

    /**
     * On the web path, params carries only entity and year, so every employee is loaded and
     * reduced to distinct situations in natural order. For example, Ativo, Afastado, Ativo gives
     * Afastado, Ativo. The client path calls findSituacoes with no arguments.
     */
    @Override
    public List<String> getSituacoes(Long entidade, Long exercicio) {
        if (utilizaWebService(entidade, exercicio)) {
            ServidorParams params = ServidorParams.builder().entidade(entidade).exercicio(exercicio).build();

            return servidorWebService.getServidores(params)
              .stream()
              .map(ServidorDTO::getSituacao)
              .distinct()
              .sorted()
              .toList();
        }

        return integracaoFolhaPortalTransparenciaClient.findSituacoes();
    }

    @Override
    public List<ServidorResumoNaturezaDTO> loadServidoresResumoNatureza(ServidorParams params) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return Collections.emptyList();
        }

        // entidadeAise takes priority. With entidadeAise null and entidade 5, the client is
        // queried for entity 5.
        Long entidade = (Long) ObjectUtils.defaultIfNull(params.getEntidadeAise(), params.getEntidade());

        List<PortalTransparenciaTotalServidoresClasseDTO> totalServidoresPorClasse = integracaoFolhaPortalTransparenciaClient
          .getTotalServidoresPorClasse(entidade, params.getExercicio());

        return totalServidoresPorClasse.stream()
          .map(ServidorResumoNaturezaDTOConverter::toServidorResumoNaturezaDTO)
          .toList();
    }

    /**
     * This implementation supplies no pension data, so every call yields Optional.empty().
     */
    @Override
    public Optional<ServidorDadosPensaoDTO> loadPensaoServidor(ServidorParams params) {
        return Optional.empty();
    }

    /**
     * Only an exact "1" turns the web service on. A missing parameter, or any other value such as
     * "S" or " 1", returns false.
     */
    @Override
    public boolean utilizaWebService(Long entidade, Long exercicio) {
        PortalParametroContabil parametro = portalParametroService.getPortalParametroIsolado(
          entidade, exercicio, Parametros.PARAM_WEBSERVICE_MARINGA);

        return Objects.nonNull(parametro) && "1".equals(parametro.getValor());
    }

    @Override
    public Boolean isIntegradoOxy() {
        return true;
    }

    /**
     * The guard is inverted here: disciplinary processes come only from the web service. The list
     * is paged in the order the service returns it, with no sorting.
     */
    @Override
    public Page<ProcessoDisciplinarDTO> loadProcessosDisciplinares(ProcessoAdministrativoParams params, Pageable pageable) {
        if (!utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return Page.empty(pageable);
        }

        List<ProcessoDisciplinarDTO> processos = servidorWebService.getProcessosAdministrativos(params);
        // The offset is computed as a long so a large page number times page size cannot overflow
        // int. Page 3 with size 20 skips 60 and keeps up to 20.
        List<ProcessoDisciplinarDTO> processosForPage = processos.stream()
          .skip(pageable.getPageNumber() * (long) pageable.getPageSize())
          .limit(pageable.getPageSize())
          .toList();

        return new PageImpl<>(processosForPage, pageable, processos.size());
    }

    /**
     * The web-service list is returned as it comes. Filtering and paging of interns happen in
     * getEstagiariosByWebService.
     */
    @Override
    public List<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorWebService.getEstagiarios(params);
        }

        return Collections.emptyList();
    }

    @Override
    public GetServidoresCedidosRespostaResult loadServidoresCedidos(ServidorCedidoParams params) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorWebService.getServidoresCedidos(params);
        }

        // The non-web path returns a new, empty result object rather than null.
        return new GetServidoresCedidosRespostaResult();
    }

    /**
     * A year-specific entry wins when present, even if it says no. Only when it is absent is the
     * NAO_DEPENDE_EXERCICIO entry consulted. The result is true only when the value equals the SIM
     * sigla.
     */
    @Override
    public boolean exibirRemuneracao(Long entidade, Long exercicio) {
        PortalParametroContabil param = portalParametroService.getPortalParametroIsolado(
          entidade, exercicio, Parametros.PARAM_EXIBE_REMUNERACAO_LISTAGEM_SERVIDOR);

        if (Objects.isNull(param)) {
            param = portalParametroService.getPortalParametroIsolado(
              entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_EXIBE_REMUNERACAO_LISTAGEM_SERVIDOR);
        }

        return Objects.nonNull(param) && SimNao.SIM.getSigla().equals(param.getValor());
    }

    @Override
    public Optional<ServidorDTO> loadServidor(ServidorParams params) {
      if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
        return servidorWebService.loadServidorComDadosFinanceiros(params);
      }

      // The same entidadeAise-over-entidade choice as in loadServidoresResumoNatureza is made for
      // the client lookup.
      Long entidade = (Long) ObjectUtils.defaultIfNull(params.getEntidadeAise(), params.getEntidade());

      // Optional.of rejects null, so the converter must return a non-null DTO on this path.
      return Optional.of(ServidorDTOConverter.portalTransparenciaDadosServidorDTOToServidorDTO(
        integracaoFolhaPortalTransparenciaClient.getDadosServidor(
          entidade, params.getExercicio(), params.getMatricula())));
    }

    @Override
    public Optional<ServidoresHorasExtrasDTO> loadServidoresHorasExtras(ServidorParams params) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorWebService.getServidoresHorasExtras(params);
        }

        return Optional.empty();
    }

    /**
     * getPermutas takes no arguments, so the name, cargo and from/to lotação filters are all
     * applied here. The total is the count after filtering and before paging.
     */
    @Override
    public Page<PermutaDTO> loadPermutas(PermutaParams params, Pageable pageable) {
        if (!utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return Page.empty(pageable);
        }

        List<PermutaDTO> permutas = servidorWebService.getPermutas().stream()
          .filter(permutaDTO -> applyFilterPermutaByParams(permutaDTO, params))
          .toList();

        List<PermutaDTO> permutasForPage = permutas.stream()
          .sorted(getComparator(pageable, PermutaDTO.class, "dataSolicitacao"))
          .skip(pageable.getPageNumber() * (long) pageable.getPageSize())
          .limit(pageable.getPageSize())
          .toList();

        return new PageImpl<>(permutasForPage, pageable, permutas.size());
    }

    @Override
    public List<HorasExtrasDetalhesDTO> loadHorasExtrasDetalhes(HorasExtrasDetalhesParams params) {
        // anoCompetencia plays the role of the exercise year when choosing the source.
        if (utilizaWebService(params.getEntidade(), params.getAnoCompetencia())) {
            return servidorWebService.getHorasExtrasDetalhes(params);
        }

        return Collections.emptyList();
    }

    /**
     * No web-service check is made here. This and findVerbaDetalhes build the same lotação DTO
     * from params and definicaoEvento but ask the client for different lists.
     */
    @Override
    public List<PortalTransparenciaLotacaoDTO> findVerbas(Long definicaoEvento, ServidorParams params) {
        return integracaoFolhaPortalTransparenciaClient.findLotacoes(ServidorParamsConverter.toLotacaoDTO(params, definicaoEvento));
    }

    @Override
    public List<PortalTransparenciaLotacaoServidorDTO> findVerbaDetalhes(Long definicaoEvento, ServidorParams params) {
        return integracaoFolhaPortalTransparenciaClient.findServidoresPorLotacao(ServidorParamsConverter.toLotacaoDTO(params, definicaoEvento));
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
      EntidadeDTO entidadeDTO = entidadeClient.findOne(entidadeId);

      // An empty string stands in for the name when the client returns null.
      return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
    }

    /**
     * Overwrites the caller's params entity with ServidoresSchedule.ENTIDADE_ESTAGIARIOS_WS_SENIOR
     * before fetching, and does not consult utilizaWebService. The result is filtered, sorted by
     * "nome" unless the pageable sorts otherwise, and paged.
     */
    public Page<EstagiarioDTO> getEstagiariosByWebService(ServidorParams params, Pageable pageable) {
        params.setEntidade(ServidoresSchedule.ENTIDADE_ESTAGIARIOS_WS_SENIOR);

        List<EstagiarioDTO> estagiarios = servidorWebService.getEstagiarios(params).stream()
          .filter(estagiarioDTO -> applyFilterEstagiarioByParams(estagiarioDTO, params))
          .toList();

        if (estagiarios.isEmpty()) {
            return Page.empty(pageable);
        }

        List<EstagiarioDTO> estagiariosForPage = estagiarios.stream()
          .sorted(getComparator(pageable, EstagiarioDTO.class, "nome"))
          .skip(pageable.getPageNumber() * (long) pageable.getPageSize())
          .limit(pageable.getPageSize())
          .toList();

        return new PageImpl<>(estagiariosForPage, pageable, estagiarios.size());
    }

    /**
     * A non-blank CPF filter returns an empty page before the service is called, because
     * applyFilterServidorByParams has no CPF check to match it against.
     */
    private Page<ServidorDTO> getServidoresByWebService(ServidorParams params, Pageable pageable) {
        if (hasFilterByCpfNotReturnedByService(params.getCpf())) {
            return Page.empty(pageable);
        }

        List<ServidorDTO> servidores = servidorWebService.getServidores(params).stream()
          .filter(servidorDTO -> applyFilterServidorByParams(servidorDTO, params))
          .toList();

        // Skips sorting when nothing passed the filters.
        if (servidores.isEmpty()) {
            return Page.empty(pageable);
        }

        // With 35 filtered employees, size 10 and page 2, the code skips 20 and keeps 10, so items
        // 21 to 30 are shown with total 35. Page 3 skips 30 and keeps 5.
        List<ServidorDTO> servidoresForPage = servidores.stream()
          .sorted(getComparator(pageable, ServidorDTO.class, "nome"))
          .skip(pageable.getPageNumber() * (long) pageable.getPageSize())
          .limit(pageable.getPageSize())
          .toList();

        return new PageImpl<>(servidoresForPage, pageable, servidores.size());
    }

    /**
     * All four conditions must hold. A blank filter field lets every permuta through on that
     * criterion.
     */
    private Boolean applyFilterPermutaByParams(PermutaDTO permuta, PermutaParams params) {
      return applyFilterIfExists(params.getNomeServidor(), permuta.getNome()) &&
        applyFilterIfExists(params.getCargo(), permuta.getCargo()) &&
        applyFilterIfExists(params.getLocalDe(), permuta.getLotacaoAtual()) &&
        applyFilterIfExists(params.getLocalPara(), permuta.getLotacaoDesejada());
    }

    /**
     * The salary range is checked first, then each text filter. One failure rejects the employee.
     */
    private Boolean applyFilterServidorByParams(ServidorDTO servidor, ServidorParams params) {
        return applyFilterBySalario(params, servidor.getSalarioBase()) &&
          applyFilterIfExists(params.getNomeServidor(), servidor.getNome()) &&
          applyFilterIfExists(params.getSituacao(), servidor.getSituacao()) &&
          applyFilterIfExists(params.getCargo(), servidor.getDescricaoCargo()) &&
          applyFilterIfExists(params.getLotacao(), servidor.getDescricaoLotacao()) &&
          applyFilterIfExists(params.getDescricaoNatureza(), servidor.getDescricaoNatureza()) &&
          applyFilterIfExists(params.getVinculo(), servidor.getVinculo());
    }

    /**
     * Uses the same text filters as for employees, but with no salary range.
     */
    private boolean applyFilterEstagiarioByParams(EstagiarioDTO estagiario, ServidorParams params) {
        return applyFilterIfExists(params.getNomeServidor(), estagiario.getNome()) &&
          applyFilterIfExists(params.getSituacao(), estagiario.getSituacao()) &&
          applyFilterIfExists(params.getCargo(), estagiario.getDescricaoCargo()) &&
          applyFilterIfExists(params.getLotacao(), estagiario.getDescricaoLotacao()) &&
          applyFilterIfExists(params.getDescricaoNatureza(), estagiario.getDescricaoNatureza()) &&
          applyFilterIfExists(params.getVinculo(), estagiario.getVinculo());
    }

    /**
     * A blank filter matches anything. A non-blank filter never matches a blank field. Otherwise
     * both values are upper-cased with the default locale and passed through retiraAcentos, then a
     * substring test is run, so case differences alone do not block a match.
     */
    private Boolean applyFilterIfExists(String filterValue, String fieldValue) {
        if (StringUtils.isBlank(filterValue)) {
            return true;
        }

        if (StringUtils.isBlank(fieldValue)) {
            return false;
        }

        return br.com.ralronex.core.utils.StringUtils.retiraAcentos(fieldValue.toUpperCase(Locale.getDefault()))
          .contains(br.com.ralronex.core.utils.StringUtils.retiraAcentos(filterValue.toUpperCase(Locale.getDefault())));
    }

    /**
     * Both bounds are optional and inclusive. Once either bound is set, an employee with no base
     * salary is rejected. With inicial 1000 and no final, a salary of 1000.00 passes because
     * compareTo ignores scale, and 999.99 fails.
     */
    private Boolean applyFilterBySalario(ServidorParams params, BigDecimal valorSalarioBase) {
        if (Objects.isNull(params.getValorSalarioInicial()) && Objects.isNull(params.getValorSalarioFinal())) {
            return Boolean.TRUE;
        }

        if (Objects.isNull(valorSalarioBase)) {
            return Boolean.FALSE;
        }

        return (Objects.isNull(params.getValorSalarioInicial()) || params.getValorSalarioInicial().compareTo(valorSalarioBase) <= 0)
          && (Objects.isNull(params.getValorSalarioFinal()) || params.getValorSalarioFinal().compareTo(valorSalarioBase) >= 0);
    }

    private Boolean hasFilterByCpfNotReturnedByService(String paramCpf) {
        return StringUtils.isNotBlank(paramCpf);
    }

    /**
     * Each Sort.Order becomes a field comparator, reversed when descending, and the comparators
     * are chained in the order given. sort=cargo,desc&sort=nome orders by cargo descending, then
     * nome ascending. An unsorted pageable falls back to defaultField ascending.
     */
    private <T> Comparator<T> getComparator(Pageable pageable, Class<T> classType, String defaultField) {
      return pageable.getSort()
        .stream()
        .map(order -> {
          Comparator<T> comparator = Comparators.comparingField(classType, order.getProperty());

          return order.isDescending() ? comparator.reversed() : comparator;
        })
        .reduce(Comparator::thenComparing)
        .orElse(Comparators.comparingField(classType, defaultField));
    }
}
