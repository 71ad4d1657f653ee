/*
 * Serves GET endpoints under /api/licitacoes for bidding processes, their media, participants and
 * recent updates. Most handlers bind query parameters onto FindLicitacaoParams, sometimes
 * overwriting entity and year from request headers, and delegate to LicitacaoService; the
 * single-participant lookup goes to LicitacaoParticipanteService. Two export endpoints describe
 * columns and a page-fetching lambda in a ReportParam and let BaseExport render the file, with
 * EntidadeComprasService supplying the entity name. A /{method} handler maps a path segment to a
 * LicitacaoService finder by reflection, so a public find method taking FindLicitacaoParams
 * becomes reachable through it.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoSeiDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.MidiaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.LicitacoesParticipanteParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoParticipanteService;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.EntidadeComprasService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.SneakyThrows;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@Tag(name = "licitacoes-resource", description = "Acompanhamento de processos licitatórios.")
@RestController
@RequestMapping("/api/licitacoes")
public class LicitacaoResource {

    private final LicitacaoService licitacaoService;
    private final LicitacaoParticipanteService licitacaoParticipanteService;
    private final EntidadeComprasService entidadeComprasService;
    private final BaseExport baseExport;

    @Autowired
    public LicitacaoResource(LicitacaoService licitacaoService, LicitacaoParticipanteService licitacaoParticipanteService, EntidadeComprasService entidadeComprasService, BaseExport baseExport) {
        this.licitacaoService = licitacaoService;
        this.licitacaoParticipanteService = licitacaoParticipanteService;
        this.entidadeComprasService = entidadeComprasService;
        this.baseExport = baseExport;
    }

    @GetMapping
    public ResponseEntity<Page<LicitacaoDTO>> findListLicitacoes(@RequestParam(value = "entidade",required = false) Long entidade,
                                                                 @RequestParam(value = "exercicio",required = false) Long exercicio,
                                                                 @Valid FindLicitacaoParams findLicitacaoParams, Pageable pageable) {
        // Follows the same pattern as the contract list: the optional query parameters are written
        // over the bound filter and become null when absent.
        findLicitacaoParams.setEntidade(entidade);
        findLicitacaoParams.setExercicio(exercicio);
        return ResponseEntity.ok(licitacaoService.findLicitacoes(findLicitacaoParams, pageable));
    }

    @GetMapping("/report")
    public ModelAndView exportListLicitacoes(HttpServletRequest request, HttpServletResponse response, @Valid FindLicitacaoParams findLicitacaoParams, Pageable pageable) throws Throwable {
        ReportParam<LicitacaoDTO> reportParam = new ReportParam<>();
        // The entity name in the export header is optional, so a null result from findOne simply
        // leaves it unset.
        if (Objects.nonNull(findLicitacaoParams.getEntidade())) {
            EntidadeComprasDTO entidadeCompras = entidadeComprasService.findOne(findLicitacaoParams.getEntidade());
            if(Objects.nonNull(entidadeCompras)) {
                reportParam.setNomeEntidade(entidadeCompras.getNome());
            }
        }
        // The header, field and width lists each hold 10 entries in matching order. For instance,
        // the "Situação" column is read from tipoCancelamento and "Valor Homologado" from
        // totalVencido, so changing a column means editing all four lists in step.
        reportParam.setReportTitle("Listagem das Licitações");
        reportParam.setClazzDTO(LicitacaoDTO.class);
        reportParam.setHeaderFields("Abertura,Modalidade,Número,Natureza,Processo Adm,Valor Maximo, Situação,Objeto,Recurso,Valor Homologado");
        reportParam.setFields("dataAbertura,descricao,displayLicitacao,natureza,displayProcessoAdm,valorMaximo,tipoCancelamento,objeto,hasRecurso,totalVencido");
        float[] fieldsPerc = {0.8f, 1.0f, 1.0f, 2.1f, 0.8f, 0.8f, 1.0f, 1.7f, 0.8f, 0.8f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {15, 100, 10, 30, 30, 20, 50, 490, 10, 20};
        reportParam.setWidthsFieldsTab(fieldTab);

        // Rows are fetched page by page through the service with the same filter, starting from
        // the request's pageable. The filter's exportType chooses the output format.
        reportParam.setPageSupplier(pageRequest -> licitacaoService.findLicitacoes(findLicitacaoParams, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(findLicitacaoParams.getExportType());
        return baseExport.toExport(reportParam);
    }

    /**
     * Literal paths such as /detalhes and /midias are more specific than the /{method} pattern
     * below. Spring therefore routes them here, even though both mappings carry the same params
     * condition.
     */
    @GetMapping(value = "/detalhes", params = {"entidade", "exercicio", "tipoLicitacao", "licitacao"})
    public ResponseEntity<LicitacaoDTO> findDetalheLicitacao(FindLicitacaoParams params) {
        return ResponseEntity.ok(licitacaoService.findLicitacao(params));
    }

    @GetMapping(value = "/midias", params = {"entidade", "exercicio", "tipoLicitacao", "licitacao"})
    public ResponseEntity<List<MidiaLicitacaoDTO>> findMidia(FindLicitacaoParams params) {
        List<MidiaLicitacaoDTO> listMidia = licitacaoService.findMidia(params);
        return ResponseEntity.ok(listMidia);
    }

    // Resolve o método "find<Method>" do serviço pelo nome informado no path
    @SneakyThrows
    @GetMapping(value = "/{method}", params = {"entidade", "exercicio", "tipoLicitacao", "licitacao"})
    public ResponseEntity<?> findByTipoDetalhe(@PathVariable("method") String method, FindLicitacaoParams params) {
        // For example, a path segment "itens" is capitalized to "Itens" and looked up as
        // "findItens". The lookup needs a public method taking exactly one FindLicitacaoParams and
        // returns null otherwise.
        Method methodReference = MethodUtils.getAccessibleMethod(LicitacaoService.class, String.format("find%s", StringUtils.capitalize(method)), FindLicitacaoParams.class);
        // An unknown segment yields 404 instead of an exception.
        if (methodReference == null) {
            return ResponseEntity.notFound().build();
        }
        // Checked reflection exceptions are rethrown unchecked through @SneakyThrows. A void
        // service method would give a null body with status 200.
        return ResponseEntity.ok(methodReference.invoke(licitacaoService, params));
    }

    @GetMapping("/participantes")
    public ResponseEntity<List<LicitacaoParticipanteDTO>> findLicitacoesParticipantes(@RequestHeader("entidade") Long entidade,
                                                                                      @RequestHeader("exercicio") Long exercicio,
                                                                                      @Valid FindLicitacaoParams params){
        // @Valid validation runs during binding, before these header values are copied in.
        // Constraints on entidade or exercicio therefore see the query values, not the headers.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(licitacaoService.findAllByLicitacao(params));
    }

    @GetMapping("/participantes-search")
    public ResponseEntity<Page<LicitacaoParticipanteDTO>> findAllParticipantes(FindLicitacaoParticipanteParamsDTO params,
                                                                               Pageable pageable){
        // No headers are read here, so any entity or year filtering depends solely on the bound
        // query parameters.
        return ResponseEntity.ok(licitacaoService.findAllParticipantes(params, pageable));
    }

    /**
     * The return type is written fully qualified because the simple name LicitacaoParticipanteDTO
     * already refers to the imported client class. This endpoint returns the portal's domain DTO
     * from LicitacaoParticipanteService.
     */
    @GetMapping("/participante")
    public ResponseEntity<br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoParticipanteDTO> findLicitacoesParticipante(@RequestHeader("entidade") Long entidade,
                                                                                                   @RequestHeader("exercicio") Long exercicio,
                                                                                     @Valid LicitacoesParticipanteParams params){
        // As above, validation happens before the required headers overwrite entity and year on
        // the bound params.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(licitacaoParticipanteService.findParticipante(params));
    }

    @GetMapping("/participante-licitacoes/{participante}")
    public ResponseEntity<LicitacaoParticipanteDTO> findLicitacoesByPaciente(@RequestHeader("entidade") Long entidade,
                                                                             @RequestHeader("exercicio") Long exercicio,
                                                                             @PathVariable("participante") Long participante){
        // The entity and year headers are passed as separate arguments, together with the
        // participant id taken from the path.
        return ResponseEntity.ok(licitacaoService.findAllLicitacoesByParticipante(participante, entidade, exercicio));
    }

    @GetMapping("/ultimas-atualizacoes")
    public ResponseEntity<List<UltimaAtualizacaoDTO>> ultimasAtualizacoes(@RequestHeader("entidade") Long entidade,
                                                                          @RequestHeader("exercicio") Long exercicio,
                                                                          FindExercicioParams params){
        // The required headers override any entity and year bound from the query before the
        // service is asked for recent updates.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(licitacaoService.findUltimasAtualizacoes(params));
    }

    @GetMapping("/participantes/report/{exportType}")
    public ModelAndView exportListParticipantes(HttpServletRequest request,
                                                HttpServletResponse response,
                                                FindLicitacaoParticipanteParamsDTO params,
                                                @PathVariable("exportType") String exportType, Pageable pageable) throws Throwable {
        // Unlike the other export, the format comes from the path variable and no entity name is
        // looked up. The three header, field and width entries line up by position.
        ReportParam<LicitacaoParticipanteDTO> reportParam = new ReportParam<>();
        reportParam.setReportTitle("Listagem das Participantes");
        reportParam.setClazzDTO(LicitacaoParticipanteDTO.class);
        reportParam.setHeaderFields("Razão Social,Nome Fantasia,CNPJ/CPF");
        reportParam.setFields("razaoSocial,nomeFantasia,cnpj");
        float[] fieldsPerc = {1.0f, 1.0f, 0.6f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        int[] fieldTab = {100, 100, 10};
        reportParam.setWidthsFieldsTab(fieldTab);

        // Pages come from the same paged participant search that /participantes-search uses, so
        // the export and the on-screen list return the same rows for the same query.
        reportParam.setPageSupplier(pageRequest -> licitacaoService.findAllParticipantes(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        return baseExport.toExport(reportParam);
    }

    @GetMapping("/sei")
    public ResponseEntity<List<LicitacaoSeiDTO>> findSei(@Valid FindLicitacaoParams params) {
        // The filter's constraints are checked by @Valid before the service is called.
        return ResponseEntity.ok(licitacaoService.findSei(params));
    }
}
