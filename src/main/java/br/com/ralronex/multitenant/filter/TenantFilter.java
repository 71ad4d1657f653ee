package br.com.ralronex.multitenant.filter;

import br.com.ralronex.multitenant.domain.Tenant;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Sets the request's tenant, named by its tenantId header, in {@link TenantContextHolder} for the
 * time of the request. A request without the header runs without a tenant.
 */
public class TenantFilter extends OncePerRequestFilter {

    public static final String TENANT_HEADER = "tenantId";

    @Override
    protected void doFilterInternal(final HttpServletRequest request, final HttpServletResponse response,
                                    final FilterChain filterChain) throws ServletException, IOException {
        String tenantId = request.getHeader(TENANT_HEADER);
        if (StringUtils.isNotBlank(tenantId)) {
            TenantContextHolder.setTenant(Tenant.of(tenantId.trim()));
        }
        try {
            filterChain.doFilter(request, response);
        } finally {
            TenantContextHolder.resetTenant();
        }
    }
}
