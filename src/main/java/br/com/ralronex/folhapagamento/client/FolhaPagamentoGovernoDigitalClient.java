/*
 * Declares a Spring Cloud OpenFeign client for reading an employee's payroll data from the payroll
 * API: employee records by CPF, financial records, income statements, loan margin, vacation and
 * licenca-premio periods, career history, request types, CID codes, dependants and performance
 * reviews. Each method maps to one HTTP call. Feign builds the request from the annotations and
 * decodes the JSON reply into the list, page or DTO type shown. Most lookups are keyed by
 * funcionarioId, and a few by CPF, pessoaId or entidadeId. The review methods list reviews, load
 * one with its questionnaire and earlier flows, and then post answers through save, route or agree
 * calls.
 */
package br.com.ralronex.folhapagamento.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitaQuestionarioRespondidoDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalAquisitivoDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalAvaliacaoCompletaDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalAvaliacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalAvaliacaoFuncionarioFluxoDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalAvaliacaoQuestionarioDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalCidDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalDependenteDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalFichaFinanceiraDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalFuncionarioDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalMargemConsignacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalParametroFeriasDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalParametroLicencaPremioDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalReportDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalTipoRequisicaoDTO;
import br.com.ralronex.folhapagamento.client.domain.GovernoDigitalVidaFuncionalDTO;
import br.com.ralronex.folhapagamento.client.domain.comprovanterendimento.ComprovantesRendimentoPessoaPortalDTO;

import feign.Headers;
import feign.Response;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL is the folha-pagamento-host property, with a local default when the property is
 * unset, followed by /folha-pagamento-api. Every mapping below is relative to that root, and the
 * other two clients in this package resolve the same root under different client names.
 */
@FeignClient(name = "folhapagamento-governodigital", url = "${folha-pagamento-host:http://localhost:8761}/folha-pagamento-api")
public interface FolhaPagamentoGovernoDigitalClient {

    /**
     * Returns a list, so one CPF can yield several employee records or none, and callers must
     * handle both cases.
     */
    @GetMapping("/integracao/governo-digital/funcionario/{cpf}")
    List<GovernoDigitalFuncionarioDTO> findFuncionarioByCpf(@PathVariable("cpf") String cpf);

    @GetMapping("/integracao/governo-digital/ficha-financeira/{funcionarioId}")
    EloPage<GovernoDigitalFichaFinanceiraDTO> findFichaFinaceiras(@PathVariable("funcionarioId") Long funcionarioId, @SpringQueryMap Pageable pageable);

    /**
     * Returns the raw Feign Response instead of a decoded DTO, so the exported document body
     * reaches the caller unchanged. The caller owns the Response and must close it after reading
     * the body. The record is picked by a UUID, while the entity and employee are numeric ids.
     */
    @GetMapping("/integracao/governo-digital/report/ficha-financeira")
    @Headers("Content-Type: application/json")
    Response exportHolerite(@RequestParam("entidadeId") Long entidadeId, @RequestParam("funcionarioId") Long funcionarioId, @RequestParam("fichaFinanceiraId") UUID fichaFinanceiraId);

    /**
     * Decodes the income statements for a CPF into a DTO. exportComprovanteRendimentos at the end
     * of this interface returns the printable form for one calendar year instead.
     */
    @GetMapping("/integracao/governo-digital/comprovante-rendimento/{cpf}")
    ComprovantesRendimentoPessoaPortalDTO findComprovantesRendimentoByCpf(@PathVariable("cpf") String cpf);

    @GetMapping("/integracao/governo-digital/margem-consignacao/{funcionarioId}")
    GovernoDigitalMargemConsignacaoDTO findMargemConsignacao(@PathVariable("funcionarioId") Long funcionarioId);

    @GetMapping("/integracao/governo-digital/ferias/aquisitivo/{funcionarioId}")
    List<GovernoDigitalAquisitivoDTO> findAquisitivoFerias(@PathVariable("funcionarioId") Long funcionarioId);

    @GetMapping("/integracao/governo-digital/ferias/parametro/{funcionarioId}")
    GovernoDigitalParametroFeriasDTO findParametroFerias(@PathVariable("funcionarioId") Long funcionarioId);

