/*
 * Unchecked exception that writes itself to the error log in every constructor, so each instance
 * is logged when created, even if it is never thrown or is caught.
 */
package br.com.ralronex.core.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InconsistentDataException extends RuntimeException {

    private static final Logger LOGGER = LoggerFactory.getLogger(InconsistentDataException.class);

    public InconsistentDataException(String message, Throwable cause) {
        super(message, cause);
        LOGGER.error(message, cause);
    }

    public InconsistentDataException(String message) {
        super(message);
        LOGGER.error(message);
    }

    public InconsistentDataException(Throwable cause) {
        super(cause);
        // The cause must not be null, because its message is read for the log entry.
        LOGGER.error(cause.getMessage(), cause);
    }

}
