/*
 * Exposes one GET endpoint that returns the EloPortalConfiguracaoAparencia found by the service
 * for an entidade and exercicio given as query parameters. The service result is wrapped in a 200
 * response without checks.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.EloPortalConfiguracaoAparencia;
import br.com.ralronex.portaltransparencia.contabportal.service.EloPortalConfiguracaoAparenciaService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portalconfigaparencia")
public class EloPortalConfiguracaoAparenciaResource {

    private final EloPortalConfiguracaoAparenciaService eloPortalConfiguracaoAparenciaService;

    public EloPortalConfiguracaoAparenciaResource(EloPortalConfiguracaoAparenciaService eloPortalConfiguracaoAparenciaService) {
        this.eloPortalConfiguracaoAparenciaService = eloPortalConfiguracaoAparenciaService;
    }

    /**
     * Both request parameters are required by default, so Spring rejects a request missing either
     * one before this method runs.
     */
    @GetMapping()
    public ResponseEntity<EloPortalConfiguracaoAparencia> findEloPortalConfiguracaoAparencia(
        @RequestParam(name = "entidade") Long entidade,
        @RequestParam(name = "exercicio") Long exercicio) {

        // The service result goes straight into ResponseEntity.ok, so whatever the service
        // returns, including null, is sent with status 200.
        return ResponseEntity.ok(eloPortalConfiguracaoAparenciaService
            .findEloPortalConfiguracaoAparenciaByEntidadeAndExercicio(entidade, exercicio));

    }

}
