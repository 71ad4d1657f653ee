/*
 * Serves ServidorDTO listings, details, pay items and related records by choosing, for each entity
 * and fiscal year, among serviceOxy, the web service (servidorServiceWS) and servidorRepository.
 * Methods with all three sources check the integration parameter first, then utilizaWebService,
 * and otherwise use the repository. Several features come from only one source and return an empty
 * page, list, Optional or result object elsewhere. Web-service lists arrive whole and are handled
 * in memory: they are filtered by case-insensitive substring matching in possuiPalavraChave and
 * containsFilterEmCampo, then sorted and cut into a page by getServidoresWSPaginado and
 * retrievePage.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.Comparators;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorarioFlexivelDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorasExtrasDetalhesDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ProcessoDisciplinarDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.RegistroPontoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosPensaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidoresHorasExtrasDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.enums.SituacaoServidor;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ServidorRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.folhaportal.service.ServidorServiceOxy;
import br.com.ralronex.portaltransparencia.web.rest.params.HorasExtrasDetalhesParams;
import br.com.ralronex.portaltransparencia.web.rest.params.PermutaParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProcessoAdministrativoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * The class holds no mutable state of its own, so calls share only the collaborators injected
 * through the generated all-args constructor.
 */
@AllArgsConstructor
@SuppressWarnings("unchecked")
public class ServidorServiceImpl implements ServidorService {
    private final ServidorRepository servidorRepository;
    private final EntidadeContabilidadeRepository entidadeRepository;
    private final PortalParametroService portalParametroService;
    private final EntidadeAiseService entidadeAiseService;
    private final ServidorServiceWS servidorServiceWS;
    private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
    private final ServidorServiceOxy serviceOxy;
    /**
     * Lombok generates getBaseExport, so callers can reach the export helper through this service.
     */
    @Getter
    private final BaseExport baseExport;

