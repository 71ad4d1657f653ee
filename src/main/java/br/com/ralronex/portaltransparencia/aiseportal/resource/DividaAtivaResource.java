/*
 * Endpoints under /api/dividas-ativas for debts registered as active debt: a paged listing,
 * per-contributor lists, a total, and a report export. The JSON handlers pass query-bound
 * FindDividaAtivaParams directly to DividaAtivaService. The export first resolves the accounting
 * entity, then picks a two- or three-column layout depending on showValor. It loads the full
 * result once and hands the exporter a supplier that returns that list.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaContribuinteDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.DividaAtivaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindDividaAtivaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.DividaAtivaService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * OpenAPI metadata groups these operations under the dividas-ativas-resource tag.
 */
@RestController
@RequestMapping("/api/dividas-ativas")
@Tag(name = "dividas-ativas-resource", description = "Débitos inscritos em dívida ativa.")
public class DividaAtivaResource {

    private final DividaAtivaService service;
    private final BaseExport baseExport;
    private final EntidadeContabilidadeRepository entidadeRepository;

    public DividaAtivaResource(DividaAtivaService service, BaseExport baseExport, EntidadeContabilidadeRepository entidadeRepository) {
        this.baseExport = baseExport;
        this.entidadeRepository = entidadeRepository;
        this.service = service;
    }

    @GetMapping
    public ResponseEntity<Page<DividaAtivaDTO>> findDividasAtivas(FindDividaAtivaParams params, Pageable pageable) {
        return ResponseEntity.ok(service.findDividasAtivas(params, pageable));
    }

    @GetMapping("/report")
    public ModelAndView findDividasAtivasExport(HttpServletRequest request, HttpServletResponse response, FindDividaAtivaParams params, Pageable pageable) throws Throwable {
        // A missing entidadeContabil short-circuits to null without calling findOne, so the report
        // takes the same 404 path as an unknown id.
        Entidade entidadeObj = params.getEntidadeContabil() == null ? null : entidadeRepository.findOne(params.getEntidadeContabil());
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        ReportParam<DividaAtivaDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle("Divida Ativa");
        reportParam.setClazzDTO(DividaAtivaDTO.class);

        // Boolean.TRUE.equals is null-safe. A null or false showValor gives the name and CPF/CNPJ
        // layout without the amount column.
        if (Boolean.TRUE.equals(params.getShowValor())) {
            reportParam.setHeaderFields("Nome,CPF/CNPJ,Valor");
            reportParam.setFields("nome,cnpjCpf,valor");
            float[] fieldsPerc = { 5.0f, 3.0f, 2.0f };
            reportParam.setWidthsFieldsPerc(fieldsPerc);
            int[] fieldTab = { 100, 20, 20 };
            reportParam.setWidthsFieldsTab(fieldTab);
        } else {
            reportParam.setHeaderFields("Nome,CPF/CNPJ");
            reportParam.setFields("nome,cnpjCpf");
            float[] fieldsPerc = { 6.0f, 4.0f };
            reportParam.setWidthsFieldsPerc(fieldsPerc);
            int[] fieldTab = { 100, 20 };
            reportParam.setWidthsFieldsTab(fieldTab);
        }

        // Fetches every matching row unpaged, before the exporter runs.
        List<DividaAtivaDTO> dividas = service.findDividasAtivasConteudo(params, Pageable.unpaged());
        // The supplier ignores the page request it receives and always returns a single page
        // holding the whole list loaded above.
        reportParam.setPageSupplier(pageRequest -> new PageImpl<>(dividas));
        reportParam.setInitialPageable(pageable);
        reportParam.setFontSize(8f);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        // The export type comes from the bound params rather than from a separate request
        // parameter.
        reportParam.setReportType(params.getExportType());

        return baseExport.toExport(reportParam);
    }

    @GetMapping("/contribuinte")
    public ResponseEntity<List<DividaAtivaContribuinteDTO>> findDividasAtivasContribuinte(FindDividaAtivaParams params) {
        return ResponseEntity.ok(service.findDividasAtivasContribuinte(params));
    }


    /**
     * Aggregate for the same filters, returned as one DividaAtivaContribuinteDTO rather than a
     * list.
     */
    @GetMapping("/total")
    public ResponseEntity<DividaAtivaContribuinteDTO> findValorTotalDividasAtivas(FindDividaAtivaParams params) {
        return ResponseEntity.ok(service.findValorTotalDividasAtivas(params));
    }
}
