/*
 * Holds a message and a set of EloViolation values that keeps the given order and drops equal
 * duplicates.
 */
package br.com.ralronex.core.exception;

import br.com.ralronex.core.validation.EloViolation;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unchecked validation failure; GlobalControllerExceptionHandler answers it with 400 and the
 * violations it carries.
 */
public class EloValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Set<EloViolation> violations;

    public EloValidationException(final String message) {
        super(message);
        this.violations = new LinkedHashSet<>();
    }

    public EloValidationException(final String message, final Collection<EloViolation> violations) {
        super(message);
        // A null collection gives an empty set; any other is copied, so later changes to the
        // caller's collection do not reach this exception.
        this.violations = violations == null ? new LinkedHashSet<>() : new LinkedHashSet<>(violations);
    }

    public Set<EloViolation> getViolations() {
        return violations;
    }
}
