/*
 * Fetches a license for a module and a name from a remote REST service, and returns an empty
 * Optional when the call fails. The base URL and one timeout value come from configuration, and
 * the timeout is used for both connecting and reading.
 */
package br.com.ralronex.core.common.license.rest;

import java.time.Duration;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class LicenseClientRest {
    private static final Logger LOG = LoggerFactory.getLogger(LicenseClientRest.class);
    private final String urlBlueMix;
    private final RestTemplate restTemplate;

    public LicenseClientRest(@Value("${ralronex.licenca.url:}") String urlBlueMix,
                             @Value("${ralronex.licenca.timeout:0}") int timeOut,
                             RestTemplateBuilder restTemplateBuilder) {
        this.urlBlueMix = urlBlueMix;
        this.restTemplate = restTemplateBuilder.setConnectTimeout(Duration.ofMillis(timeOut))
                                               .setReadTimeout(Duration.ofMillis(timeOut))
                                               .build();
    }
    
    public Optional<License> getLicense(String module, String name) {
        // Module codes are left-padded with zeros to three characters, so "7" becomes "007";
        // longer codes pass through unchanged.
        String normalizedModule = StringUtils.leftPad(module, 3, '0');
        // Only the name is trimmed, so surrounding spaces in it do not reach the URL path.
        String url = String.format("%s/rest/licenses/%s/%s", urlBlueMix, normalizedModule, name.trim());
        try {
            return Optional.of(restTemplate.getForObject(url, License.class));
        } catch (RestClientException e) {
            LOG.warn("Não foi possível obter as licenças");
            return Optional.empty();
        }
    }
}
