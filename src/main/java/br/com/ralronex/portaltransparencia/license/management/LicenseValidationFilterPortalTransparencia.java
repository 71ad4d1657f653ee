/*
 * Extends the shared license validation filter so that a registration record can approve a
 * request. When the registro service accepts the context's module code and entity name, the
 * request passes. Otherwise the decision goes to the inherited license-service check.
 */
package br.com.ralronex.portaltransparencia.license.management;

import br.com.ralronex.license_management.context.LicenseContext;
import br.com.ralronex.license_management.context.LicenseContextValues;
import br.com.ralronex.license_management.filter.LicenseValidationFilter;
import br.com.ralronex.license_management.service.LicenseService;
import br.com.ralronex.portaltransparencia.contabportal.service.RegistroService;

public class LicenseValidationFilterPortalTransparencia extends LicenseValidationFilter {

    private final RegistroService registroService;

    public LicenseValidationFilterPortalTransparencia(LicenseContext licenseContext, LicenseService licenseService, RegistroService registroService) {
        super(licenseContext, licenseService);
        this.registroService = registroService;
    }

    @Override
    protected boolean isLicenseValid(LicenseContextValues licenseContextValues) {

        // Short-circuits: when this returns true, the inherited check is never called.
        if (registroService.isValid(licenseContextValues.getCodigoModulo(), licenseContextValues.getNomeEntidade())) {
            return true;
        }

        return super.isLicenseValid(licenseContextValues);
    }

}
