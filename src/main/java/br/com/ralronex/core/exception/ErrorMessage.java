/*
 * Holds the body of an error response: the HTTP status code and reason phrase, the exception class
 * name, its message and root-cause message, the request path and optional validation violations.
 * The three-argument constructor fills everything from an exception and status, and the timestamp
 * is taken when the object is created.
 */
package br.com.ralronex.core.exception;

import br.com.ralronex.core.validation.EloViolation;

import java.util.Collections;
import java.util.Date;
import java.util.Optional;
import java.util.Set;

import lombok.ToString;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.springframework.http.HttpStatus;

@ToString
public class ErrorMessage {

    private Date timestamp = new Date();
    private int status;
    private String error;
    private String exception;
    private String message;
    private String path;
    private String detail;
    private Set<EloViolation> violations;

    public ErrorMessage() {

    }

    public ErrorMessage(Exception ex, HttpStatus status, String path) {
        this.status = status.value();
        this.error = status.getReasonPhrase();
        // When the exception has no message, its simple class name is used instead, so this
        // constructor never leaves message null.
        this.message = Optional.ofNullable(ex.getMessage()).orElse(ex.getClass().getSimpleName());
        this.exception = ex.getClass().getName();
        this.detail = ExceptionUtils.getRootCauseMessage(ex);
        this.path = path;
    }

    public void setViolations(Set<EloViolation> violations) {
        // The set is wrapped read-only without copying, so a null argument fails here and later
        // changes to the caller's set still show through.
        this.violations = Collections.unmodifiableSet(violations);
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getException() {
        return exception;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public Set<EloViolation> getViolations() {
        return violations;
    }
}
