/*
 * Turns exceptions escaping the controllers into HTTP responses, most of them a JSON ErrorMessage
 * body. Spring picks the handler whose exception type matches most closely, and handleException
 * catches whatever is left. Each handler logs the exception, chooses a status and passes to
 * createErrorMessage, which builds the body from the exception, status and request URI and adds
 * the handled-flag and application-name headers. The two binding handlers then replace the
 * violations with ones built by extractViolations, which localizes each field error through the
 * MessageSource. Feign failures may relay the remote body and status instead, and
 * FileNotFoundException alone gets an HTML page.
 */
package br.com.ralronex.core.exception;

import br.com.ralronex.core.metamodel.loader.MetaModelLoader;
import br.com.ralronex.core.validation.EloViolation;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import feign.FeignException;

import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * Applies only to controllers in the two listed packages.
 */
@Slf4j
@ControllerAdvice(basePackages = {"br.com.ralronex", "br.com.test.ralronex"})
public class GlobalControllerExceptionHandler {

    // createErrorMessage and the Feign relay path set the handled header to "true" and the
    // app-name header to applicationName on each ErrorMessage response they build.
    public static final String HEADER_EXCEPTION_HANDLED = "X-Elo-Exception";
    public static final String HEADER_EXCEPTION_DELPHI = "X-Elo-Delphi-Exception";
    public static final String HEADER_EXCEPTION_APP_NAME = "X-Elo-AppName-Exception";

    // Used only to turn field errors into localized text for violations.
    private final MessageSource messageSource;
    // Comes from spring.application.name, or "juggernaut" when that property is unset, and is sent
    // in the app-name header.
    private final String applicationName;
    // Optional so the handler still works without Jackson; Feign error bodies are then not
    // forwarded.
    private final Optional<ObjectMapper> objectMapper;

    @Autowired
    public GlobalControllerExceptionHandler(final MessageSource messageSource,
                                            @Value("${spring.application.name:juggernaut}") final String applicationName,
                                            final Optional<ObjectMapper> objectMapper) {
        this.messageSource = messageSource;
        this.applicationName = applicationName;
        this.objectMapper = objectMapper;
    }

