/*
 * Exposes EstagiarioDTO records over HTTP. Each endpoint fills a ServidorParams, which is bound
 * from query parameters and validated, with path values and the entidade and exercicio headers,
 * then hands it to EstagiarioService. The two single-record lookups share loadEstagiario and
 * differ only in which filter field the path fills; both turn an empty Optional into a 404. The
 * list endpoint returns the service's page as it comes back. The report endpoint lets the service
 * drive the export by calling back into loadEstagiarios page by page.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.service.EstagiarioService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/estagiarios")
public class EstagiarioResource {
    private final EstagiarioService estagiarioService;
    private static final Integer MAXIMO_REGISTROS_SERVIDORES = 15000;

    @Autowired
    public EstagiarioResource(EstagiarioService estagiarioService) {
        this.estagiarioService = estagiarioService;
    }

    /**
     * Spring prefers the literal /report pattern over this variable one, so /report never lands
     * here, and a non-numeric segment fails conversion to Long.
     */
    @GetMapping("/{codigo}")
    public ResponseEntity<EstagiarioDTO> getEstagiario(@PathVariable Long codigo, @RequestHeader("entidade") Long entidade,
                                                       @RequestHeader("exercicio") Long exercicio, @Valid ServidorParams servidorParams) {
        // These setters run after binding, so the header values replace any entidade or exercicio
        // that arrived as query parameters.
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        // With a single numeric segment the value filters by codigo, while the two-segment route
        // puts the same number into matricula.
        servidorParams.setCodigo(codigo);

        Optional<EstagiarioDTO> servidor = estagiarioService.loadEstagiario(servidorParams);
        if (servidor.isPresent()) {
            return ResponseEntity.ok(servidor.get());
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @GetMapping
    public ResponseEntity<Page<EstagiarioDTO>> loadServidores(@RequestHeader("entidade") Long entidade,
                                                              @RequestHeader("exercicio") Long exercicio, @Valid ServidorParams estagiariosParams, Pageable pageable) {
        estagiariosParams.setEntidade(entidade);
        estagiariosParams.setExercicio(exercicio);
        return ResponseEntity.ok(estagiarioService.loadEstagiarios(estagiariosParams, pageable));
    }

    @GetMapping("/{vinculo}/{codigo}")
    public ResponseEntity<EstagiarioDTO> getEstagiarioPorVinculo(@PathVariable String vinculo, @PathVariable Long codigo,
                                                                 @RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        // The path variables follow segment order, so /abc/42 gives vinculo abc and matricula 42.
        servidorParams.setMatricula(codigo);
        servidorParams.setVinculo(vinculo);

        Optional<EstagiarioDTO> servidor = estagiarioService.loadEstagiario(servidorParams);
        if (servidor.isPresent()) {
            return ResponseEntity.ok(servidor.get());
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Unlike the other endpoints, this one copies no headers, so entidade and exercicio reach the
     * service only if they bind from the query into ServidorParams.
     */
    @GetMapping(value = "/report")
    public ModelAndView loadEstagiariosExport(HttpServletRequest request, HttpServletResponse response, @Valid ServidorParams servidorParams, Pageable pageable) throws Throwable {
        // The lambda captures the same servidorParams, so every page the export requests uses
        // identical filters and only the Pageable changes.
        return estagiarioService.exportReport(request, response, servidorParams, pageable, (pageRequest) -> {
            return estagiarioService.loadEstagiarios(servidorParams, pageRequest);
        });
    }

}
