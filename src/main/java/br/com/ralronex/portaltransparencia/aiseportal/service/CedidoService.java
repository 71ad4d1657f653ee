/*
 * Declares the paged query for ceded servants (cedidos) and a default exportReport that builds a
 * fixed eight-column report over those rows. The title depends on the movement type and the
 * finalized flag in the params, via getDescricaoTipo. The page supplier calls findCedidos again
 * with the same params for each Pageable it receives. Implementations provide only the query, the
 * entity-name lookup and the BaseExport.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

public interface CedidoService {

    public Page<CedidoDTO> findCedidos(FindCedidoParams params, Pageable pageable);

    String findNomeEntidadeById(Long id);

    BaseExport getBaseExport();

    default ModelAndView exportReport(HttpServletRequest request, HttpServletResponse response,
                                      @Valid FindCedidoParams params, Pageable pageable) throws Throwable {

        ReportParam<CedidoDTO> reportParam = new ReportParam<>();
        reportParam.setNomeEntidade(findNomeEntidadeById(params.getEntidade()));
        reportParam.setReportTitle(String.format("Servidores %s", getDescricaoTipo(params.getTipoMovimentacao(), params.getCedenteFinalizado())));
        reportParam.setClazzDTO(CedidoDTO.class);
        // The eight headers, eight field names, eight percentages and eight tab widths line up by
        // position, so adding or removing a column means editing all four together.
        reportParam.setHeaderFields("Matricula,Nome,Entidade,Número do Ato,Ano do Ato,Tipo do Ato, Início Vigência, Fim Vigência");
        reportParam.setFields("matricula,nome,localCedido,numeroAto,anoAto,tipoAto,dataInicio,dataFim");

        float[] fieldsPerc = new float[]{2F, 4F, 4F, 2F, 2F, 4F, 2F, 2F};
        reportParam.setWidthsFieldsPerc(fieldsPerc);

        int[] fieldTab = new int[]{20, 100, 100, 20, 20, 50, 20, 20};
        reportParam.setWidthsFieldsTab(fieldTab);
        reportParam.setPageSupplier((pageRequest) -> {
            return findCedidos(params, pageRequest);
        });
        reportParam.setInitialPageable(pageable);

        // Propriedades Opcionais
        reportParam.setFontSize((float) 8.0);

        // Dados para gerar o arquivo
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(params.getExportType());

        return getBaseExport().toExport(reportParam);
    }

    /**
     * A private interface method, so implementations cannot override it. For example, type 90 with
     * finalizados false yields "Cedidos DE" and the title "Servidores Cedidos DE", and 90 with
     * true yields "Cedidos DE (Finalizados)". Any other type, null included, yields "Cedidos".
     */
    private String getDescricaoTipo(Long tipoMovimentacao, Boolean finalizados) {

        Long cedidosDE = 90L;
        // The && short-circuits, so finalizados is unboxed only when the type is 90 or 23. A null
        // flag with either of those types throws NullPointerException.
        if (cedidosDE.equals(tipoMovimentacao) && !finalizados) {
            return "Cedidos DE";
        }

        Long cedidosPARA = 23L;
        if (cedidosPARA.equals(tipoMovimentacao) && !finalizados) {
            return "Cedidos PARA";
        }

        if (cedidosDE.equals(tipoMovimentacao)) {
            return "Cedidos DE (Finalizados)";
        }

        if (cedidosPARA.equals(tipoMovimentacao)) {
            return "Cedidos PARA (Finalizados)";
        }

        return "Cedidos";
    }

}