    // Both binding handlers answer 400 with one violation per field error; the HashSet drops
    // duplicates as EloViolation defines equality.
    @ExceptionHandler(MethodArgumentNotValidException.class)
    ResponseEntity<ErrorMessage> handleMethodArgumentNotValidException(final HttpServletRequest request, final MethodArgumentNotValidException ex) {
        // stripToEmpty logs a null message as an empty string, and the trailing exception argument
        // makes the logger print the stack trace.
        log.warn("Method argument not valid exception message: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        ResponseEntity<ErrorMessage> response = createErrorMessage(ex, HttpStatus.BAD_REQUEST, request.getRequestURI());
        // getBody() is never null here because createErrorMessage always sets a body. Setting
        // violations replaces whatever createErrorMessage put there. An empty binding result gives
        // an empty set rather than null.
        response.getBody().setViolations(new HashSet<>(extractViolations(ex.getBindingResult())));
        return response;
    }

    @ExceptionHandler(BindException.class)
    ResponseEntity<ErrorMessage> handleBindException(final HttpServletRequest request, final BindException ex) {
        log.warn("Bind exception message: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        // Same 400 response shape as the method-argument handler, so clients see one format for
        // both kinds of binding failure.
        ResponseEntity<ErrorMessage> response = createErrorMessage(ex, HttpStatus.BAD_REQUEST, request.getRequestURI());
        response.getBody().setViolations(new HashSet<>(extractViolations(ex.getBindingResult())));
        return response;
    }

    // Relays the remote service's ErrorMessage and HTTP status as-is; when the body is not an
    // ErrorMessage or no mapper exists, answers 400 with this service's own message.
    @ExceptionHandler(FeignException.class)
    public ResponseEntity<ErrorMessage> handleFeignException(final HttpServletRequest request, FeignException ex) {
        log.warn("Feign exception message: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        // Without a mapper the remote body cannot be parsed, so control goes straight to the local
        // 400 response.
        if (objectMapper.isPresent()) {
            try {
                // contentUTF8 is read again in the catch block for logging.
                ErrorMessage errorMessage = objectMapper.get().readValue(ex.contentUTF8(), new TypeReference<ErrorMessage>() {});
                // The remote status is kept, so a remote 404 carrying a valid ErrorMessage body
                // also reaches the client as 404.
                return ResponseEntity
                        .status(ex.status())
                        .header(HEADER_EXCEPTION_HANDLED, "true")
                        .header(HEADER_EXCEPTION_APP_NAME, applicationName)
                        .body(errorMessage);
            } catch (Exception e) {
                // A non-JSON body or a JSON shape that does not fit ErrorMessage lands here, and
                // control then falls through to the local 400 response.
                log.error("Falha ao desserializar mensagem de erro do feign: [{}]. Mensagem original: [{}]", e.getMessage(), ex.contentUTF8(), e);
            }
        } else {
            log.warn("Object mapper não encontrado para tratar as exceções do feign");
        }

        // Whatever the remote status was, the client gets 400 here. For example, a remote 503 with
        // an HTML body becomes a 400 ErrorMessage built from the FeignException.
        return createErrorMessage(ex, HttpStatus.BAD_REQUEST, request.getRequestURI());
    }

    @ExceptionHandler(EloValidationException.class)
    ResponseEntity<ErrorMessage> handleCustomValidation(final HttpServletRequest request, final EloValidationException ex) {
        log.warn("Validation exception message: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        // Because ex is an EloValidationException, createErrorMessage copies its violations into
        // the body.
        return createErrorMessage(ex, HttpStatus.BAD_REQUEST, request.getRequestURI());
    }

    @ExceptionHandler(IllegalArgumentException.class)
    ResponseEntity<ErrorMessage> handleIllegalArgumentException(final HttpServletRequest request, final IllegalArgumentException ex) {
        log.warn("IllegalArgument exception message: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        return createErrorMessage(ex, HttpStatus.BAD_REQUEST, request.getRequestURI());
    }

    @ExceptionHandler(AuthenticationException.class)
    ResponseEntity<ErrorMessage> handleAuthenticationException(final HttpServletRequest request, final AuthenticationException ex) {
        log.warn("Authentication exception message: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        // Authentication failures map to 401.
        return createErrorMessage(ex, HttpStatus.UNAUTHORIZED, request.getRequestURI());
    }

    // Status and extra headers come from the exception itself; extra headers are added after the
    // standard ones.
    @ExceptionHandler(RestException.class)
    ResponseEntity<ErrorMessage> handleExceptionNotFound(RestException ex, HttpServletRequest request) {
        log.warn("Not found exception: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        // For example, a RestException reporting 409 with a Retry-After header produces a 409
        // response carrying that header along with the standard ones.
        return createErrorMessage(ex, ex.getStatus(), request.getRequestURI(), ex.getHeaders());
    }

    @ExceptionHandler(AccessDeniedException.class)
    ResponseEntity<ErrorMessage> handleAccessDeniedException(AccessDeniedException ex, HttpServletRequest request) {
        log.warn("Access denied exception message: {}", StringUtils.stripToEmpty(ex.getMessage()), ex);
        // Access denied maps to 403, unlike authentication failures, which map to 401.
        return createErrorMessage(ex, HttpStatus.FORBIDDEN, request.getRequestURI());
    }

    // Fallback for every exception with no more specific handler.
    @ExceptionHandler
    ResponseEntity<ErrorMessage> handleException(Exception ex, HttpServletRequest request) {
        log.error("Internal server error message: {}", org.apache.commons.lang3.StringUtils.stripToEmpty(ex.getMessage()), ex);

        // The translated exception is used only to build the body; logging above used the
        // original.
        Exception translated = ExceptionTranslation.translateIfNecessary(ex);

        HttpStatus statusCode = HttpStatus.INTERNAL_SERVER_ERROR;

        // The status is looked up on the original exception, not on the translated one, so
        // translation changes only the body.
        ResponseStatus responseStatus = AnnotationUtils.findAnnotation(ex.getClass(), ResponseStatus.class);
        if (responseStatus != null) {
            // findAnnotation also searches superclasses, so a subclass of an exception annotated
            // with NOT_FOUND also yields 404.
            statusCode = responseStatus.code();
        } else if (ex instanceof ResponseStatusException) {
            // A ResponseStatusException carries its status in the instance, not in an annotation.
            statusCode = ((ResponseStatusException) ex).getStatus();
        }
        // With neither an annotation nor a ResponseStatusException the status stays 500.
        return createErrorMessage(translated, statusCode, request.getRequestURI());
    }

    @ExceptionHandler(FileNotFoundException.class)
    @ResponseBody
    public ResponseEntity<String> fileNotFound(FileNotFoundException ex) {
        // Logged at error level, as the catch-all is.
        log.error("File not found exception message: {}", org.apache.commons.lang3.StringUtils.stripToEmpty(ex.getMessage()), ex);

        StringBuilder content = new StringBuilder();
        // Message is HTML-escaped because it is placed straight into an HTML response.
        content.append("<h1>").append(StringEscapeUtils.escapeHtml(ex.getMessage())).append("</h1>");

        HttpHeaders responseHeaders = new HttpHeaders();
        responseHeaders.setContentType(MediaType.TEXT_HTML);

        // The HTML body is returned with 404 and without the handled or app-name headers that the
        // ErrorMessage responses carry.
        return new ResponseEntity<>(content.toString(), responseHeaders, HttpStatus.NOT_FOUND);
    }

    private List<EloViolation> extractViolations(final BindingResult bindingResult) {

        // A mutable list; the callers copy it into a HashSet, so its order is not kept.
        List<EloViolation> result = Lists.newArrayList();

        // Only field errors are turned into violations; object-level (global) errors in the
        // binding result are left out.
        for (FieldError fieldError : bindingResult.getFieldErrors()) {
            // Getting the target assumes the binding result has a target object.
            Class<?> clazz = bindingResult.getTarget().getClass();
            String caption = fieldError.getField();
            try {
                // Uses the metamodel caption when the class has one; on IllegalArgumentException
                // it keeps the raw field name.
                caption = MetaModelLoader.newMetaModel(clazz).getCaption(fieldError.getField());
            } catch (IllegalArgumentException e) {
                log.debug("Error get caption for class " + clazz.getName(), e);
            }
            // Each violation carries the localized message, the caption (or the raw field name),
            // the raw field name and the target class.
            result.add(new EloViolation(resolveLocalizedErrorMessage(fieldError),
                    caption, fieldError.getField(), clazz));
        }

        return result;

    }

    private ResponseEntity<ErrorMessage> createErrorMessage(final Exception ex, final HttpStatus status, final String requestURI) {
        // Passes an empty HttpHeaders, so only the two standard headers are set.
        return createErrorMessage(ex, status, requestURI, new HttpHeaders());
    }

    private ResponseEntity<ErrorMessage> createErrorMessage(final Exception ex, final HttpStatus status, final String requestURI, HttpHeaders headers) {
        // The ErrorMessage is built from the exception passed in, which in the catch-all is the
        // translated one.
        ErrorMessage errorMessage = new ErrorMessage(ex, status, requestURI);

        // Only validation exceptions fill violations; otherwise the field stays null.
        if (ex instanceof EloValidationException) {
            EloValidationException eloValidationException = (EloValidationException) ex;
            errorMessage.setViolations(eloValidationException.getViolations());
        }

        // The status and body come from the arguments, and the two marker headers are added before
        // the caller's extra headers.
        return ResponseEntity
                .status(status)
                .header(HEADER_EXCEPTION_HANDLED, "true")
                .header(HEADER_EXCEPTION_APP_NAME, applicationName)
                .headers(headers)
                .body(errorMessage);
    }

    // Resolves the field error's codes against the request locale via the MessageSource.
    private String resolveLocalizedErrorMessage(final FieldError fieldError) {
        // Reads the locale bound to the current thread rather than taking it from the request
        // object.
        Locale currentLocale = LocaleContextHolder.getLocale();
        // MessageSource tries the field error's codes in order and then its default message, and
        // throws NoSuchMessageException when none of them resolves.
        return messageSource.getMessage(fieldError, currentLocale);
    }

}
