/*
 * Deprecated static facade whose two methods forward their arguments to the reportexport
 * ReportExportPDF and return its result unchanged.
 */
package br.com.ralronex.core.web.ui;

import java.io.IOException;

import lombok.experimental.UtilityClass;

/**
 * Lombok's UtilityClass makes the class final with a private constructor, so it cannot be
 * instantiated.
 */
@UtilityClass
/**
 * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportPDF}
 **/
@Deprecated
public class ReportExportPDF {

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportPDF#build(br.com.ralronex.reportexport.exporter.ReportViewData, br.com.ralronex.reportexport.exporter.ReportParam)}
     */
    public static void build(br.com.ralronex.reportexport.exporter.ReportViewData reportViewData,
                             br.com.ralronex.reportexport.exporter.ReportParam param) throws Throwable {
        // Exceptions from the delegate propagate as they are.
        br.com.ralronex.reportexport.exporter.ReportExportPDF.build(reportViewData, param);
    }

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportPDF#isPdf(byte[])}
     */
    public static Boolean isPdf(byte[] pdf) throws IOException {
        // Returns whatever the delegate returns for the given bytes.
        return br.com.ralronex.reportexport.exporter.ReportExportPDF.isPdf(pdf);
    }

}
