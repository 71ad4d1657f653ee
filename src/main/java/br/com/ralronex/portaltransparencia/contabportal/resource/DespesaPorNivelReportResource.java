/*
 * Exports expense reports through the shared BaseExport component, in the format named by
 * exportType. The reports cover grouping by level, by funding source and by administrative sphere,
 * plus detailed and level-grouped programmatic listings. Each public handler fetches the full row
 * list from DespesaPorNivelService, wraps it in a single PageImpl and delegates to one of two
 * private builders: exportarPorNivel for DespesaPorNivelDTO rows and exportarDetalhada for
 * DespesaDetalhadaDTO rows. Both builders resolve the entity name and answer 404 when the entity
 * is absent. They then fill a ReportParam with the title, column headers, field names, widths, sum
 * columns and the servlet request and response before calling toExport. The class shares its base
 * path with DespesaPorNivelResource, so the routes of both are resolved together.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaDetalhadaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaPorNivelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.DescricaoNivelDespesa;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.DespesaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DespesaPorNivelService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping(value = "/despesapornivel")
@AllArgsConstructor
public class DespesaPorNivelReportResource {

    private final DespesaPorNivelService despesaPorNivelService;

    /**
     * Renders a filled ReportParam into the response; both builders finish with it.
     */
    private final BaseExport baseExport;

    /**
     * Used only to turn the entity id into the name printed on the report.
     */
    private final EntidadeContabilidadeRepository entidadeRepository;

    /**
     * nivelLei picks both the grouping done by the service and the title suffix; tipo goes
     * straight to the service.
     */
    @GetMapping(value = { "/report/{entidade}/{exercicio}/{nivelLei}/{tipo}/{exportType}" })
    public ModelAndView despesaPorNivelExport(HttpServletRequest request,
            HttpServletResponse response,
            @PathVariable Long entidade,
            @PathVariable Long exercicio,
            @PathVariable String nivelLei,
            @PathVariable String tipo,
            @PathVariable String exportType) throws Throwable {

        // A PageImpl built from a bare list holds every row in one page, so the export is not
        // split into pages.
        var page = new PageImpl<>(despesaPorNivelService.getDespesaPorNivel(entidade, exercicio, nivelLei, tipo));
        // The title embeds whatever DescricaoNivelDespesa.getByCodigo returns, rendered through
        // %s; a null result would print as the text null.
        return exportarPorNivel(request, response, entidade,
                String.format("Despesas por %s", DescricaoNivelDespesa.getByCodigo(nivelLei)), page, exportType);
    }

    @GetMapping(value = { "/fonte-recursos/report/{entidade}/{exercicio}/{exportType}" })
    public ModelAndView despesaPorFonteRecursoExport(HttpServletRequest request,
            HttpServletResponse response,
            @PathVariable Long entidade,
            @PathVariable Long exercicio,
            @PathVariable String exportType) throws Throwable {

        var page = new PageImpl<>(despesaPorNivelService.getDespesaPorFonteRecurso(entidade, exercicio));
        return exportarPorNivel(request, response, entidade, "Despesas por Fonte Recurso", page, exportType);
    }

    @GetMapping(value = { "/esfera-administrativa/report/{entidade}/{exercicio}/{exportType}" })
    public ModelAndView despesaPorEsferaAdministrativaExport(HttpServletRequest request,
            HttpServletResponse response,
            @PathVariable Long entidade,
            @PathVariable Long exercicio,
            @PathVariable String exportType) throws Throwable {

        var page = new PageImpl<>(despesaPorNivelService.getDespesaPorEsferaAdministrativa(entidade, exercicio));
        return exportarPorNivel(request, response, entidade, "Despesas por Esfera Administrativa", page, exportType);
    }

    /**
     * DespesaParams has no annotation, so Spring binds it from query parameters; entity and
     * exportType therefore come from the query string here rather than from the path.
     */
    @GetMapping(value = { "/report" })
    public ModelAndView despesaAgrupaNivelExport(HttpServletRequest request,
            HttpServletResponse response,
            DespesaParams param) throws Throwable {

        var page = new PageImpl<>(despesaPorNivelService.getDespesaAgrupaNivel(param));
        // Tab widths, one per column; exportarDetalhada defines eight columns, so this array must
        // keep eight entries.
        int[] fieldTab = new int[]{15, 100, 20, 20, 20, 20, 20, 20};
        return exportarDetalhada(request, response, param.getEntidade(), "Despesas por Nível", page, fieldTab, param.getExportType());
    }

    @GetMapping(value = { "/reportNivel" })
    public ModelAndView despesaDetalhadaExport(HttpServletRequest request,
                                              HttpServletResponse response,
                                              DespesaParams param) throws Throwable {

        var page = new PageImpl<>(despesaPorNivelService.getDespesaDetalhada(param));
        // Same eight columns as the grouped report, with the first two widened from 15 and 100 to
        // 30 and 200.
        int[] fieldTab = new int[]{30, 200, 20, 30, 30, 30, 30, 30};
        return exportarDetalhada(request, response, param.getEntidade(), "Despesa Detalhada", page, fieldTab, param.getExportType());
    }

    /**
     * Builds the seven-column report for DespesaPorNivelDTO rows. Headers, field names and both
     * width arrays are matched by position, so adding or removing a column means changing all four
     * together.
     */
    private ModelAndView exportarPorNivel(HttpServletRequest request, HttpServletResponse response, Long entidade,
            String reportTitle, Page<DespesaPorNivelDTO> page, String exportType)
            throws Throwable {

        // A null id skips the lookup; a null id and an unknown entity both end in the same 404.
        Entidade entidadeObj = entidade == null ? null : entidadeRepository.findOne(entidade);
        if (entidadeObj == null) {
            // sendError writes the error response, and returning null tells Spring the request is
            // already handled, so no view or export follows.
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<DespesaPorNivelDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle(reportTitle);
        reportParam.setClazzDTO(DespesaPorNivelDTO.class);

        reportParam.setHeaderFields("Código,Descrição,Valor Orçado,Valor Empenhado,Valor Liquidado,Valor Retido,Valor Pago");
        reportParam.setFields("codigo,descricao,valorOrcado,valorEmpenhado,valorLiquidado,valorRetido,valorPago");
        reportParam.setWidthsFieldsPerc(new float[] { 1f, 3f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f });
        reportParam.setWidthsFieldsTab(new int[] { 15, 200, 20, 20, 20, 20, 20 });

        reportParam.setPage(page);
        // Totals only the money columns; codigo and descricao are left out of the sum.
        reportParam.setSumFields("valorOrcado,valorEmpenhado,valorLiquidado,valorRetido,valorPago");
        reportParam.setFontSize(8);

        // The exporter is handed the servlet request and response together with the requested
        // export type.
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);

        return baseExport.toExport(reportParam);
    }

    /**
     * Same steps as exportarPorNivel, but for DespesaDetalhadaDTO rows with eight columns. The
     * caller supplies the tab widths, which need eight entries to line up with the headers.
     */
    private ModelAndView exportarDetalhada(HttpServletRequest request, HttpServletResponse response, Long entidade,
                                           String reportTitle, Page<DespesaDetalhadaDTO> page, int[] widthsFieldsTab, String exportType)
            throws Throwable {

        Entidade entidadeObj = entidade == null ? null : entidadeRepository.findOne(entidade);
        if (entidadeObj == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        ReportParam<DespesaDetalhadaDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(entidadeObj.getNome());
        reportParam.setReportTitle(reportTitle);
        reportParam.setClazzDTO(DespesaDetalhadaDTO.class);

        reportParam.setHeaderFields("Programática,Descrição,Dotação Inicial,Créditos Adicionais,Dotação Atualizada,Valor Empenhado,Valor Liquidado,Valor Pago");
        reportParam.setFields("labelProgramatica,descricao,valorPrevisto,valorCreditosAdicionais,valorAtualizado,valorEmpenhado,valorLiquidado,valorPago");
        reportParam.setWidthsFieldsPerc(new float[] { 2, 4, 2, 2, 2, 2, 2, 2 });
        reportParam.setWidthsFieldsTab(widthsFieldsTab);

        reportParam.setPage(page);
        // Totals every value column; only the programmatic label and the description are not
        // summed.
        reportParam.setSumFields("valorPrevisto,valorCreditosAdicionais,valorAtualizado,valorEmpenhado,valorLiquidado,valorPago");
        reportParam.setFontSize(8);

        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);

        return baseExport.toExport(reportParam);
    }
}
