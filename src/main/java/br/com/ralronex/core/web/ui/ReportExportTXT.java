/*
 * Deprecated static facade whose two methods forward their arguments to the reportexport
 * ReportExportTXT and return its result unchanged.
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
 * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportTXT}
 **/
@Deprecated
public class ReportExportTXT {

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportTXT}
     */
    public static void build(br.com.ralronex.reportexport.exporter.ReportViewData reportViewData,
                             br.com.ralronex.reportexport.exporter.ReportParam param) throws Throwable {
        // Exceptions from the delegate propagate as they are.
        br.com.ralronex.reportexport.exporter.ReportExportTXT.build(reportViewData, param);
    }

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportTXT#isTxt(byte[], Integer, Integer)}
     */
    public static Boolean isTxt(byte[] txt, Integer numLinha, Integer tamLinha) throws IOException {
        // Line count and line length are passed through as given.
        return br.com.ralronex.reportexport.exporter.ReportExportTXT.isTxt(txt, numLinha, tamLinha);
    }
}