    /**
     * Sends the authentication code as a query parameter and decodes the reply as a boxed Boolean.
     */
    @GetMapping("/integracao/governo-digital/autenticacao-recibo-pagamento")
    Boolean validaAutenticacaoReciboPagamento(@RequestParam("codAutenticador") String codAutenticador);

    /**
     * search may be omitted. Paging follows the same query-map pattern as findFichaFinaceiras.
     */
    @GetMapping("/integracao/governo-digital/vida-funcional/{funcionarioId}")
    EloPage<GovernoDigitalVidaFuncionalDTO> findAllVidaFuncional(@PathVariable("funcionarioId") Long funcionarioId,
                                                                 @RequestParam(value = "search", required = false, defaultValue = "") String search,
                                                                 @SpringQueryMap Pageable pageable);

    @GetMapping("/integracao/governo-digital/licenca-premio/aquisitivo/{funcionarioId}")
    List<GovernoDigitalAquisitivoDTO> findAquisitivoLicencaPremio(@PathVariable("funcionarioId") Long funcionarioId);

    @GetMapping("/integracao/governo-digital/licenca-premio/parametro/{funcionarioId}")
    GovernoDigitalParametroLicencaPremioDTO findParametroLicencaPremio(@PathVariable("funcionarioId") Long funcionarioId);

    /**
     * Returns the report descriptors for one entity and employee. exportReport below takes a UUID
     * reportId under the same entidadeId and funcionarioId.
     */
    @GetMapping("/integracao/governo-digital/reports/{entidadeId}")
    List<GovernoDigitalReportDTO> findReports(@PathVariable("entidadeId") Long entidadeId, @RequestParam("funcionarioId") Long funcionarioId);

    /**
     * Like exportHolerite, this returns an undecoded Response whose body the caller must read and
     * close.
     */
    @GetMapping("/integracao/governo-digital/report/{entidadeId}/{reportId}")
    @Headers("Content-Type: application/json")
    Response exportReport(@PathVariable("entidadeId") Long entidadeId, @PathVariable("reportId") UUID reportId, @RequestParam("funcionarioId") Long funcionarioId);

    /**
     * This method and the next use fixed afastamento and anotacao-ficha-funcional paths.
     * findTiposRequisicaoByFuncionarioId further down takes the kind as an optional definicao
     * parameter instead.
     */
    @GetMapping("/integracao/governo-digital/tipo-requisicao/afastamento/{funcionarioId}")
    List<GovernoDigitalTipoRequisicaoDTO> findTiposRequisicaoAfastamentoByFuncionario(@PathVariable("funcionarioId") Long funcionarioId);

    @GetMapping("/integracao/governo-digital/tipo-requisicao/anotacao-ficha-funcional/{funcionarioId}")
    List<GovernoDigitalTipoRequisicaoDTO> findTiposRequisicaoAnotacaoFichaFuncionalByFuncionario(@PathVariable("funcionarioId") Long funcionarioId);

    @GetMapping("/integracao/governo-digital/cid")
    EloPage<GovernoDigitalCidDTO> findCids(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                           @SpringQueryMap Pageable pageable);

    /**
     * Returns plain strings rather than DTOs. The call sits under the tipo-requisicao path and is
     * keyed by employee.
     */
    @GetMapping("/integracao/governo-digital/tipo-requisicao/permission-toggles/{funcionarioId}")
    List<String> findPermissionToggles(@PathVariable("funcionarioId") Long funcionarioId);

    /**
     * Keyed by pessoaId rather than funcionarioId, with an optional search filter.
     */
    @GetMapping("/integracao/governo-digital/dependentes/{pessoaId}")
    List<GovernoDigitalDependenteDTO> findDependentesByPessoaId(@PathVariable("pessoaId") Long pessoaId,
                                                                @RequestParam(value = "search", required = false, defaultValue = "") String search);

    /**
     * Sends client_id as a request header. The review calls that list pending reviews, open a
     * review at a flow step, load its questionnaire or post answers carry this header. The
     * personal and completed listings, findAvaliacaoById, the complete-questionnaire reads, the
     * earlier-flow reads and the export do not.
     */
    @GetMapping("/integracao/governo-digital/findAvaliacoes/{funcionarioId}")
    List<GovernoDigitalAvaliacaoDTO> findAvaliacoes(@PathVariable("funcionarioId") Long funcionarioId,
                                                    @RequestHeader("client_id") String clientId);

