/*
 * Deprecated static facade whose two methods forward their arguments to the reportexport
 * ReportExportCSV and return its result unchanged.
 */
package br.com.ralronex.core.web.ui;

import java.io.IOException;

import lombok.experimental.UtilityClass;

/**
 * Lombok's UtilityClass makes the class final with a private constructor, so it is used only
 * through its static methods.
 */
@UtilityClass
/**
 * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportCSV}
 **/
@Deprecated
public class ReportExportCSV {

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportCSV#build(br.com.ralronex.reportexport.exporter.ReportViewData, br.com.ralronex.reportexport.exporter.ReportParam)}
     */
    public static void build(br.com.ralronex.reportexport.exporter.ReportViewData reportViewData,
                             br.com.ralronex.reportexport.exporter.ReportParam param) throws Throwable {
        // Exceptions from the delegate propagate as they are.
        br.com.ralronex.reportexport.exporter.ReportExportCSV.build(reportViewData, param);
    }

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportCSV#isCsv(byte[], Integer)}
     */
    public static Boolean isCsv(byte[] csv, Integer qtdeColunas) throws IOException {
        // Returns whatever the delegate returns for the given bytes and expected column count.
        return br.com.ralronex.reportexport.exporter.ReportExportCSV.isCsv(csv, qtdeColunas);
    }
}
