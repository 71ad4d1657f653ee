/*
 * Maps persistence, bean-validation and conversion failures onto the application's own exception
 * types with user-facing Portuguese messages. translateIfNecessary runs four checks in a fixed
 * order (Hibernate constraint, bean validation, data access, conversion) and returns the input
 * unchanged when none applies. Each check combines type tests with searches for message fragments
 * along the whole cause chain through exceptionHasMessages. All members are static and the class
 * cannot be instantiated.
 */
package br.com.ralronex.core.exception;

import br.com.ralronex.core.utils.StringUtils;
import br.com.ralronex.core.validation.EloViolation;

import com.github.tennaito.rsql.misc.ArgumentFormatException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.orm.jpa.JpaObjectRetrievalFailureException;

public final class ExceptionTranslation {

    public static final String FK_VIOLATION_ON_DELETE = "Este registro não pode ser excluído. Existem outros registros que dependem dele.";
    public static final String FK_VIOLATION = "Violação de Integridade Referencial. Registro não foi encontrado.";
    public static final String PK_VIOLATION = "Chave Primária ou única já existente. Registro não pode ser duplicado.";
    public static final String REQUIRED_FIELD = "Campo nulo não permitido.";
    public static final String DATA_ACCESS_ERROR = "Erro desconhecido ao acessar dados.";
    public static final String ENTITY_CONVERTER_ERROR = "Erro ao converter entidade.";
    public static final String VALUE_CONVERTER_ERROR = "Erro ao converter valor.";

    /**
     * Each array is handed to exceptionHasMessages, so one matching fragment anywhere in the cause
     * chain selects the message.
     */
    private static final String[] DELETE_OPERATION = {"delete from ", "ORA-02292", "is still referenced from table"};
    private static final String[] PRIMARY_KEY_VIOLATION = {"Unique index or primary key", "ORA-00001",
            "duplicate key value violates unique constraint"};
    private static final String[] NOT_NULL_VIOLATION = {"NULL not allowed", "ORA-01400",
            "violates not-null constraint"};
    private static final String[] ARGUMENT_FORMAT = {"to type class java.lang."};
    private static final String[] NUMERIC_VALUE = {"to type class java.lang.Long", "to type class java.lang.Integer",
            "to type class java.math.BigDecimal"};

    private ExceptionTranslation() {
    }

    public static Exception translateIfNecessary(Exception ex) {

        // This check comes first, so an exception whose direct cause is a Hibernate constraint
        // violation becomes an EloDatabaseException before the bean-validation lookup can see it.
        if (isConstraintViolation(ex)) {
            return convertToEloDatabaseException(ex);
        }

        ConstraintViolationException exception = extractConstraintViolation(ex);
        if (Objects.nonNull(exception)) {
            return convertToEloValidationException(exception);
        }

        if (isDataAccessException(ex)) {
            return fromDataAccessException(ex);
        }

        if (isConverterException(ex)) {
            return fromConverterException(ex);
        }

        // Unrecognised exceptions, and a null argument, fall through every check and come back as
        // they are.
        return ex;
    }

    private static Exception fromConverterException(Exception ex) {
        // The numeric test must precede the ARGUMENT_FORMAT test, because a message such as "...
        // to type class java.lang.Long" also contains "to type class java.lang." and would
        // otherwise get the generic value message.
        if (exceptionHasMessages(ex, NUMERIC_VALUE) || ex instanceof NumberFormatException) {
            return new EloDatabaseException("Valor informado deve ser númerico.", ex);
        }

        if (exceptionHasMessages(ex, ARGUMENT_FORMAT)) {
            return new EloDatabaseException(VALUE_CONVERTER_ERROR, ex);
        }

        // HttpMessageNotWritableException, and an ArgumentFormatException with no matching
        // fragment, end here.
        return new EloDatabaseException(ENTITY_CONVERTER_ERROR, ex);
    }

    private static boolean isConverterException(Exception ex) {
        if (Objects.isNull(ex)) {
            return false;
        }

        return ex instanceof HttpMessageNotWritableException
                || ex instanceof ArgumentFormatException
                || ex instanceof NumberFormatException;
    }

