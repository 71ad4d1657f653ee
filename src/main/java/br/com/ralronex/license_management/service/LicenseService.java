package br.com.ralronex.license_management.service;

import br.com.ralronex.core.common.license.rest.License;
import br.com.ralronex.core.common.license.rest.LicenseClientRest;
import br.com.ralronex.license_management.context.LicenseContextValues;

import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the licence service for the licence of a module and entity name. Valid means the service
 * answers with a licence that has a code and a validity date not before the date checked.
 */
public class LicenseService {

    private static final Logger LOG = LoggerFactory.getLogger(LicenseService.class);

    private final LicenseClientRest licenseClientRest;

    public LicenseService(final LicenseClientRest licenseClientRest) {
        this.licenseClientRest = licenseClientRest;
    }

    public boolean isValid(final LicenseContextValues values) {
        if (Objects.isNull(values)
                || StringUtils.isBlank(values.getCodigoModulo())
                || StringUtils.isBlank(values.getNomeEntidade())) {
            return false;
        }

        LocalDate data = Optional.ofNullable(values.getData()).orElseGet(LocalDate::now);
        Optional<License> license = licenseClientRest.getLicense(values.getCodigoModulo(), values.getNomeEntidade());

        boolean valid = license
                .filter(l -> StringUtils.isNotBlank(l.getCode()))
                .map(License::getDate)
                .filter(validade -> !validade.isBefore(data))
                .isPresent();

        if (!valid) {
            LOG.warn("Licença inválida para o módulo {} e a entidade {} em {}",
                    values.getCodigoModulo(), values.getNomeEntidade(), data);
        }
        return valid;
    }
}
