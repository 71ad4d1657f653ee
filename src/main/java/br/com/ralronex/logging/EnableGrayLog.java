package br.com.ralronex.logging;

import br.com.ralronex.logging.gelf.GrayLogConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Sends the application's log entries to Graylog (GELF over TCP, server from ralronex.graylog.host
 * and ralronex.graylog.port), with the fields that the LogFieldsCustomizer beans add.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@Import(GrayLogConfiguration.class)
public @interface EnableGrayLog {
}
