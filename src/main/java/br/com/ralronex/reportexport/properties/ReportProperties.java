package br.com.ralronex.reportexport.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the report exporter (prefix ralronex.reportexport).
 */
@Data
@ConfigurationProperties(prefix = "ralronex.reportexport")
public class ReportProperties {

    /**
     * Most rows one export writes when the report does not set its own maximum. Rows beyond it are
     * left out and the report says so.
     */
    private int maxRecord = 10000;

    /**
     * Rows asked from a report's page supplier at a time when the report gives no initial page.
     */
    private int pageSize = 500;

    /**
     * Font size of the table when the report does not set one.
     */
    private float fontSize = 8f;
}