    private static Exception fromDataAccessException(Exception ex) {

        // Only this single fragment gets its own message; every other SQLException or
        // DataAccessException gets DATA_ACCESS_ERROR.
        if (exceptionHasMessages(ex, new String[] { "Value too long for column" })) {
            return new EloDatabaseException("Valor informado é muito longo.", ex);
        }

        return new EloDatabaseException(DATA_ACCESS_ERROR, ex);
    }

    /**
     * Tests only the given throwable itself, not its causes.
     */
    public static boolean isDataAccessException(Throwable ex) {
        if (Objects.isNull(ex)) {
            return false;
        }
        return ex instanceof SQLException || ex instanceof DataAccessException;
    }

    private static Exception convertToEloDatabaseException(Exception ex) {
        // When several fragments are present, the order decides: the delete-reference fragments
        // win over duplicate-key ones, which win over not-null ones. A
        // JpaObjectRetrievalFailureException or Hibernate constraint failure matching none of them
        // falls back to FK_VIOLATION.
        if (exceptionHasMessages(ex, DELETE_OPERATION)) {
            return new EloDatabaseException(FK_VIOLATION_ON_DELETE, ex);
        }

        if (exceptionHasMessages(ex, PRIMARY_KEY_VIOLATION)) {
            return new EloDatabaseException(PK_VIOLATION, ex);
        }

        if (exceptionHasMessages(ex, NOT_NULL_VIOLATION)) {
            return new EloDatabaseException(REQUIRED_FIELD, ex);
        }

        return new EloDatabaseException(FK_VIOLATION, ex);
    }

    private static Exception convertToEloValidationException(ConstraintViolationException constraintViolationException) {
        final List<EloViolation> eloViolations = new ArrayList<>();
        for (ConstraintViolation<?> violation :
                constraintViolationException.getConstraintViolations()) {
            // The property path string is passed as both the second and the third argument.
            eloViolations.add(new EloViolation(violation.getMessage(),
                    violation.getPropertyPath().toString(),
                    violation.getPropertyPath().toString(),
                    violation.getRootBeanClass()));
        }
        return new EloValidationException("Validação", eloViolations);
    }

    private static ConstraintViolationException extractConstraintViolation(Exception ex) {
        if (Objects.isNull(ex)) {
            return null;
        }

        // Only the exception itself and its root cause are inspected, so a
        // ConstraintViolationException sitting in the middle of the cause chain is not found.
        if (ex instanceof ConstraintViolationException) {
            return (ConstraintViolationException) ex;
        }

        // getRootCause gives the deepest throwable in the chain, or null when the exception has no
        // cause.
        Throwable rootCause = ExceptionUtils.getRootCause(ex);
        if (rootCause != null
                && rootCause instanceof ConstraintViolationException) {
            return (ConstraintViolationException) rootCause;
        }

        return null;
    }

    /**
     * Recurses through getCause and returns true at the first throwable whose message matches any
     * fragment, or false once the chain ends in null.
     */
    private static boolean exceptionHasMessages(Throwable exception, String[] mensagens) {
        if (Objects.isNull(exception)) {
            return false;
        }

        if (StringUtils.containsAnyIgnoreCase(exception.getMessage(), mensagens)) {
            return true;
        }

        return ExceptionTranslation.exceptionHasMessages(exception.getCause(), mensagens);

    }

    private static boolean isConstraintViolation(Exception ex) {
        if (Objects.isNull(ex)) {
            return false;
        }

        // A JpaObjectRetrievalFailureException qualifies whatever its cause, whereas a Hibernate
        // ConstraintViolationException qualifies only as the direct cause and not deeper in the
        // chain.
        final boolean isJpaException = ex instanceof JpaObjectRetrievalFailureException;
        final boolean isSpringException = ex.getCause() != null
                && ex.getCause() instanceof org.hibernate.exception.ConstraintViolationException;
        return isJpaException || isSpringException;
    }

}
