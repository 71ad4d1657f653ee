/*
 * Deprecated static facade whose two methods forward their arguments to the reportexport
 * ReportExportXLS and return its result unchanged.
 */
package br.com.ralronex.core.web.ui;

import java.io.IOException;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

/**
 * Unlike the other facades, this class is not final; the private constructor only blocks
 * instantiation from outside.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
/**
 * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportXLS}
 **/
@Deprecated
public class ReportExportXLS {

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportXLS#build(br.com.ralronex.reportexport.exporter.ReportViewData, br.com.ralronex.reportexport.exporter.ReportParam)}
     */
    public static void build(br.com.ralronex.reportexport.exporter.ReportViewData reportViewData,
                             br.com.ralronex.reportexport.exporter.ReportParam param) throws Throwable {
        // Exceptions from the delegate propagate as they are.
        br.com.ralronex.reportexport.exporter.ReportExportXLS.build(reportViewData, param);
    }

    /**
     * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportExportXLS#isXls(byte[])}
     */
    public static Boolean isXls(byte[] xls) throws IOException, InvalidFormatException {
        // Apache POI's InvalidFormatException from the delegate propagates alongside IOException.
        return br.com.ralronex.reportexport.exporter.ReportExportXLS.isXls(xls);
    }
}
