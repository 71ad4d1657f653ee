/*
 * Contract a report source implements: say whether it serves a report id, then load that report's
 * parameters and data from the request parameters.
 */
package br.com.ralronex.core.common.service.reports;

import br.com.ralronex.core.common.dto.reports.ReportParams;

import java.util.Map;

public interface ReportsHandler<T> {
    boolean handle(String reportId);

    ReportParams<T> loadData(String reportId, final Map<String, String> params);
}
