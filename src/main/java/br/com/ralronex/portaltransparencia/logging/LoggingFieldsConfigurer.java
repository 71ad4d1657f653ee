/*
 * Adds the principal entity's name and CNPJ to the map of fields attached to log entries. It
 * fetches that entity from the accounting entity service. When no principal entity is returned,
 * the map is left unchanged and only a warning is logged.
 */
package br.com.ralronex.portaltransparencia.logging;

import br.com.ralronex.logging.mdc.LogFieldsCustomizer;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class LoggingFieldsConfigurer implements LogFieldsCustomizer {

    private final EntidadeContabilidadeService entidadeService;

    public LoggingFieldsConfigurer(final EntidadeContabilidadeService entidadeService) {
        this.entidadeService = entidadeService;
    }

    @Override
    public void customize(final Map<String, String> fields) {

        log.info("Iniciando configuração dos campos da entidade nos logs");

        final Optional<Entidade> entidade = entidadeService.getEntidadePrincipalToLog();

        if (entidade.isPresent()) {
            // The name is upper-cased with the JVM default locale, so the logged text can differ
            // between locales; the CNPJ is stored as returned.
            fields.put("entidade", entidade.get().getNome().toUpperCase(Locale.getDefault()));
            fields.put("entidadeCnpj", entidade.get().getCnpj());
        } else {
            log.warn("A entidade padrão não está configurada. Não será possível configurar os seus respectivos campos");
        }
    }
}
