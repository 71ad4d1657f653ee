package br.com.ralronex.portaltransparencia.contabportal.resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Exposes the same ralronex.integradooxy flag that switches RepasseResource's monthly queries. It
 * is false when the property is unset.
 */
@RestController
@RequestMapping("/api/status-integracoes")
public class StatusIntegracaoResource {
    private final Boolean propertyIntegrationValue;

    public StatusIntegracaoResource(@Value("${ralronex.integradooxy:false}") Boolean isIntegradoOxy) {
        propertyIntegrationValue = isIntegradoOxy;
    }

    @GetMapping("/integrado-oxy")
    public ResponseEntity<Boolean> isIntegradoComOxy() {
        return ResponseEntity.ok(propertyIntegrationValue);
    }
}
