/*
 * Builds paged list exports of municipal, federal and state parliamentary amendments, choosing the
 * column set by export format. Each public method fills a ReportParam through createReportParam,
 * which adds four extra columns for the XLS, TXT and CSV types. It then attaches the request,
 * response, starting page and format, plus a page-fetching function bound to the caller's filter,
 * and hands everything to BaseExport.toExport. The entity name shown in the report comes from one
 * findOne lookup per export.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;
import br.com.ralronex.reportexport.exporter.TypeReport;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

/**
 * Lombok generates a constructor that takes the three final fields in declaration order.
 */
@AllArgsConstructor
public class EmendaParlamentarContabilidadeReportOxyService implements EmendaParlamentarContabilidadeReportService {

    /**
     * Formats in this set get the extra Convênio, Contrato, Plano de Trabalho and
     * Objeto/Finalidade columns; any other parsed type gets only the eight base columns.
     */
    private static final Set<TypeReport> FORMATOS_TEXTO = Set.of(TypeReport.XLS, TypeReport.TXT, TypeReport.CSV);

    /**
     * Header labels pair by position with the property names in FIELDS_BASE. Adding or moving one
     * means changing both strings and every width array in the same way.
     */
    private static final String HEADER_FIELDS_BASE =
            "Número,Ano,Tipo,Forma de Repasse,Valor Previsto,Valor Repassado,Autoria,Função";
    private static final String FIELDS_BASE =
            "numero,ano,origem,tipoTransferencia,valorPrevisto,valorRepassado,autoresExportacao,funcaoOrcamentaria";

    /**
     * Starts with a comma so it can be appended directly to HEADER_FIELDS_BASE; FIELDS_TEXTO_EXTRA
     * follows the same rule for FIELDS_BASE.
     */
    private static final String HEADER_FIELDS_TEXTO_EXTRA =
            ",Convênio,Contrato,Plano de Trabalho,Objeto/Finalidade";
    private static final String FIELDS_TEXTO_EXTRA =
            ",convenio,contrato,planoTrabalho,objetoFinalidade";

    /**
     * The generated constructor supplies these. service fetches the rows and entidadeService
     * resolves the entity name.
     */
    private final BaseExport baseExport;
    private final EmendaParlamentarContabilidadeService service;
    private final EntidadeContabilidadeService entidadeService;

    @Override
    public ModelAndView exportEmendasMunicipais(final HttpServletRequest request,
                                                final HttpServletResponse response,
                                                @Valid final EmendaParlamentarContabilidadeListParams params,
                                                final String exportType,
                                                final Pageable pageable) throws Throwable {
        // Municipal widths are wider than the federal and state ones, for example Autoria at 3.0
        // against 2.0. Each base array has eight entries and each text-only array has four, one
        // per column in FIELDS_BASE and FIELDS_TEXTO_EXTRA.
        ReportParam<EmendaParlamentarPortalListDTO> reportParam = createReportParam(
                "Listagem das Emendas Municipais",
                exportType,
                new float[]{0.80f, 0.60f, 0.90f, 1.20f, 0.70f, 0.70f, 3.0f, 2.0f},
                new int[]{10, 6, 20, 25, 18, 18, 90, 40},
                new float[]{1.80f, 1.80f, 2.50f, 2.50f},
                new int[]{40, 40, 80, 80},
                params.entidade()
        );
        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        // The lambda captures the same params for every page, so all pages of one export share one
        // filter and only the page request varies.
        reportParam.setPageSupplier(pageRequest -> service.getMunicipais(params, pageRequest));
        // Both names appear in FIELDS_BASE, which every column set includes, so these totals apply
        // in text and non-text formats alike.
        reportParam.setSumFields("valorPrevisto,valorRepassado");
        return baseExport.toExport(reportParam);
    }

