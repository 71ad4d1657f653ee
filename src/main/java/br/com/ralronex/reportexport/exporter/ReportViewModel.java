/*
 * Wraps a report's data in a Spring ModelAndView that renders by exporting the report instead of
 * resolving a template. The constructor builds a private View holding the data and also puts the
 * same data in the model under REPORT_VIEW_DATA, which getReportViewData reads back. When Spring
 * renders, the view builds a ReportParam from the request, the response and the requested type,
 * and passes it with the data to ReportExporters.export.
 */
package br.com.ralronex.reportexport.exporter;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;

/**
 * Model and view of a report: rendering writes the report's file to the response, in the type
 * named by the request's exportType parameter (or type; PDF when neither is given).
 */
public class ReportViewModel extends ModelAndView {

    public static final String REPORT_VIEW_DATA = "reportViewData";

    public ReportViewModel(final ReportViewData reportViewData) {
        super(new ReportView(reportViewData));
        addObject(REPORT_VIEW_DATA, reportViewData);
    }

    public ReportViewData getReportViewData() {
        // Reads the model entry, not the view's field. A missing entry gives null, and an entry of
        // another type throws ClassCastException.
        return (ReportViewData) getModel().get(REPORT_VIEW_DATA);
    }

    private static final class ReportView implements View {

        private final ReportViewData reportViewData;

        private ReportView(final ReportViewData reportViewData) {
            this.reportViewData = reportViewData;
        }

        @Override
        public String getContentType() {
            return null;
        }

        @Override
        public void render(final Map<String, ?> model, final HttpServletRequest request,
                           final HttpServletResponse response) throws Exception {
            ReportParam<Object> param = new ReportParam<>();
            param.setRequest(request);
            param.setResponse(response);
            // A non-blank exportType wins; otherwise type is used, and that may be null. For
            // example, exportType=" " with type=xls gives "xls".
            param.setReportType(StringUtils.defaultIfBlank(request.getParameter("exportType"),
                    request.getParameter("type")));
            // Exports the data captured at construction, so replacing the model entry does not
            // change what is written.
            ReportExporters.export(reportViewData, param);
        }
    }
}
