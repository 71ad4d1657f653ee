/*
 * Exposes a read-only GET endpoint under /api/objetivoestrategico that returns strategic
 * objectives for one entity and fiscal year. The entidade and exercicio values are read from
 * request headers, built into an ObjetivoEstrategicoParams and passed to
 * ObjetivoEstrategicoService. The service's result becomes the body of a 200 response.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.resource.params.ObjetivoEstrategicoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ObjetivoEstrategicoService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/objetivoestrategico")
public class ObjetivoEstrategicoResource {

    private final ObjetivoEstrategicoService objetivoEstrategicoService;

    public ObjetivoEstrategicoResource(ObjetivoEstrategicoService objetivoEstrategicoService) {
        this.objetivoEstrategicoService = objetivoEstrategicoService;
    }

    /**
     * Both headers are required by default. A request missing either one, or carrying a value that
     * cannot convert to Long, is rejected by Spring before this method runs.
     */
    @GetMapping
    public ResponseEntity<?> findObjetivosEstrategicos(@RequestHeader("entidade") Long entidade,
                                                                                  @RequestHeader("exercicio") Long exercicio) {
        ObjetivoEstrategicoParams objetivoEstrategicoParams = ObjetivoEstrategicoParams.builder()
                .entidade(entidade).exercicio(exercicio).build();
        return ResponseEntity.ok(objetivoEstrategicoService.findObjetivoEstrategico(objetivoEstrategicoParams));
    }
}