    /**
     * Paged twin of the list version further down. Java tells the two findAvaliacoesPendentes
     * overloads apart by the trailing Pageable, and the server tells them apart by the /paginated
     * path segment.
     */
    @GetMapping("/integracao/governo-digital/find-avaliacoes-pendentes/paginated/{funcionarioId}")
    EloPage<GovernoDigitalAvaliacaoDTO> findAvaliacoesPendentes(@PathVariable("funcionarioId") Long funcionarioId,
                                                                @RequestHeader("client_id") String clientId,
                                                                @RequestParam(value = "filtroAvaliado", required = false, defaultValue = "") String filtroAvaliado,
                                                                Pageable pageable);

    /**
     * Paged form of findAvaliacoesPessoais. It needs no client_id header and no filter.
     */
    @GetMapping("/integracao/governo-digital/find-avaliacoes-pessoais/paginated/{funcionarioId}")
    EloPage<GovernoDigitalAvaliacaoDTO> findAvaliacoesPessoais(@PathVariable("funcionarioId") Long funcionarioId,
                                                               Pageable pageable);

    /**
     * Paged form of findAvaliacoesConcluidas, with the same optional filtroAvaliado as the pending
     * listing but without client_id.
     */
    @GetMapping("/integracao/governo-digital/find-avaliacoes-concluidas/paginated/{funcionarioId}")
    EloPage<GovernoDigitalAvaliacaoDTO> findAvaliacoesConcluidas(@PathVariable("funcionarioId") Long funcionarioId,
                                                                 @RequestParam(value = "filtroAvaliado", required = false, defaultValue = "") String filtroAvaliado,
                                                                 Pageable pageable);

    /**
     * List forms of the three review listings return every match in one reply, with no Pageable.
     */
    @GetMapping("/integracao/governo-digital/find-avaliacoes-pendentes/{funcionarioId}")
    List<GovernoDigitalAvaliacaoDTO> findAvaliacoesPendentes(@PathVariable("funcionarioId") Long funcionarioId,
                                                                @RequestHeader("client_id") String clientId,
                                                                @RequestParam(value = "filtroAvaliado", required = false, defaultValue = "") String filtroAvaliado);

    @GetMapping("/integracao/governo-digital/find-avaliacoes-pessoais/{funcionarioId}")
    List<GovernoDigitalAvaliacaoDTO> findAvaliacoesPessoais(@PathVariable("funcionarioId") Long funcionarioId);

    @GetMapping("/integracao/governo-digital/find-avaliacoes-concluidas/{funcionarioId}")
    List<GovernoDigitalAvaliacaoDTO> findAvaliacoesConcluidas(@PathVariable("funcionarioId") Long funcionarioId,
                                                              @RequestParam(value = "filtroAvaliado", required = false, defaultValue = "") String filtroAvaliado);

    /**
     * Takes a fluxoId as well as the review id and sends client_id. findAvaliacaoById below takes
     * only the review id and no header.
     */
    @GetMapping("/integracao/governo-digital/find-avaliacao-by-id-fluxoId/{avaliacaoFuncionarioId}/{fluxoId}")
    GovernoDigitalAvaliacaoDTO findAvaliacaoByIdEFluxoId(@PathVariable("avaliacaoFuncionarioId") Long avaliacaoFuncionarioId,
                                                         @PathVariable("fluxoId") Long fluxoId,
                                                         @RequestHeader("client_id") String clientId);

    @GetMapping("/integracao/governo-digital/find-avaliacao-by-id/{avaliacaoFuncionarioId}")
    GovernoDigitalAvaliacaoDTO findAvaliacaoById(@PathVariable("avaliacaoFuncionarioId") Long avaliacaoFuncionarioId);

    /**
     * Returns the questionnaire entries of one employee review as a list, and needs client_id.
     */
    @GetMapping("/integracao/governo-digital/findQuestionario/{avaliacaoFuncionarioId}")
    List<GovernoDigitalAvaliacaoQuestionarioDTO> findAvaliacaoQuestionario(@PathVariable("avaliacaoFuncionarioId") Long avaliacaoFuncionarioId,
                                                                           @RequestHeader("client_id") String clientId);

