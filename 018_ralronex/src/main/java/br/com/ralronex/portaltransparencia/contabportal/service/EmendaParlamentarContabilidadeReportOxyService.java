/*
 * Produces exports of the municipal, federal and state amendment listings through BaseExport. Each
 * export method first calls createReportParam for the title, column headers, field names, column
 * widths and entity name. It then adds the request, response, export type, initial pageable, a
 * page supplier and the fields to sum, and finally hands the populated ReportParam to
 * baseExport.toExport. The page supplier calls back into EmendaParlamentarContabilidadeService
 * with the same params for each page request, so the export reuses the listing filters exactly.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

@AllArgsConstructor
public class EmendaParlamentarContabilidadeReportOxyService implements EmendaParlamentarContabilidadeReportService {

    /**
     * Performs the export once it receives a fully populated ReportParam.
     */
    private final BaseExport baseExport;
    /**
     * Supplies the listing pages: getMunicipais, getFederais or getEstaduais, depending on the
     * export.
     */
    private final EmendaParlamentarContabilidadeService service;
    /**
     * Used only to look up the entity name set on the report.
     */
    private final EntidadeContabilidadeService entidadeService;

    @Override
    public ModelAndView exportEmendasMunicipais(final HttpServletRequest request,
                                                final HttpServletResponse response,
                                                @Valid final EmendaParlamentarContabilidadeListParams params,
                                                final String exportType,
                                                final Pageable pageable) throws Throwable {

        // The headers, field names, float widths and int widths line up position by position, six
        // of each here. For example, autores is the fifth column and has the largest weight in
        // both arrays, 3.0 and 90. Adding or removing a column means changing all four together.
        ReportParam<EmendaParlamentarPortalListDTO> reportParam = createReportParam(
                "Listagem das Emendas Municipais",
                "Número,Ano,Tipo de Transferência,Origem da Emenda,Vereadores,Valor Repassado",
                "numero,ano,tipoTransferencia,origem,autores,valorRepassado",
                new float[]{0.8f, 0.6f, 1.5f, 1.5f, 3.0f, 0.9f},
                new int[]{10, 6, 25, 25, 90, 18},
                params.entidade()
        );

        // All settings must be placed on reportParam before toExport, which receives it as a
        // whole; the pageable given by the caller is the starting page.
        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        // The lambda captures params, so every page the exporter asks for uses the same filter and
        // only pageRequest changes.
        reportParam.setPageSupplier(pageRequest -> service.getMunicipais(params, pageRequest));
        // Names one of the properties in fields. Municipal exports sum only valorRepassado, as
        // this layout has no valorPrevisto column.
        reportParam.setSumFields("valorRepassado");

        return baseExport.toExport(reportParam);
    }

    @Override
    public ModelAndView exportEmendasFederais(final HttpServletRequest request,
                                              final HttpServletResponse response,
                                              @Valid final EmendaParlamentarContabilidadeListParams params,
                                              final String exportType,
                                              final Pageable pageable) throws Throwable {

        // Federal and state exports share this eight-column layout, which adds
        // localidadeBeneficiada and valorPrevisto. Its float widths add up to 7.5, against 8.3 for
        // the municipal layout.
        ReportParam<EmendaParlamentarPortalListDTO> reportParam = createReportParam(
                "Listagem das Emendas Federais",
                "Número,Ano,Tipo de Transferência,Origem da Emenda,Parlamentar,Localidade Beneficiada,Valor Previsto,Valor Repassado",
                "numero,ano,tipoTransferencia,origem,autores,localidadeBeneficiada,valorPrevisto,valorRepassado",
                new float[]{0.6f, 0.4f, 1.0f, 0.9f, 2.0f, 1.0f, 0.8f, 0.8f},
                new int[]{10, 6, 25, 25, 60, 30, 18, 18},
                params.entidade()
        );

        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        reportParam.setPageSupplier(pageRequest -> service.getFederais(params, pageRequest));
        // Comma-separated like fields, so both value columns are summed.
        reportParam.setSumFields("valorPrevisto,valorRepassado");

        return baseExport.toExport(reportParam);
    }

    @Override
    public ModelAndView exportEmendasEstaduais(final HttpServletRequest request,
                                               final HttpServletResponse response,
                                               @Valid final EmendaParlamentarContabilidadeListParams params,
                                               final String exportType,
                                               final Pageable pageable) throws Throwable {

        ReportParam<EmendaParlamentarPortalListDTO> reportParam = createReportParam(
                "Listagem das Emendas Estaduais",
                "Número,Ano,Tipo de Transferência,Origem da Emenda,Parlamentar,Localidade Beneficiada,Valor Previsto,Valor Repassado",
                "numero,ano,tipoTransferencia,origem,autores,localidadeBeneficiada,valorPrevisto,valorRepassado",
                new float[]{0.6f, 0.4f, 1.0f, 0.9f, 2.0f, 1.0f, 0.8f, 0.8f},
                new int[]{10, 6, 25, 25, 60, 30, 18, 18},
                params.entidade()
        );

        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        reportParam.setPageSupplier(pageRequest -> service.getEstaduais(params, pageRequest));
        reportParam.setSumFields("valorPrevisto,valorRepassado");

        return baseExport.toExport(reportParam);
    }

    /**
     * Gathers the layout settings common to all three exports and fixes the DTO class and an
     * 8-point font. Each call also triggers one entity-name lookup.
     */
    private ReportParam<EmendaParlamentarPortalListDTO> createReportParam(final String title,
                                                                          final String headerFields,
                                                                          final String fields,
                                                                          final float[] fieldsPerc,
                                                                          final int[] fieldsTab,
                                                                          final Long idEntidade) {

        ReportParam<EmendaParlamentarPortalListDTO> reportParam = new ReportParam<>();
        reportParam.setReportTitle(title);
        reportParam.setClazzDTO(EmendaParlamentarPortalListDTO.class);
        reportParam.setHeaderFields(headerFields);
        reportParam.setFields(fields);
        reportParam.setWidthsFieldsPerc(fieldsPerc);
        reportParam.setWidthsFieldsTab(fieldsTab);
        reportParam.setFontSize(8f);
        reportParam.setNomeEntidade(getNomeEntidade(idEntidade));

        return reportParam;
    }

    /**
     * Takes the name from entidadeService.findOne for the id given in params. The returned object
     * is used without a check, so idEntidade must identify an existing entity.
     */
    private String getNomeEntidade(final Long idEntidade) {
        return entidadeService.findOne(idEntidade).getNome();
    }
}
