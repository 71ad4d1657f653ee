package br.com.ralronex.core.web.ui;

/**
 * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportParam}
 **/
@Deprecated
public class ReportParam extends br.com.ralronex.reportexport.exporter.ReportParam {

    /**
     * 6
     */
    public static final int FONT_6 = 6;

    /**
     * 8
     */
    public static final int FONT_8 = 8;

    /**
     * 10
     */
    public static final int FONT_10 = 10;

    /**
     * 12
     */
    public static final int FONT_12 = 12;

}
