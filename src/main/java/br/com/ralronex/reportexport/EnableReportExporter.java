package br.com.ralronex.reportexport;

import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.properties.ReportProperties;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

/**
 * Makes the report exporter available: the {@link BaseExport} bean with its
 * {@link ReportProperties} (settings ralronex.reportexport.*).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@EnableConfigurationProperties(ReportProperties.class)
@Import(BaseExport.class)
public @interface EnableReportExporter {
}
