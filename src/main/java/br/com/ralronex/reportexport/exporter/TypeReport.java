package br.com.ralronex.reportexport.exporter;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * File types a report is exported as.
 */
public enum TypeReport {

    PDF("pdf", "application/pdf"),
    XLS("xls", "application/vnd.ms-excel"),
    CSV("csv", "text/csv"),
    TXT("txt", "text/plain");

    private final String extension;
    private final String contentType;

    TypeReport(final String extension, final String contentType) {
        this.extension = extension;
        this.contentType = contentType;
    }

    public String getExtension() {
        return extension;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Type named by a request's export type, ignoring case and a leading dot ("pdf", "XLS",
     * ".csv"). No type (null or blank) means PDF; an unknown name throws IllegalArgumentException.
     */
    public static TypeReport fromString(final String type) {
        if (StringUtils.isBlank(type)) {
            return PDF;
        }
        String name = StringUtils.removeStart(type.trim(), ".");
        return Arrays.stream(values())
                .filter(typeReport -> typeReport.name().equalsIgnoreCase(name))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Tipo de relatório inválido: " + type));
    }
}
