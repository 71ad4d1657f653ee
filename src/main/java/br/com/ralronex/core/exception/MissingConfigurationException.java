/*
 * Unchecked exception that logs its message, and its cause when one is given, at error level from
 * each constructor, before any caller throws it.
 */
package br.com.ralronex.core.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MissingConfigurationException extends RuntimeException {

    private static final Logger LOGGER = LoggerFactory.getLogger(MissingConfigurationException.class);

    public MissingConfigurationException(String message, Throwable cause) {
        super(message, cause);
        LOGGER.error(message, cause);
    }

    public MissingConfigurationException(String message) {
        super(message);
        LOGGER.error(message);
    }
}
