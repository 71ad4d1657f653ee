/*
 * Gates each request on a licence. doFilterInternal reads the context values once per request,
 * then lets the request go on when there are no values, the context excludes everything, the path
 * matches an exclusion, or isLicenseValid answers true. Only when all of these fail does it log
 * and write a 403 JSON body, and it never calls the chain in that case. The tests short-circuit in
 * that order, so the licence service is asked only about requests that are not exempt.
 */
package br.com.ralronex.license_management.filter;

import br.com.ralronex.license_management.context.LicenseContext;
import br.com.ralronex.license_management.context.LicenseContextValues;
import br.com.ralronex.license_management.service.LicenseService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Refuses, with 403, each request that needs a licence and has none. The request's
 * {@link LicenseContext} says what it is checked against; a request whose context excludes all
 * URLs, or whose path is one of its URL exclusions, passes unchecked. Subclasses may add their own
 * rules in front of the licence service by overriding {@link #isLicenseValid}.
 */
public class LicenseValidationFilter extends OncePerRequestFilter {

    private static final Logger LOG = LoggerFactory.getLogger(LicenseValidationFilter.class);

    /**
     * One matcher, shared by every instance and request, for the exclusions that hold "*".
     */
    private static final AntPathMatcher PATH_MATCHER = new AntPathMatcher();

    private final LicenseContext licenseContext;
    private final LicenseService licenseService;

    public LicenseValidationFilter(final LicenseContext licenseContext, final LicenseService licenseService) {
        this.licenseContext = licenseContext;
        this.licenseService = licenseService;
    }

    @Override
    protected void doFilterInternal(final HttpServletRequest request, final HttpServletResponse response,
                                    final FilterChain filterChain) throws ServletException, IOException {
        // A null result counts as no licence rule for this request, and the request passes.
        LicenseContextValues values = licenseContext.getLicenseContextValues();

        // isLicenseValid comes last so that the remote licence lookup is skipped for exempt
        // requests.
        if (Objects.isNull(values)
                || values.isExcludeAll()
                || isExcluded(getPath(request), values.getUrlExclusions())
                || isLicenseValid(values)) {
            filterChain.doFilter(request, response);
            return;
        }

        LOG.warn("Requisição {} recusada: sem licença válida para o módulo {} e a entidade {}",
                request.getRequestURI(), values.getCodigoModulo(), values.getNomeEntidade());
        // The chain is not called after this, so the refused request ends here with the 403 body.
        refuse(response);
    }

    /**
     * Asks the licence service whether the module and entity of the values are licensed on their
     * date.
     */
    protected boolean isLicenseValid(final LicenseContextValues licenseContextValues) {
        return licenseService.isValid(licenseContextValues);
    }

    /**
     * Removes the context path so exclusions are written relative to the application. For example,
     * the URI "/app/api/entidades/1" with context path "/app" gives "/api/entidades/1". With an
     * empty context path the URI is returned as it is.
     */
    private static String getPath(final HttpServletRequest request) {
        String uri = request.getRequestURI();
        String contextPath = request.getContextPath();
        if (StringUtils.isNotEmpty(contextPath) && uri.startsWith(contextPath)) {
            return uri.substring(contextPath.length());
        }
        return uri;
    }

    private static boolean isExcluded(final String path, final List<String> exclusions) {
        if (Objects.isNull(exclusions)) {
            return false;
        }
        // Appending "/" lets an exclusion match the last segment. The path "/api/entidades"
        // becomes "/api/entidades/" and holds the exclusion "entidades", normalised to
        // "/entidades/". The path "/api/entidades-x/" does not hold it. Ant patterns are matched
        // against the path without this slash.
        String normalizedPath = StringUtils.appendIfMissing(path, "/");
        return exclusions.stream()
                .filter(StringUtils::isNotBlank)
                .anyMatch(exclusion -> exclusion.contains("*")
                        ? PATH_MATCHER.match(exclusion, path)
                        : normalizedPath.contains(StringUtils.appendIfMissing(
                                StringUtils.prependIfMissing(exclusion.trim(), "/"), "/")));
    }

    /**
     * The encoding is set before getWriter is first called, so the writer encodes the accented
     * message as UTF-8. The flush commits the response.
     */
    private static void refuse(final HttpServletResponse response) throws IOException {
        response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.getWriter().write("{\"status\":403,\"error\":\"Forbidden\","
                + "\"message\":\"Licença inválida ou expirada para esta entidade.\"}");
        response.getWriter().flush();
    }
}
