/*
 * Deprecated subclass of the reportexport BaseExport whose only constructor hands the report
 * properties to the parent.
 */
package br.com.ralronex.core.web.ui;

import br.com.ralronex.reportexport.properties.ReportProperties;

/**
 * @deprecated {@link br.com.ralronex.reportexport.exporter.BaseExport}
 **/
@Deprecated
public class BaseExport extends br.com.ralronex.reportexport.exporter.BaseExport {

    public BaseExport(ReportProperties reportProperties) {
        super(reportProperties);
    }
}