    @Override
    public ModelAndView exportEmendasFederais(final HttpServletRequest request,
                                              final HttpServletResponse response,
                                              @Valid final EmendaParlamentarContabilidadeListParams params,
                                              final String exportType,
                                              final Pageable pageable) throws Throwable {
        // Federal and state exports share identical widths; only the title and the service query
        // differ.
        ReportParam<EmendaParlamentarPortalListDTO> reportParam = createReportParam(
                "Listagem das Emendas Federais",
                exportType,
                new float[]{0.60f, 0.40f, 0.70f, 1.00f, 0.60f, 0.60f, 2.0f, 1.5f},
                new int[]{10, 6, 20, 25, 18, 18, 60, 35},
                new float[]{1.50f, 1.50f, 2.20f, 2.00f},
                new int[]{35, 35, 70, 60},
                params.entidade()
        );
        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        reportParam.setPageSupplier(pageRequest -> service.getFederais(params, pageRequest));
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
                exportType,
                new float[]{0.60f, 0.40f, 0.70f, 1.00f, 0.60f, 0.60f, 2.0f, 1.5f},
                new int[]{10, 6, 20, 25, 18, 18, 60, 35},
                new float[]{1.50f, 1.50f, 2.20f, 2.00f},
                new int[]{35, 35, 70, 60},
                params.entidade()
        );
        reportParam.setInitialPageable(pageable);
        reportParam.setRequest(request);
        reportParam.setResponse(response);
        reportParam.setReportType(exportType);
        // Reads state amendments; otherwise this method repeats exportEmendasFederais step for
        // step.
        reportParam.setPageSupplier(pageRequest -> service.getEstaduais(params, pageRequest));
        reportParam.setSumFields("valorPrevisto,valorRepassado");
        return baseExport.toExport(reportParam);
    }

    /**
     * Parses the requested format with TypeReport.fromString and tests it against FORMATOS_TEXTO;
     * the result decides only whether the extra columns are added.
     */
    private boolean isFormatoTexto(final String exportType) {
        return FORMATOS_TEXTO.contains(TypeReport.fromString(exportType));
    }

    /**
     * Assembles the settings shared by the three exports. For a text format it extends the header
     * list, the field list and both width arrays, keeping them aligned column for column. For
     * example, a municipal CSV gets 12 labels, 12 fields and widths
     * {0.80,…,2.0,1.80,1.80,2.50,2.50} and {10,…,40,40,40,80,80}, while a non-text type keeps the
     * eight base entries.
     */
    private ReportParam<EmendaParlamentarPortalListDTO> createReportParam(
            final String title,
            final String exportType,
            final float[] fieldsPercBase,
            final int[] fieldsTabBase,
            final float[] fieldsPercTextoExtra,
            final int[] fieldsTabTextoExtra,
            final Long idEntidade) {

        boolean formatoTexto = isFormatoTexto(exportType);

        String headerFields = formatoTexto
                ? HEADER_FIELDS_BASE + HEADER_FIELDS_TEXTO_EXTRA
                : HEADER_FIELDS_BASE;

        String fields = formatoTexto
                ? FIELDS_BASE + FIELDS_TEXTO_EXTRA
                : FIELDS_BASE;

        // When no extras are needed, the caller's base arrays are used as they are, without a
        // copy.
        float[] fieldsPerc = formatoTexto ? concat(fieldsPercBase, fieldsPercTextoExtra) : fieldsPercBase;
        int[] fieldsTab = formatoTexto ? concat(fieldsTabBase, fieldsTabTextoExtra) : fieldsTabBase;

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
     * Returns a new array holding base followed by extra, so lengths 8 and 4 give 12; neither
     * input is modified.
     */
    private float[] concat(final float[] base, final float[] extra) {
        float[] result = new float[base.length + extra.length];
        System.arraycopy(base, 0, result, 0, base.length);
        System.arraycopy(extra, 0, result, base.length, extra.length);
        return result;
    }

    /**
     * Same layout as the float overload, for the tab widths.
     */
    private int[] concat(final int[] base, final int[] extra) {
        int[] result = new int[base.length + extra.length];
        System.arraycopy(base, 0, result, 0, base.length);
        System.arraycopy(extra, 0, result, base.length, extra.length);
        return result;
    }

    /**
     * Looks up the entity by the id from the request params and returns its name for the report;
     * createReportParam calls it once per export.
     */
    private String getNomeEntidade(final Long idEntidade) {
        return entidadeService.findOne(idEntidade).getNome();
    }
}
