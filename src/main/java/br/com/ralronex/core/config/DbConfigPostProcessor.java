package br.com.ralronex.core.config;

/**
 * A bean of this type adjusts the db.* settings once they are bound, before DBConfigProperties
 * validates them (see DbConfigPostProcessorApplier).
 */
@FunctionalInterface
public interface DbConfigPostProcessor {

    void postProcess(DBConfigProperties config);
}
