/*
 * Serves agreement (convênio) data over HTTP GET: a paged search and its report export, a single
 * agreement found by key fields, its files, amendments, transfers, counterpart and payments, and
 * downloads of attached files. Most endpoints hand the bound FindConvenioParams straight to
 * ConvenioService and wrap the result in a 200 response. The report endpoint resolves the entity
 * in two steps and answers 404 when either step returns nothing. Single lookups and downloads
 * throw RestException.notFound when nothing is found.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.utils.web.ResponseUtils;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AditivoConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindConvenioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ConvenioService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/convenios")
public class ConvenioResource {

    /**
     * All four collaborators are set once by the only constructor.
     */
    private final ConvenioService convenioService;

    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;

    private final EntidadeContabilidadeService entidadeService;

    public ConvenioResource(ConvenioService convenioService, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository,
                            EntidadeContabilidadeService entidadeService) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.convenioService = convenioService;
        this.entidadeService = entidadeService;
    }

    @GetMapping
    public ResponseEntity<Page<ConvenioDTO>> findConvenios(@RequestHeader(value = "entidade") Long entidade,
                                                           FindConvenioParams params, Pageable pageable) {
        // The required entidade header overwrites any entidade bound from the query string.
        params.setEntidade(entidade);
        return ResponseEntity.ok(convenioService.findConvenios(params, pageable));
    }

    @GetMapping("/report")
    public ModelAndView findConveniosExport(HttpServletRequest request,
                                            HttpServletResponse response,
                                            FindConvenioParams params, Pageable pageable) throws Throwable {

        // The selected entity is resolved through entidadeService and then reloaded by its id from
        // the repository; a null from either step, or no entidade in params, ends in 404. For this
        // report the entity comes from query parameters, not a header.
        Entidade entidadeSelecionada = params.getEntidade() == null ? null
            : entidadeService.getEntidadeSelecionada(params.getEntidade());
        Entidade entidadeObj = entidadeSelecionada == null ? null
            : entidadeRepository.findOne(entidadeSelecionada.getId());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<ConvenioDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Convênios");
        reportParam.setClazzDTO(ConvenioDTO.class);
        // Eleven header labels match, in order, the eleven field names and the eleven entries of
        // each width array below.
        reportParam.setHeaderFields("Entidade,Convênio,Destinatário/Repassador,Valor,CNPJ/CPF,Parcelas,Situação," +
            "Objeto,Início,Término,Fonte");
        reportParam.setFields("entidade,nrConvenio,nome,valorConvenio,cnpj,qtParcelas,situacao,dsObjeto," +
            "dataInicioVigencia,dataFimVigencia,descricaoFonte");
        // The weights add up to 10.5; nome gets 2 and dsObjeto gets 1.9, the two widest.
        float[] fieldsPerc = {0.5f, 0.5f, 2f, 0.7f, 0.7f, 0.5f, 1f, 1.9f, 0.7f, 0.7f, 1.3f};
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        // dsObjeto gets 500 here, far more than any other column, so long object text has room.
        int[] fieldTab = {15, 15, 100, 15, 15, 15, 15, 500, 20, 20, 100};
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPageSupplier(pageRequest -> convenioService.findConvenios(params, pageRequest));
        reportParam.setInitialPageable(pageable);
        // The font size is 6 points for this eleven-column layout.
        reportParam.setFontSize(6f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

    /**
     * The params condition means this handler matches only when all four query parameters are
     * present; requests without them fall to findConvenios on the same path.
     */
    @GetMapping(params = {"entidade", "id", "nrConvenio", "nrAnoConvenio"})
    public ResponseEntity<ConvenioDTO> findConvenio(FindConvenioParams params) {
        return convenioService.findConvenio(params)
            .map(ResponseEntity::ok)
            .orElseThrow(() -> RestException.notFound("Não foi possível encontrar o convênio."));
    }

    /**
     * Same lookup as findConvenio, but the route requires no id, only the agreement number, year
     * and entity.
     */
    @GetMapping(value = "/link",
        params = {"entidade", "nrConvenio", "nrAnoConvenio"})
    public ResponseEntity<ConvenioDTO> findConvenioWhitoutId(FindConvenioParams params) {
        return convenioService.findConvenio(params)
            .map(ResponseEntity::ok)
            .orElseThrow(() -> RestException.notFound("Não foi possível encontrar o convênio."));
    }

    @GetMapping(value = "/arquivos",
        params = {"entidade", "id"})
    public ResponseEntity<List<ArquivoPessoalDTO>> findArquivos(FindConvenioParams params) {
        // Returns the service's list as is, after requiring entidade and id in the query.
        return ResponseEntity.ok(convenioService.findArquivos(params));
    }

    @GetMapping(value = "/convenio-anexo/download/{id}")
    public void downloadConvenioAnexo(@PathVariable("id") Long id, HttpServletResponse response) throws IOException {
        // A null DTO and a DTO without file content both end in notFound; otherwise the stored
        // bytes are written with the stored file name.
        ArquivoDTO arquivoDTO = convenioService.findArquivoDownload(id);
        if (Objects.nonNull(arquivoDTO) && Objects.nonNull(arquivoDTO.getArquivoFisico())) {
            ResponseUtils.writePdfToResponse(response, arquivoDTO.getArquivoFisico(), arquivoDTO.getNomeArquivo());
        } else {
            throw RestException.notFound("Arquivo não encontrado!");
        }
    }

    @GetMapping(value = "/aditivos",
        params = {"entidade", "id"})
    public ResponseEntity<List<AditivoConvenioDTO>> findAditivos(FindConvenioParams params) {
        return ResponseEntity.ok(convenioService.findAditivos(params));
    }

    @GetMapping(value = "/repasses",
        params = {"entidade", "id"})
    public ResponseEntity<List<RepasseConvenioDTO>> findRepassesConvenio(FindConvenioParams params) {
        return ResponseEntity.ok(convenioService.findRepassesConvenio(params));
    }

    /**
     * Besides entidade and id, this route also requires idContaCorrente.
     */
    @GetMapping(
        value = "/contrapartida",
        params = {"entidade", "id", "idContaCorrente"})
    public ResponseEntity<List<RepasseConvenioDTO>> findContraPartida(FindConvenioParams params) {
        return ResponseEntity.ok(convenioService.findContraPartida(params));
    }

    @GetMapping(value = "/pagamentos",
        params = {"entidade", "idContaCorrente", "local"})
    public ResponseEntity<List<RepasseConvenioDTO>> findPagamentosConvenio(FindConvenioParams params) {
        // An empty idContaCorrente answers with an empty list and never calls the service.
        if (params.getIdContaCorrente().isEmpty()) {
            return ResponseEntity.ok(Collections.emptyList());
        }
        return ResponseEntity.ok(convenioService.findPagamentosConvenio(params));
    }

}
