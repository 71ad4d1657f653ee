package br.com.ralronex.logging.mdc;

import java.util.Map;

/**
 * Adds the application's own fields to those sent with every log entry (Graylog's additional
 * fields). Each bean of this type is called once, when log shipping starts.
 */
@FunctionalInterface
public interface LogFieldsCustomizer {

    /**
     * @param fields field name to value; add or replace entries here
     */
    void customize(Map<String, String> fields);
}
