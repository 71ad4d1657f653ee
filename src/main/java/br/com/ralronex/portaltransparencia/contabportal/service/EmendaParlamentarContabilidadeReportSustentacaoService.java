/*
 * Builds the same three amendment exports as the text-aware exporter, but each scope has one fixed
 * column set whatever the format. Each public method passes a title, header labels, property names
 * and two width arrays to createReportParam. It then adds the request, response, starting page,
 * format, a page-fetching function bound to the caller's filter and the summed columns, and calls
 * BaseExport.toExport.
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
public class EmendaParlamentarContabilidadeReportSustentacaoService implements EmendaParlamentarContabilidadeReportService {

    private final BaseExport baseExport;
    private final EmendaParlamentarContabilidadeService service;
    private final EntidadeContabilidadeService entidadeService;

    @Override
    public ModelAndView exportEmendasMunicipais(final HttpServletRequest request,
                                                final HttpServletResponse response,
                                                @Valid final EmendaParlamentarContabilidadeListParams params,
                                                final String exportType,
                                                final Pageable pageable) throws Throwable {
        // Municipal exports have six columns, label the autores property as Vereadores, and have
        // no Valor Previsto column. Each width array has one entry per property, in the same
        // order.
        ReportParam<EmendaParlamentarPortalListDTO> reportParam = createReportParam(
                "Listagem das Emendas Municipais",
                "Número,Ano,Tipo de Transferência,Origem da Emenda,Vereadores,Valor Repassado",
                "numero,ano,tipoTransferencia,origem,autores,valorRepassado",
                new float[]{0.8f, 0.6f, 1.5f, 1.5f, 3.0f, 0.9f},
                new int[]{10, 6, 25, 25, 90, 18},
                params.entidade()
        );
        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        reportParam.setPageSupplier(pageRequest -> service.getMunicipais(params, pageRequest));
        // Only valorRepassado is totaled, matching the one money column in this report's field
        // list.
        reportParam.setSumFields("valorRepassado");
        return baseExport.toExport(reportParam);
    }

    @Override
    public ModelAndView exportEmendasFederais(final HttpServletRequest request,
                                              final HttpServletResponse response,
                                              @Valid final EmendaParlamentarContabilidadeListParams params,
                                              final String exportType,
                                              final Pageable pageable) throws Throwable {
        // Federal and state exports have eight columns: they add Localidade Beneficiada and Valor
        // Previsto and label autores as Parlamentar. The percentage widths add up to
        // 0.6+0.4+1.0+0.9+2.0+1.0+0.8+0.8 = 7.5.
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
        // Both money columns are present here, so both are totaled.
        reportParam.setSumFields("valorPrevisto,valorRepassado");
        return baseExport.toExport(reportParam);
    }

    @Override
    public ModelAndView exportEmendasEstaduais(final HttpServletRequest request,
                                               final HttpServletResponse response,
                                               @Valid final EmendaParlamentarContabilidadeListParams params,
                                               final String exportType,
                                               final Pageable pageable) throws Throwable {
        // Same columns and widths as the federal export; only the title and the service query
        // differ.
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
     * Copies the given labels, properties and widths into a new ReportParam without checking that
     * their counts agree, so callers keep the four lists the same length. The font is fixed at 8,
     * and the entity name is resolved here.
     */
    private ReportParam<EmendaParlamentarPortalListDTO> createReportParam(
            final String title,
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
        reportParam.setFontSize(8.0f);
        reportParam.setNomeEntidade(getNomeEntidade(idEntidade));
        return reportParam;
    }

    /**
     * Resolves the entity name with one findOne call on the entity service for each export.
     */
    private String getNomeEntidade(final Long idEntidade) {
        return entidadeService.findOne(idEntidade).getNome();
    }
}