    /**
     * The integration check takes priority, so serviceOxy is used even when the web-service
     * parameter is also enabled for the same entity and year.
     */
    @Override
    public Page<ServidorDTO> loadServidores(ServidorParams params, Pageable pageable) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(),params.getExercicio())) {
            // setCodigoEntidadeAise is invoked with params before serviceOxy receives them, so
            // whatever it adjusts on params is in place for that call.
            entidadeAiseService.setCodigoEntidadeAise(params);
            return serviceOxy.loadServidores(params, pageable);
        } else if(utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return getServidoresWS(params, pageable);
        } else {
            return servidorRepository.loadServidores(params, pageable);
        }
    }

    /**
     * There is no integration branch here, and the web-service path reuses getServidoresWS, so
     * this listing and loadServidores filter and page the same list in the same way.
     */
    @Override
    public Page<ServidorDTO> loadAposentadosPensionistas(ServidorParams params, Pageable pageable) {

        if(utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return getServidoresWS(params, pageable);
        } else {
            return servidorRepository.loadAposentadosPensionistas(params, pageable);
        }
    }

    /**
     * A non-blank CPF returns an empty page with total 0 without querying the web service.
     */
    private Page<ServidorDTO> getServidoresWS(ServidorParams params, Pageable pageable) {
        if (StringUtils.isNotBlank(params.getCpf())) {
            return new PageImpl<>(new ArrayList<>(), pageable, 0);
        }

        // The web service returns every record, so paging happens in memory and the page total is
        // the list size after filtering.
        List<ServidorDTO> servidores = servidorServiceWS.getServidores(params);
        if (hasFiltroInformado(params)) {
            servidores = servidores.stream().filter(s -> possuiPalavraChave(s, params)).collect(Collectors.toList());
        }

        return getServidoresWSPaginado(servidores, pageable, ServidorDTO.class);
    }

    /**
     * The entity- and year-specific parameter is read first, and the global entry under the
     * NAO_DEPENDE constants is read only when that row is absent. A specific row set to "0"
     * therefore overrides a global "1". Only the exact value "1" enables the web service; a
     * missing parameter or a null value gives false.
     */
    @Override
    public boolean utilizaWebService(Long entidade, Long exercicio) {
        PortalParametroContabil parametro = portalParametroService
            .getPortalParametro(entidade, exercicio, Parametros.PARAM_WEBSERVICE_MARINGA);
        if (Objects.isNull(parametro)) {
            parametro = portalParametroService.getPortalParametro(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_WEBSERVICE_MARINGA);
        }

        return Objects.nonNull(parametro) && "1".equals(parametro.getValor());
    }

    @Override
    public Boolean isIntegradoOxy() {
        // Always false, whatever the entity or year.
        return false;
    }

    /**
     * Processes come only from the web service. They are paged here without sorting, so they keep
     * the order the service returned. For example, page 2 with size 10 skips 20 items and takes up
     * to 10, and the total is processos.size().
     */
    @Override
    public Page<ProcessoDisciplinarDTO> loadProcessosDisciplinares(ProcessoAdministrativoParams params, Pageable pageable) {
        if (!utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return new PageImpl<>(new ArrayList<>(), pageable, 0);
        }

        List<ProcessoDisciplinarDTO> processos = servidorServiceWS.getProcessosAdministrativos(params);
        return new PageImpl<>(processos.stream().skip((long) pageable.getPageNumber() * pageable.getPageSize())
            .limit(pageable.getPageSize()).collect(Collectors.toList()), pageable, processos.size());
    }

    /**
     * True when any text filter is non-blank or either salary bound is set. CPF is not checked
     * here because getServidoresWS already returned for it.
     */
    private boolean hasFiltroInformado(ServidorParams params) {
        return StringUtils.isNotBlank(params.getNomeServidor()) ||
            StringUtils.isNotBlank(params.getSituacao()) ||
            StringUtils.isNotBlank(params.getCargo()) ||
            StringUtils.isNotBlank(params.getLotacao()) ||
            StringUtils.isNotBlank(params.getDescricaoNatureza()) ||
            Objects.nonNull(params.getValorSalarioInicial()) ||
            Objects.nonNull(params.getValorSalarioFinal()) ||
            StringUtils.isNotBlank(params.getVinculo());
    }

    /**
     * All conditions must hold. Both salary bounds are inclusive. When salarioBase is null, both
     * bounds are skipped and the record passes them. Example: with bounds 1000 and 3000, a base of
     * 3000 passes and 3000.01 fails.
     */
    protected boolean possuiPalavraChave(ServidorDTO servidor, ServidorParams params) {
        boolean possuiSalarioInicial = true;
        boolean possuiSalarioFinal = true;

        if (Objects.nonNull(params.getValorSalarioInicial()) && Objects.nonNull(servidor.getSalarioBase())) {
            possuiSalarioInicial = params.getValorSalarioInicial().compareTo(servidor.getSalarioBase()) <= 0;
        }
        if (Objects.nonNull(params.getValorSalarioFinal()) && Objects.nonNull(servidor.getSalarioBase())) {
            possuiSalarioFinal = params.getValorSalarioFinal().compareTo(servidor.getSalarioBase()) >= 0;
        }

        return
            possuiSalarioInicial && possuiSalarioFinal &&
                containsFilterEmCampo(params.getNomeServidor(), servidor.getNome()) &&
                containsFilterEmCampo(params.getSituacao(), servidor.getSituacao()) &&
                containsFilterEmCampo(params.getCargo(), servidor.getDescricaoCargo()) &&
                containsFilterEmCampo(params.getLotacao(), servidor.getDescricaoLotacao()) &&
                containsFilterEmCampo(params.getDescricaoNatureza(), servidor.getDescricaoNatureza()) &&
                containsFilterEmCampo(params.getVinculo(), servidor.getVinculo());
    }

    /**
     * A blank filter accepts every value, while a null field fails any non-blank filter. Both
     * sides are uppercased with the JVM default locale and passed through retiraAcentos before the
     * substring test, so letter case does not affect matching.
     */
    private boolean containsFilterEmCampo(String filter, String campo) {
        if (StringUtils.isNotBlank(filter)) {
            return Objects.nonNull(campo) && br.com.ralronex.core.utils.StringUtils.retiraAcentos(campo
                .toUpperCase(Locale.getDefault()))
                .contains(br.com.ralronex.core.utils.StringUtils.retiraAcentos(filter
                    .toUpperCase(Locale.getDefault())));
        }
        return true;
    }

    /**
     * The record count is taken before slicing, so PageImpl reports the full filtered size. Null
     * elements are removed only after slicing, so a page can hold fewer than getPageSize items
     * while the total still counts them. The parallel stream collected with toList keeps the
     * sorted order.
     */
    private <T> Page<T> getServidoresWSPaginado(List<T> servidores, Pageable pageable, Class<T> classType) {
        int recordCount = servidores.size();
        List<T> servidoresPage = retrievePage(servidores, pageable, classType);

        List<T> servidoresPageContent = servidoresPage.parallelStream()
            .filter(Objects::nonNull)
            .collect(Collectors.toList());

        return new PageImpl<>(servidoresPageContent, pageable, recordCount);
    }

    @SneakyThrows
    private <T> List<T> retrievePage(List<T> servidores, Pageable pageable, Class<T> classType) {
        Comparator<T> comparator = Comparators.comparingField(classType, classType.getName().contains("ProcessoDisciplinarDTO") ? "dataAbertura" : "nome");
        if (classType.getName().contains("PermutaDTO")) {
            comparator = Comparators.comparingField(classType, "dataSolicitacao");
        }
        if (Objects.nonNull(pageable.getSort()) && pageable.getSort().iterator().hasNext()) {
            Sort.Order order = pageable.getSort().iterator().next();
            comparator = Comparators.comparingField(classType, order.getProperty());
            if (order.isDescending()) {
                comparator = comparator.reversed();
            }
        }

        // Sorting runs before skip and limit, so each page is a slice of the fully ordered list. A
        // page number past the end gives an empty list; for example, 25 records with size 10 give
        // an empty page 3.
        return servidores.stream()
            .sorted(comparator)
            .skip((long) pageable.getPageNumber() * pageable.getPageSize())
            .limit(pageable.getPageSize())
            .collect(Collectors.toList());
    }

    /**
     * The same source priority as loadServidores applies: serviceOxy, then the web service, then
     * the repository with financial details added.
     */
    @Override
    public Optional<ServidorDTO> loadServidor(ServidorParams params) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            entidadeAiseService.setCodigoEntidadeAise(params);
            return serviceOxy.loadServidor(params);
        } else if(utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorServiceWS.loadServidorComDadosFinanceiros(params);
        } else {
            return loadServidorComDadosFinanceiros(params);
        }
    }

    /**
     * The entity code is set on params before any repository query. The financial data, notes and
     * flexible-hours queries all run even when no servidor is found, and their results are
     * attached only when one is present.
     */
    private Optional<ServidorDTO> loadServidorComDadosFinanceiros(ServidorParams params) {
        entidadeAiseService.setCodigoEntidadeAise(params);
        Optional<ServidorDTO> servidor = servidorRepository.loadServidor(params);
        List<ServidorDadosFinanceirosDTO> dadosFinanceiros = servidorRepository.findDadosFinanceirosServidor(params);
        List<String> anotacoes = servidorRepository.findAnotacoesServidor(params);
        List<HorarioFlexivelDTO> horarioFlexivel = servidorRepository.findHorarioFlexivel(params);
        if (servidor.isPresent()) {
            servidor.get().setDadosFinanceiros(dadosFinanceiros);
            servidor.get().setAnotacoes(anotacoes);
            servidor.get().setHorarioFlexivel(horarioFlexivel);
        }
        return servidor;
    }

    /**
     * The same three-way priority as loadServidores applies.
     */
    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            entidadeAiseService.setCodigoEntidadeAise(params);
            return serviceOxy.loadVencimentoEDescontos(params);
        } else if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorServiceWS.getVencimentoEDescontosWS(params);
        } else {
            return servidorRepository.loadVencimentoEDescontos(params);
        }
    }

    /**
     * Time records come only from the web service, and every other configuration gives an empty
     * list.
     */
    @Override
    public List<RegistroPontoDTO> loadRegistroPonto(ServidorParams params) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorServiceWS.getRegistroPontoWS(params);
        }
        return new ArrayList<>();
    }

    /**
     * The params carry only entity and year, which is all the integration check, the web-service
     * check and getServidores need here.
     */
    @Override
    public List<String> getSituacoes(Long entidade, Long exercicio) {
        ServidorParams params = ServidorParams.builder()
            .entidade(entidade)
            .exercicio(exercicio)
            .build();
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            entidadeAiseService.setCodigoEntidadeAise(params);
            return serviceOxy.getSituacoes(entidade, exercicio);
        } else if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            // The TreeSet removes duplicate situations and returns them in natural String order,
            // which is case-sensitive.
            Set<String> situacoes = new TreeSet<>();
            servidorServiceWS.getServidores(params).stream().map(ServidorDTO::getSituacao)
                .filter(Objects::nonNull).forEach(situacoes::add);
            return new ArrayList<>(situacoes);
        } else {
            // The repository branch queries nothing and lists every SituacaoServidor description
            // in enum declaration order.
            return Stream.of(SituacaoServidor.values())
                .map(SituacaoServidor::getDescricao)
                .collect(Collectors.toList());
        }
    }

    @Override
    public List<ServidorResumoNaturezaDTO> loadServidoresResumoNatureza(ServidorParams params) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            entidadeAiseService.setCodigoEntidadeAise(params);
            return serviceOxy.loadServidoresResumoNatureza(params);
        } else if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            // The web-service branch has no nature summary, so it returns an empty list.
            return new ArrayList<>();
        } else {
            return servidorRepository.loadServidoresResumoNatureza(params);
        }
    }

    /**
     * Pension data comes only from the repository, and only when both the web service and the
     * integration are disabled.
     */
    @Override
    public Optional<ServidorDadosPensaoDTO> loadPensaoServidor(ServidorParams params) {
        if (!utilizaWebService(params.getEntidade(), params.getExercicio()) &&
            !integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            return servidorRepository.loadPensaoServidor(params);
        }

        return Optional.empty();
    }

    /**
     * Overtime data exists only on the web service; otherwise the result is Optional.empty().
     */
    @Override
    public Optional<ServidoresHorasExtrasDTO> loadServidoresHorasExtras(ServidorParams params) {
        if (!utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return Optional.empty();
        }

        return servidorServiceWS.getServidoresHorasExtras(params);
    }

    /**
     * Matches hasFiltroInformado but checks only the four text fields that permutations support.
     */
    private boolean hasFiltroPermutas(PermutaParams params) {
        return StringUtils.isNotBlank(params.getNomeServidor()) ||
            StringUtils.isNotBlank(params.getCargo()) ||
            StringUtils.isNotBlank(params.getLocalDe()) ||
            StringUtils.isNotBlank(params.getLocalPara());
    }

    @Override
    public Page<PermutaDTO> loadPermutas(PermutaParams params, Pageable pageable) {
        if (!utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return new PageImpl<>(new ArrayList<>(), pageable, 0);
        }

        // getPermutas takes no arguments, so entity and year only decide whether the web service
        // is queried. All four filters must match, and the page is sorted by dataSolicitacao
        // unless a sort is requested.
        List<PermutaDTO> permutas = servidorServiceWS.getPermutas();
        if (hasFiltroPermutas(params)) {
            permutas = permutas.stream().filter(permuta -> containsFilterEmCampo(params.getNomeServidor(), permuta.getNome()) &&
                containsFilterEmCampo(params.getCargo(), permuta.getCargo()) &&
                containsFilterEmCampo(params.getLocalDe(), permuta.getLotacaoAtual()) &&
                containsFilterEmCampo(params.getLocalPara(), permuta.getLotacaoDesejada())).collect(Collectors.toList());
        }

        return getServidoresWSPaginado(permutas, pageable, PermutaDTO.class);
    }

    @Override
    public List<HorasExtrasDetalhesDTO> loadHorasExtrasDetalhes(HorasExtrasDetalhesParams params) {
        // anoCompetencia is used as the year for the web-service parameter lookup.
        if (!utilizaWebService(params.getEntidade(), params.getAnoCompetencia())) {
            return new ArrayList<>();
        }
        return servidorServiceWS.getHorasExtrasDetalhes(params);
    }

    /**
     * Verbas exist only under the integration, and the result is empty otherwise.
     */
    @Override
    public List<PortalTransparenciaLotacaoDTO> findVerbas(Long definicaoEvento, ServidorParams params) {
        if (!integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            return new ArrayList<>();
        }
        return serviceOxy.findVerbas(definicaoEvento, params);
    }

    /**
     * As in findVerbas, details come only from serviceOxy when the integration is enabled.
     */
    @Override
    public List<PortalTransparenciaLotacaoServidorDTO> findVerbaDetalhes(Long definicaoEvento, ServidorParams params) {
        if (!integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            return new ArrayList<>();
        }
        return serviceOxy.findVerbaDetalhes(definicaoEvento, params);
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        Entidade entidade = entidadeRepository.findOne(entidadeId);

        // An unknown id gives an empty string rather than null.
        return Objects.nonNull(entidade) ? entidade.getNome() : "";
    }

    /**
     * The pageable argument is not used; the web service's full list is returned as is.
     */
    @Override
    public List<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable) {
        if (utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return servidorServiceWS.getEstagiarios(params);
        }

        return new ArrayList<>();
    }

    @Override
    public GetServidoresCedidosRespostaResult loadServidoresCedidos(ServidorCedidoParams params) {
        // A new, empty result object is returned instead of null when the web service is disabled.
        if (!utilizaWebService(params.getEntidade(), params.getExercicio())) {
            return new GetServidoresCedidosRespostaResult();
        }
        return servidorServiceWS.getServidoresCedidos(params);
    }

    /**
     * A missing parameter defaults to showing pay. Otherwise pay is shown only when the value
     * equals the SimNao.SIM sigla. getPortalParametroIsolado is the only lookup, with no global
     * fallback like the one in utilizaWebService.
     */
    @Override
    public boolean exibirRemuneracao(Long entidade, Long exercicio){
        PortalParametroContabil param = portalParametroService.getPortalParametroIsolado(entidade, exercicio,
            Parametros.PARAM_EXIBE_REMUNERACAO_LISTAGEM_SERVIDOR);

        return Objects.isNull(param) || SimNao.SIM.getSigla().equals(param.getValor());
    }
}
