/*
 * Fetches public-servant data from a remote SOAP service through Spring-WS and turns the replies
 * into the portal's DTOs. Most methods build an envelope from request params and send it with
 * WebServiceTemplate.marshalSendAndReceive. That send runs inside
 * auditoriaWrapper.executarComAuditoria together with an audit config of the parameters, an
 * operation name, the configured base URL and POST. The reply's result is then mapped to DTOs,
 * with an empty list or DTO when it is absent. Servant, intern and swap lists are delegated to
 * seniorWSService. loadServidorComDadosFinanceiros chains these calls: it searches the year's
 * servants, falls back to interns, stamps exercicio and entidade on the match, then merges
 * financial data into that same DTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.service.impl;

import br.com.ralronex.ServicoExternoAuditoriaWrapper;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorasExtrasDetalhesDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ProcessoDisciplinarDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.RegistroPontoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidoresHorasExtrasDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.DadosFinanceiros;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetHorasExtrasDetalhesEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetHorasExtrasDetalhesParam;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetHorasExtrasDetalhesResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetPermutasEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetProcessoAdministrativoEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetProcessoAdministrativoParam;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetProcessoAdministrativoResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresDadosFinanceirosEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresDadosFinanceirosParam;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresDadosFinanceirosResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresDadosFinanceirosRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresHoraExtraEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresHoraExtraResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresHoraExtraRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresParam;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresRegistroPontoEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresRegistroPontoParam;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresRegistroPontoResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresRegistroPontoRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresVencimentosEDescontosEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresVencimentosEDescontosParam;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresVencimentosEDescontosResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresVencimentosEDescontosRespostaResult;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.HorasExtrasDetalhes;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.Processos;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.RegistroPontoDias;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.SecretariaHoraExtra;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.VencimentosEDescontos;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.interfaces.ServidoresResponse;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;
import br.com.ralronex.portaltransparencia.utils.AuditoriaUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.HorasExtrasDetalhesParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProcessoAdministrativoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoDataParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.ws.client.core.WebServiceTemplate;

@Service
public class ServidorServiceWSImpl implements ServidorServiceWS {

    /**
     * Shared by the progress and error messages of the overtime detail, administrative process and
     * ceded servant calls.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ServidorServiceWSImpl.class);

    /**
     * These are the only two tipoConsulta values ever sent. VENCIMENTO is used when tipoEvento
     * equals TIPO_VENCIMENTO ignoring case; every other value, blank included, becomes DESCONTO.
     */
    private static final int DESCONTO = 2;
    private static final int VENCIMENTO = 1;
    private static final String TIPO_VENCIMENTO = "P";
    /**
     * This company code is sent for every intern lookup, whatever entity the params carry.
     */
    private static final String ENTIDADE_ESTAGIARIOS_PREFEITURA_MARINGA = "2";

    /**
     * Sends every request that this class builds itself. Each lambda casts the unmarshalled reply
     * to the expected response type, so a reply of another type raises ClassCastException inside
     * the audited call.
     */
    private final WebServiceTemplate webServiceTemplate;
    /**
     * Handles the servant, intern and swap list requests. This class only prepares their envelopes
     * and returns the lists it gives back.
     */
    private final SeniorWSService seniorWSService;
    /**
     * Every direct web-service call goes through this wrapper. It receives an audit config and a
     * lambda that performs the send, and its return value is used as the reply.
     */
    private final ServicoExternoAuditoriaWrapper auditoriaWrapper;

    /**
     * The two comma-separated lists are matched by position. With entidadesRalronex "10,20" and
     * entidadesSenior "5,7", entity 20 maps to "7". The empty default makes eloEntityToSenior
     * return null.
     */
    @Value("${ralronex.servidor.senior.entidadesSenior:}")
    private String entidadesSenior;

    /**
     * Must hold the same number of entries as entidadesSenior, in the same order. Entries are
     * trimmed before comparison, so "10, 20" still matches entity 20.
     */
    @Value("${ralronex.servidor.senior.entidadesRalronex:}")
    private String entidadesRalronex;

    /**
     * Only ever passed into the audit configs. The requests themselves go to whatever default
     * destination the injected WebServiceTemplate is configured with.
     */
    @Value("${ralronex.servidor.senior.baseUrl:}")
    private String seniorWebServiceUrl;

    public ServidorServiceWSImpl(WebServiceTemplate webServiceTemplate,
                                 SeniorWSService seniorWSService,
                                 ServicoExternoAuditoriaWrapper auditoriaWrapper) {
        this.webServiceTemplate = webServiceTemplate;
        this.seniorWSService = seniorWSService;
        this.auditoriaWrapper = auditoriaWrapper;
    }

    /**
     * Builds a request for one year and one mapped company and returns the delegate's list as it
     * is. exercicio must be non-null, while a null or unmapped entidade sends a null empresa. With
     * the lists from the field comment, exercicio 2021 and entidade 20 send ano 2021 and empresa
     * "7".
     */
    @Override
    public List<ServidorDTO> getServidores(ServidorParams params) {
        GetServidoresParam parameters = GetServidoresParam.builder()
                .ano(params.getExercicio().intValue())
                .empresa(eloEntityToSenior(params.getEntidade()))
                .build();

        GetServidoresEnvio servidoresEnvio = new GetServidoresEnvio(parameters);

        return getServidoresWS(servidoresEnvio, new ArrayList<>());
    }

    @Override
    public List<ServidorDTO> getServidoresWS(GetServidoresEnvio envio, List<ServidorDTO> oldValue) {
        // The list comes entirely from seniorWSService. No mapping or filtering happens here.
        return seniorWSService.getServidoresWS(envio);
    }

    /**
     * Builds the financial request from the DTO's exercicio and matricula and merges the reply
     * into that same DTO. If the DTO, its exercicio or its matricula is null, the request goes out
     * with ano and matricula left as a new GetServidoresDadosFinanceirosParam holds them.
     */
    @Override
    public ServidorDTO getServidorDadosFinanceirosWS(ServidorDTO servidorDTO) {
        GetServidoresDadosFinanceirosParam parameters = new GetServidoresDadosFinanceirosParam();
        if (Objects.nonNull(servidorDTO)
                && Objects.nonNull(servidorDTO.getExercicio())
                && Objects.nonNull(servidorDTO.getMatricula())) {
            // intValue narrows the Long values. A value above Integer.MAX_VALUE wraps, so
            // 2147483648 becomes -2147483648.
            parameters.setAno(servidorDTO.getExercicio().intValue());
            parameters.setMatricula(servidorDTO.getMatricula().intValue());
        }

        GetServidoresDadosFinanceirosEnvio envio = new GetServidoresDadosFinanceirosEnvio(parameters);

        return getDadosFinanceirosServidor(servidorDTO, envio);
    }

    /**
     * If the response or its result is null, this returns a new, empty ServidorDTO. Otherwise it
     * returns the DTO that was passed in, modified in place.
     */
    private ServidorDTO getDadosFinanceirosServidor(ServidorDTO servidorDTO, GetServidoresDadosFinanceirosEnvio envio) {
        ServidorDTO servidor = new ServidorDTO();
        // The audit config receives the request parameters, not the DTO. Whatever the wrapper
        // throws propagates, because this method has no try block.
        GetServidoresDadosFinanceirosResposta resposta = auditoriaWrapper.executarComAuditoria(
                AuditoriaUtils.createAuditoriaConfig(
                        envio.getParameters(),
                        "getDadosFinanceirosServidor",
                        seniorWebServiceUrl,
                        HttpMethod.POST),
                () -> (GetServidoresDadosFinanceirosResposta) webServiceTemplate.marshalSendAndReceive(envio));

        if (hasResult(resposta)) {
            GetServidoresDadosFinanceirosRespostaResult dadosFinanceirosResposta = resposta.getResult();
            // On this path the returned object is the caller's own instance, now filled in.
            servidor = mountServidorDTO(servidorDTO, dadosFinanceirosResposta);
        }
        return servidor;
    }

    /**
     * This mutates and returns the given DTO. Dates must be dd/MM/yyyy, so "05/03/2021" becomes
     * 2021-03-05. A malformed date throws DateTimeParseException, which is not caught here. A
     * blank date leaves the field's existing value.
     */
    private ServidorDTO mountServidorDTO(ServidorDTO servidorDTO,
                                         GetServidoresDadosFinanceirosRespostaResult dadosFinanceirosResposta) {
        // Built fresh on every call and always stored on the DTO. Any financial rows the DTO held
        // before are replaced, even when the reply has none.
        List<ServidorDadosFinanceirosDTO> dadosFinanceiros = new ArrayList<ServidorDadosFinanceirosDTO>();
        // These four fields are overwritten unconditionally, so a null in the reply clears what
        // the DTO held. The date and schedule fields below are only set when the reply value is
        // non-blank.
        servidorDTO.setLocalTrabalho(dadosFinanceirosResposta.getLocalTrabalho());
        servidorDTO.setCedido(dadosFinanceirosResposta.getCedidoDe());
        servidorDTO.setCedidoPara(dadosFinanceirosResposta.getCedidoPara());
        servidorDTO.setDescricaoLotacao(dadosFinanceirosResposta.getLotacao());

        if (StringUtils.isNotBlank(dadosFinanceirosResposta.getDataDemissao())) {
            LocalDate date = LocalDate.parse(dadosFinanceirosResposta.getDataDemissao(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            servidorDTO.setDataDemissao(date);
        }

        if (StringUtils.isNotBlank(dadosFinanceirosResposta.getDataAdmissao())) {
            LocalDate date = LocalDate.parse(dadosFinanceirosResposta.getDataAdmissao(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            servidorDTO.setDataAdmissao(date);
        }

        if (StringUtils.isNotBlank(dadosFinanceirosResposta.getDataTransposicao())) {
            LocalDate date = LocalDate.parse(dadosFinanceirosResposta.getDataTransposicao(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            servidorDTO.setDataTransposicao(date);
        }

        if (StringUtils.isNotBlank(dadosFinanceirosResposta.getHorarioTrabalho())) {
            servidorDTO.setHorarioTrabalho(dadosFinanceirosResposta.getHorarioTrabalho());
        }

        // A missing weekly-hours value is stored as zero rather than left null.
        servidorDTO.setHorasSemanais(Objects.nonNull(dadosFinanceirosResposta.getHorasSemanais())
                ? BigDecimal.valueOf(dadosFinanceirosResposta.getHorasSemanais())
                : BigDecimal.ZERO);

        // This if has no braces, and the whole for loop below is its body.
        if (Objects.nonNull(dadosFinanceirosResposta.getDadosFinanceiros()))
            for (DadosFinanceiros dadoFinanceiroItem : dadosFinanceirosResposta.getDadosFinanceiros()) {
                // Each row copies the servant's entidade, matricula and exercicio. These must
                // already be set on the DTO, as loadServidorComDadosFinanceiros ensures before
                // calling.
                ServidorDadosFinanceirosDTO dadoFinanceiro = mountDadosFinanceirosDTO(servidorDTO, dadoFinanceiroItem);

                // salarioBase is overwritten on every iteration, so the DTO keeps the value from
                // the last item. A null salarioCargo on that last item resets it to zero. A null
                // or empty list leaves salarioBase untouched and stores an empty dadosFinanceiros
                // list.
                servidorDTO.setSalarioBase(
                        Objects.nonNull(dadoFinanceiroItem.getSalarioCargo())
                                ? BigDecimal.valueOf(dadoFinanceiroItem.getSalarioCargo())
                                : BigDecimal.ZERO);

                dadosFinanceiros.add(dadoFinanceiro);
            }

        servidorDTO.setDadosFinanceiros(dadosFinanceiros);
        return servidorDTO;
    }

    /**
     * anoCompetencia takes the servant's exercicio. entidade and matricula are copied as they are.
     */
    private ServidorDadosFinanceirosDTO mountDadosFinanceirosDTO(ServidorDTO servidorDTO,
                                                                 DadosFinanceiros financeiro) {
        // The three keys come from the servant DTO, not from the reply, so every row built in one
        // call shares them.
        ServidorDadosFinanceirosDTO dadoFinanceiro = new ServidorDadosFinanceirosDTO();
        dadoFinanceiro.setEntidade(servidorDTO.getEntidade());
        dadoFinanceiro.setMatricula(servidorDTO.getMatricula());
        dadoFinanceiro.setAnoCompetencia(servidorDTO.getExercicio());

        // When financeiro is null, the row keeps only the three copied keys and no money or period
        // fields are set.
        if (Objects.nonNull(financeiro)) {
            setDadosFinanceirosIfExists(dadoFinanceiro, financeiro);
        }
        return dadoFinanceiro;
    }

    /**
     * codigoCalculo, tipoFolha and mesCompetencia stay unset when null. The money fields default
     * to zero instead.
     */
    private void setDadosFinanceirosIfExists(ServidorDadosFinanceirosDTO servidorDadosFinanceiros,
                                             DadosFinanceiros dados) {
        // longValue converts the reply's numeric wrapper into the DTO's Long field.
        if (Objects.nonNull(dados.getCodigoCalculo()))
            servidorDadosFinanceiros.setCodigoCalculo(dados.getCodigoCalculo().longValue());

        if (Objects.nonNull(dados.getTipoFolha()))
            servidorDadosFinanceiros.setDescricaoTipoFolha(dados.getTipoFolha());

        if (Objects.nonNull(dados.getMesCompetencia()))
            servidorDadosFinanceiros.setMesCompetencia(dados.getMesCompetencia().longValue());

        servidorDadosFinanceiros.setVencimentos(Objects.nonNull(dados.getProventos())
                ? BigDecimal.valueOf(dados.getProventos())
                : BigDecimal.ZERO);

        servidorDadosFinanceiros.setDescontos(Objects.nonNull(dados.getDescontos())
                ? BigDecimal.valueOf(dados.getDescontos())
                : BigDecimal.ZERO);

        // The row's salarioBase comes from this item alone. The servant-level salarioBase keeps
        // only the last item's value.
        servidorDadosFinanceiros.setSalarioBase(
                Objects.nonNull(dados.getSalarioCargo())
                        ? BigDecimal.valueOf(dados.getSalarioCargo())
                        : BigDecimal.ZERO);
    }

    /**
     * Sends one audited request for a servant's events in one month and one payroll calculation,
     * choosing earnings or deductions from tipoEvento. Each event becomes a DTO holding only a
     * description and an amount.
     */
    @Override
    public List<ServidorVencimentosDescontosDTO> getVencimentoEDescontosWS(ServidorParams params) {
        GetServidoresVencimentosEDescontosEnvio envio = mountVencimentoEDescontosEnvio(params);

        return getVencimentosEDescontosServidor(envio);
    }

    /**
     * anoCompetencia, mesCompetencia, matricula, codigoCalculo and tipoEvento must all be
     * non-null. Each is dereferenced without a check.
     */
    private GetServidoresVencimentosEDescontosEnvio mountVencimentoEDescontosEnvio(ServidorParams params) {

        GetServidoresVencimentosEDescontosParam parameters = new GetServidoresVencimentosEDescontosParam();
        // Each Long parameter is narrowed with intValue before it goes into the request.
        parameters.setAno(params.getAnoCompetencia().intValue());
        parameters.setMes(params.getMesCompetencia().intValue());
        parameters.setMatricula(params.getMatricula().intValue());
        parameters.setCodigoCalculo(params.getCodigoCalculo().intValue());
        // Example: tipoEvento "p" sends tipoConsulta 1, while "D" or "" sends 2.
        if (params.getTipoEvento().equalsIgnoreCase(TIPO_VENCIMENTO)) {
            parameters.setTipoConsulta(VENCIMENTO);
        } else {
            parameters.setTipoConsulta(DESCONTO);
        }

        return new GetServidoresVencimentosEDescontosEnvio(parameters);
    }

    private List<ServidorVencimentosDescontosDTO> getVencimentosEDescontosServidor(
            GetServidoresVencimentosEDescontosEnvio envio) {

        // Exceptions from the send or the audit wrapper are not caught here and reach the caller.
        GetServidoresVencimentosEDescontosResposta resposta = auditoriaWrapper.executarComAuditoria(
                AuditoriaUtils.createAuditoriaConfig(
                        envio.getParameters(),
                        "getVencimentosEDescontosServidor",
                        seniorWebServiceUrl,
                        HttpMethod.POST),
                () -> (GetServidoresVencimentosEDescontosResposta) webServiceTemplate.marshalSendAndReceive(envio));

        List<ServidorVencimentosDescontosDTO> listaVencimentosEDescontos = new ArrayList<>();

        // A null response, result or event list yields an empty list, never null.
        if (hasResult(resposta) && Objects.nonNull(resposta.getResult().getEventos())) {
            GetServidoresVencimentosEDescontosRespostaResult vencimentosEDescontosResult = resposta.getResult();
            for (VencimentosEDescontos vd : vencimentosEDescontosResult.getEventos()) {
                ServidorVencimentosDescontosDTO dto = new ServidorVencimentosDescontosDTO();
                dto.setDescricao(vd.getDescricao());
                // Values are converted one at a time with no try block, so a single value that
                // cannot be converted fails the whole call.
                dto.setValor(new BigDecimal(vd.getValor()));
                listaVencimentosEDescontos.add(dto);
            }
        }
        return listaVencimentosEDescontos;
    }

    /**
     * Sends one audited request for a servant's time-clock days in one month and returns one row
     * per day in the reply.
     */
    @Override
    public List<RegistroPontoDTO> getRegistroPontoWS(ServidorParams params) {
        GetServidoresRegistroPontoEnvio envio = mountRegistroPontoEnvio(params);

        return getRegistroPontoServidor(envio);
    }

    private GetServidoresRegistroPontoEnvio mountRegistroPontoEnvio(ServidorParams params) {

        // All three params must be non-null. Each is narrowed to int.
        GetServidoresRegistroPontoParam parameters = new GetServidoresRegistroPontoParam();
        parameters.setAno(params.getAnoCompetencia().intValue());
        parameters.setMes(params.getMesCompetencia().intValue());
        parameters.setMatricula(params.getMatricula().intValue());

        return new GetServidoresRegistroPontoEnvio(parameters);
    }

    private List<RegistroPontoDTO> getRegistroPontoServidor(GetServidoresRegistroPontoEnvio envio) {

        GetServidoresRegistroPontoResposta resposta = auditoriaWrapper.executarComAuditoria(
                AuditoriaUtils.createAuditoriaConfig(
                        envio.getParameters(),
                        "getRegistroPontoServidor",
                        seniorWebServiceUrl,
                        HttpMethod.POST),
                () -> (GetServidoresRegistroPontoResposta) webServiceTemplate.marshalSendAndReceive(envio));

        List<RegistroPontoDTO> listaRegistroPonto = new ArrayList<>();

        // A null reply, a null result or a null day list all give an empty list.
        if (hasResult(resposta) && Objects.nonNull(resposta.getResult().getDias())) {
            GetServidoresRegistroPontoRespostaResult registroPontoResult = resposta.getResult();
            for (RegistroPontoDias ponto : registroPontoResult.getDias()) {
                RegistroPontoDTO dto = new RegistroPontoDTO();
                // ano, mes and matricula come from the request, not the response, so every row
                // carries the queried values.
                dto.setExercicio(Long.valueOf(envio.getParameters().getAno()));
                dto.setMes(Long.valueOf(envio.getParameters().getMes()));
                dto.setMatricula(Long.valueOf(envio.getParameters().getMatricula()));
                dto.setData(ponto.getData());
                dto.setDiaSemana(ponto.getDiaSemana());
                dto.setObservacao(ponto.getObservacao());
                dto.setRegistros(ponto.getRegistros());
                listaRegistroPonto.add(dto);
            }
        }
        return listaRegistroPonto;
    }

    /**
     * The Optional is empty only when neither list contains the matricula. Otherwise it holds the
     * DTO returned by the financial call, which is a new empty DTO if that call returns no result.
     */
    @Override
    public Optional<ServidorDTO> loadServidorComDadosFinanceiros(ServidorParams params) {
        // Interns are searched only when no servant has the matricula. Each lookup fetches the
        // full list for the year from the remote service and filters it here.
        ServidorDTO servidorFound = findServidor(params);
        if (Objects.isNull(servidorFound)) {
            servidorFound = findEstagiario(params);
        }

        // exercicio and entidade must be set before the financial lookup. mountDadosFinanceirosDTO
        // copies them into every financial row.
        if (servidorFound != null) {
            servidorFound.setExercicio(params.getExercicio());
            servidorFound.setEntidade(params.getEntidadeAise());
        }

        // When neither a servant nor an intern matches, the Optional is empty and no financial
        // request is sent.
        if (Objects.isNull(servidorFound)) {
            return Optional.empty();
        }
        return Optional.of(getServidorDadosFinanceirosWS(servidorFound));
    }

    /**
     * Sends the params as they are and returns one DTO holding per-secretaria overtime plus
     * running totals. The Optional is never empty, even when the reply has no result.
     */
    @Override
    public Optional<ServidoresHorasExtrasDTO> getServidoresHorasExtras(ServidorParams params) {
        // Unlike the other calls, the raw params serve as both the envelope content and the audit
        // payload.
        GetServidoresHoraExtraEnvio envio = new GetServidoresHoraExtraEnvio(params);

        GetServidoresHoraExtraResposta resposta = auditoriaWrapper.executarComAuditoria(
                AuditoriaUtils.createAuditoriaConfig(
                        params,
                        "getServidoresHorasExtras",
                        seniorWebServiceUrl,
                        HttpMethod.POST),
                () -> (GetServidoresHoraExtraResposta) webServiceTemplate.marshalSendAndReceive(envio));

        ServidoresHorasExtrasDTO horasExtras = new ServidoresHorasExtrasDTO();
        List<SecretariaHoraExtra> secretarias = new ArrayList<>();
        // Without a result, secretarias is never set on the DTO and the totals stay as
        // initialised. A result with a null secretarias list throws NullPointerException.
        if (hasResult(resposta)) {
            GetServidoresHoraExtraRespostaResult horaExtraResult = resposta.getResult();
            for (SecretariaHoraExtra sec : horaExtraResult.getSecretarias()) {
                // Each secretaria is rebuilt with only its name, hours and amount. No other field
                // of the reply's entries is copied.
                secretarias.add(
                        SecretariaHoraExtra.builder()
                                .secretaria(sec.getSecretaria())
                                .horasExtras(sec.getHorasExtras())
                                .valorPago(sec.getValorPago()).build());

                // Totals are accumulated over all secretarias while each one is copied.
                horasExtras.sumHoras(sec.getHorasExtras());
                horasExtras.sumValor(sec.getValorPago());
            }
            horasExtras.setSecretarias(secretarias);
        }

        // Optional.of is always used here, so callers cannot rely on emptiness to detect a missing
        // reply.
        return Optional.of(horasExtras);
    }

    /**
     * Returns the first match if the matricula appears more than once. An element with a null
     * matricula throws NullPointerException.
     */
    private ServidorDTO findServidor(ServidorParams params) {
        // Calls getServidores in full on every lookup. The element's matricula is compared with
        // equals, so a null matricula in params matches nothing.
        return getServidores(params).stream()
                .filter(servidor -> servidor.getMatricula().equals(params.getMatricula()))
                .findFirst()
                .orElse(null);

    }

    private ServidorDTO findEstagiario(ServidorParams params) {
        // Runs the same linear search as findServidor over the intern list. A match is converted
        // to a ServidorDTO so the financial lookup treats servants and interns alike. An intern
        // with a null matricula throws NullPointerException.
        EstagiarioDTO estagiarioDTO = getEstagiarios(params).stream()
                .filter(estagiario -> estagiario.getMatricula().equals(params.getMatricula()))
                .findFirst()
                .orElse(null);
        if (Objects.nonNull(estagiarioDTO)) {
            return ServidorDTOConverter.EstagiarioDTOToServidorDTO(estagiarioDTO);
        }
        // A null return is the not-found signal that loadServidorComDadosFinanceiros checks.
        return null;
    }

    // Maps an Ralronex entity code to the Senior company code at the same position in the configured lists
    private String eloEntityToSenior(Long entidade) {
        // If the entity is null or either list is unset, the company is null and goes into the
        // request builder unchanged.
        if (Objects.isNull(entidade) || entidadesSenior.length() == 0 || entidadesRalronex.length() == 0) {
            return null;
        }

        // split keeps empty entries in the middle, so "5,,7" has three positions, but String.split
        // drops trailing empty strings.
        String[] senior = entidadesSenior.split(",");
        String[] elo = entidadesRalronex.split(",");

        // With "10,20" and "5,7", entity 20 breaks at index 1 and returns "7". Entity 30 runs past
        // both entries to index 2, senior[2] throws, and the catch returns null. The same null
        // comes back when the matching position has no entry in the Senior list.
        try {
            // When no entry matches, index ends at elo.length. The Ralronex entries are trimmed
            // before comparing, and the Senior entry is trimmed before it is returned.
            int index = 0;
            for (String e : elo) {
                // Compares the decimal string of the Long, so entity 20 matches " 20" but not
                // "020".
                if (entidade.toString().equals(e.trim())) {
                    break;
                }
                index++;
            }
            return senior[index].trim();

        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * True only when both the response and its result are non-null. Lists inside the result are
     * not checked.
     */
    private <T> Boolean hasResult(ServidoresResponse<T> resposta) {
        // The boxed Boolean is never null, so the unboxing in each if is fine.
        return Objects.nonNull(resposta) && Objects.nonNull(resposta.getResult());
    }

    @Override
    public List<PermutaDTO> getPermutasWS(GetPermutasEnvio envio, List<PermutaDTO> oldValue) {
        // The list comes entirely from seniorWSService.
        return seniorWSService.getPermutasWS(envio);
    }

    @Override
    public List<PermutaDTO> getPermutas() {
        // The request is built from a GetServidoresParam with no fields set.
        GetServidoresParam parameters = new GetServidoresParam();
        GetPermutasEnvio getPermutasEnvio = new GetPermutasEnvio(parameters);
        return getPermutasWS(getPermutasEnvio, new ArrayList<>());
    }

    /**
     * Logs progress, sends one audited request and maps each returned server to a DTO. Any
     * exception from the send or the wrapper is caught, so callers cannot tell a failure from an
     * empty reply.
     */
    @Override
    public List<HorasExtrasDetalhesDTO> getHorasExtrasDetalhesWS(GetHorasExtrasDetalhesEnvio envio) {
        LOGGER.info("Carregando Horas Extras do WebService de Vale Aurora");
        LOGGER.info("Esse procedimento pode demorar ...");
        // If the call throws, resposta stays null, the error is only logged, and an empty list is
        // returned, the same as for a response with no servers.
        GetHorasExtrasDetalhesResposta resposta = null;
        try {
            resposta = auditoriaWrapper.executarComAuditoria(
                    AuditoriaUtils.createAuditoriaConfig(
                            envio.getParameters(),
                            "getHorasExtrasDetalhesWS",
                            seniorWebServiceUrl,
                            HttpMethod.POST),
                    () -> (GetHorasExtrasDetalhesResposta) webServiceTemplate.marshalSendAndReceive(envio));

            // Logged as soon as the call returns without throwing, even if the reply holds no
            // result.
            LOGGER.info(" carregadas com sucesso!");

        } catch (Exception e) {
            LOGGER.error("Erro ao carregar os detalhes das horas extras.", e.getMessage(), e);
        }

        // A null server list is treated the same as a missing result.
        if (hasResult(resposta) && Objects.nonNull(resposta.getResult().getServidores())) {
            return resposta.getResult()
                    .getServidores()
                    .stream()
                    .map(horasExtrasDetalhes -> horasExtrasToHorasExtrasDetalhesDTO(horasExtrasDetalhes))
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * Copies only matricula, nome, hours and amount from each reply entry.
     */
    private HorasExtrasDetalhesDTO horasExtrasToHorasExtrasDetalhesDTO(HorasExtrasDetalhes horasExtrasDetalhes) {
        return HorasExtrasDetalhesDTO.builder()
                .matricula(horasExtrasDetalhes.getMatricula())
                .nome(horasExtrasDetalhes.getNome())
                .horasExtras(horasExtrasDetalhes.getHorasExtras())
                .valorPago(horasExtrasDetalhes.getValorPago())
                .build();
    }

    /**
     * Builds the envelope from the params and delegates to getHorasExtrasDetalhesWS, so the same
     * catch-all failure handling and empty-list fallback apply.
     */
    @Override
    public List<HorasExtrasDetalhesDTO> getHorasExtrasDetalhes(HorasExtrasDetalhesParams horasExtrasDetalhes) {
        GetHorasExtrasDetalhesEnvio envio = new GetHorasExtrasDetalhesEnvio();
        // anoCompetencia must be non-null. mes and secretaria are passed through as given.
        envio.setParameters(
                GetHorasExtrasDetalhesParam.builder()
                        .ano(horasExtrasDetalhes.getAnoCompetencia().intValue())
                        .mes(horasExtrasDetalhes.getMesCompetencia())
                        .secretaria(horasExtrasDetalhes.getSecretaria())
                        .build());
        // This empty list is replaced at once by the delegate's result, which is never null.
        List<HorasExtrasDetalhesDTO> listaHorasExtrasDetalhes = new ArrayList<>();
        listaHorasExtrasDetalhes = getHorasExtrasDetalhesWS(envio);
        return listaHorasExtrasDetalhes;
    }

    /**
     * Maps the process number, opening date, subject and progress, passing them to the builder as
     * received.
     */
    private ProcessoDisciplinarDTO processosToProcessoDisciplinarDTO(Processos processo) {
        return ProcessoDisciplinarDTO.builder()
                .numeroProcesso(processo.getNumeroProcesso())
                .dataAbertura(processo.getDataAbertura())
                .assunto(processo.getAssunto())
                .andamento(processo.getAndamento())
                .build();
    }

    /**
     * Sends dataInicio and dataFim in one audited request and maps each returned process. As in
     * the overtime detail call, any exception is logged and the result is an empty list.
     */
    @Override
    public List<ProcessoDisciplinarDTO> getProcessosAdministrativos(ProcessoAdministrativoParams params) {
        LOGGER.info("Carregando Processos Administrativos do WebService de Vale Aurora");
        LOGGER.info("Esse procedimento pode demorar ...");
        GetProcessoAdministrativoEnvio envio = new GetProcessoAdministrativoEnvio();
        GetProcessoAdministrativoResposta resposta = null;
        envio.setParameters(
                GetProcessoAdministrativoParam.builder()
                        .dataInicio(params.getDataInicio())
                        .dataFim(params.getDataFim())
                        .build());
        try {
            resposta = auditoriaWrapper.executarComAuditoria(
                    AuditoriaUtils.createAuditoriaConfig(
                            envio.getParameters(),
                            "getProcessosAdministrativos",
                            seniorWebServiceUrl,
                            HttpMethod.POST),
                    () -> (GetProcessoAdministrativoResposta) webServiceTemplate.marshalSendAndReceive(envio));

            // Logged whenever the call returns without throwing, whatever the reply contains.
            LOGGER.info("Processos Administrativos carregadas com sucesso!");

        } catch (Exception e) {
            LOGGER.error("Erro ao carregar os processos administrativos.", e.getMessage(), e);
        }

        // Null response, result or process list all yield an empty list.
        if (hasResult(resposta) && Objects.nonNull(resposta.getResult().getProcessos())) {
            return resposta.getResult()
                    .getProcessos()
                    .stream()
                    .map(processos -> processosToProcessoDisciplinarDTO(processos))
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    @Override
    public List<EstagiarioDTO> getEstagiariosWS(GetServidoresEnvio envio, List<EstagiarioDTO> oldValue) {
        // The list comes entirely from seniorWSService.
        return seniorWSService.getEstagiariosWS(envio);
    }

    @Override
    public List<EstagiarioDTO> getEstagiarios(ServidorParams params) {
        // exercicio must be non-null. The entity in params is ignored in favour of the fixed
        // company code.
        GetServidoresParam parameters = GetServidoresParam.builder()
                .ano(params.getExercicio().intValue())
                .empresa(ENTIDADE_ESTAGIARIOS_PREFEITURA_MARINGA)
                .build();
        return getEstagiariosWS(new GetServidoresEnvio(parameters), new ArrayList<>());
    }

    /**
     * Fetches the full list of ceded servants, then narrows it locally by each non-null filter in
     * params, in the order matricula, nome, tipo, orgaoDestino. Each step filters the list left by
     * the previous one, so the filters combine with AND. Any exception, including one from a null
     * reply or result, is logged and the method returns null.
     */
    @Override
    public GetServidoresCedidosRespostaResult getServidoresCedidos(ServidorCedidoParams params) {
        LOGGER.info("Carregando servidores cedidos do WebService de Vale Aurora");
        try {
            // The request takes no value from params. The params only drive the local filters
            // below.
            GetServidoresCedidosEnvio envio = new GetServidoresCedidosEnvio(new ServidorCedidoDataParams());
            GetServidoresCedidosResposta resposta = auditoriaWrapper.executarComAuditoria(
                    AuditoriaUtils.createAuditoriaConfig(
                            envio.getParameters(),
                            "getServidoresCedidos",
                            seniorWebServiceUrl,
                            HttpMethod.POST),
                    () -> (GetServidoresCedidosResposta) webServiceTemplate.marshalSendAndReceive(envio));

            // The response result is reused and its servidores list is replaced at each filter
            // step.
            GetServidoresCedidosRespostaResult respostaFiltro = resposta.getResult();
            if (Objects.nonNull(params.getMatricula())) {
                // matricula is parsed with Integer.valueOf. A non-numeric value throws
                // NumberFormatException, which the catch below turns into null.
                respostaFiltro.setServidores(respostaFiltro.getServidores().stream().filter(s -> Objects.equals(s.getMatricula(), Integer.valueOf(params.getMatricula()))).collect(Collectors.toList()));
            }
            // Example: a nome of "silva" is searched as "SILVA", so it matches an entry "JOAO
            // SILVA" but not "Joao Silva".
            if (Objects.nonNull(params.getNome())) {
                // Only the search term is upper-cased. Names from the response are compared as
                // received, and the match is a substring match. A null name in the list ends in
                // the catch below.
                respostaFiltro.setServidores(respostaFiltro.getServidores().stream().filter(s -> s.getNome().contains(params.getNome().toUpperCase())).collect(Collectors.toList()));
            }
            if (Objects.nonNull(params.getTipo())) {
                // tipo must equal the upper-cased parameter exactly. orgaoDestino below instead
                // compares both sides upper-cased, as a substring.
                respostaFiltro.setServidores(respostaFiltro.getServidores().stream().filter(s -> Objects.equals(s.getTipo(), params.getTipo().toUpperCase())).collect(Collectors.toList()));
            }
            if (Objects.nonNull(params.getOrgaoDestino())) {
                // Example: "camara" matches an entry "Camara Municipal" because both sides are
                // upper-cased. An entry with a null orgaoDestino throws and ends in the catch.
                respostaFiltro.setServidores(respostaFiltro.getServidores().stream().filter(s -> s.getOrgaoDestino().toUpperCase().contains(params.getOrgaoDestino().toUpperCase())).collect(Collectors.toList()));
            }
            LOGGER.info("Servidores cedidos carregados com sucesso!");
            // This is the same result object taken from the reply, with its servidores list
            // replaced by the filtered one.
            return respostaFiltro;
        } catch (Exception e) {
            LOGGER.error("Erro ao carregar servidores cedidos: {}", e.getMessage(), e);
            // null is the failure signal here, so callers must check for it before reading the
            // result.
            return null;
        }
    }

}