    /**
     * salvarQuestionario, tramitarFluxo and concordar all POST the same
     * GovernoDigitaQuestionarioRespondidoDTO body with client_id and return nothing. They differ
     * only in endpoint, so the DTO must be filled as each endpoint expects.
     */
    @PostMapping("/integracao/governo-digital/salvar-questionario")
    void salvarQuestionario(@RequestBody GovernoDigitaQuestionarioRespondidoDTO questionarioRespondido,
                            @RequestHeader("client_id") String clientId);

    /**
     * Exports a performance-review report for an entity as a raw Response that the caller must
     * close.
     */
    @GetMapping("/integracao/governo-digital/report/avaliacao-desempenho/{entidadeId}")
    @Headers("Content-Type: application/json")
    Response exportAvaliacao(@PathVariable("entidadeId") Long entidadeId,
                             @RequestParam("avaliacaoDesempenhoId") Long avaliacaoDesempenhoId);

    /**
     * definicao is optional. When it is null, the call is keyed only by the employee.
     */
    @GetMapping("/integracao/governo-digital/tipo-requisicao/{funcionarioId}")
    List<GovernoDigitalTipoRequisicaoDTO> findTiposRequisicaoByFuncionarioId(@PathVariable("funcionarioId") Long funcionarioId,
                                                                             @RequestParam(value = "definicao", required = false) String definicao);

    @PostMapping("/integracao/governo-digital/avaliacao-desempenho/tramitar-fluxo")
    void tramitarFluxo(@RequestBody GovernoDigitaQuestionarioRespondidoDTO questionarioRespondido,
                       @RequestHeader("client_id") String clientId);

    /**
     * This method and the next both return the complete review for a flow id. The second uses a
     * separate visualizacao endpoint.
     */
    @GetMapping("/integracao/governo-digital/findQuestionarioCompleto/{fluxoAvaliacaoId}")
    GovernoDigitalAvaliacaoCompletaDTO findAvaliacaoCompleta(@PathVariable("fluxoAvaliacaoId") Long fluxoAvaliacaoId);

    @GetMapping("/integracao/governo-digital/find-questionario-completo-visualizacao/{fluxoAvaliacaoId}")
    GovernoDigitalAvaliacaoCompletaDTO findAvaliacaoQuestionarioCompletoVisualizacao(@PathVariable("fluxoAvaliacaoId") Long fluxoAvaliacaoId);

    /**
     * Takes the current sequence as a second path value. findAllFluxosAnterioresByAvaliacaoId
     * below takes only the review id.
     */
    @GetMapping("/integracao/governo-digital/find-fluxos-anteriores-by-avaliacaoId/{avaliacaoFuncionarioId}/{sequenciaAtual}")
    List<GovernoDigitalAvaliacaoFuncionarioFluxoDTO> findFluxosAnterioresByAvaliacaoId(@PathVariable("avaliacaoFuncionarioId") Long avaliacaoFuncionarioId,
                                                                                       @PathVariable("sequenciaAtual") Long sequenciaAtual);

    @GetMapping("/integracao/governo-digital/find-all-fluxos-anteriores-by-avaliacaoId/{avaliacaoFuncionarioId}")
    List<GovernoDigitalAvaliacaoFuncionarioFluxoDTO> findAllFluxosAnterioresByAvaliacaoId(@PathVariable("avaliacaoFuncionarioId") Long avaliacaoFuncionarioId);

    @PostMapping("/integracao/governo-digital/avaliacao-desempenho/concordar")
    void concordar(@RequestBody GovernoDigitaQuestionarioRespondidoDTO questionarioRespondido,
                   @RequestHeader("client_id") String clientId);

    /**
     * Exports the income statement for one CPF and calendar year as a raw Response, which the
     * caller must read and close.
     */
    @GetMapping("/integracao/governo-digital/report/comprovante-rendimentos/{entidadeId}")
    @Headers("Content-Type: application/json")
    Response exportComprovanteRendimentos(@PathVariable("entidadeId") Long entidadeId,
                             @RequestParam("cpf") String cpf,
                             @RequestParam("anoCalendario") Long anoCalendario);
}
