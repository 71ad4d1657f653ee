/*
 * Exposes ServidorDTO records through InativoService. Every data endpoint copies path values and
 * the entidade and exercicio headers into a validated ServidorParams bound from the query, then
 * delegates to the service. Single lookups go through loadInativo and turn an empty Optional into
 * a 404, and the list endpoint returns the service's page. The vencimentos-descontos endpoint
 * returns a plain list of ServidorVencimentosDescontosDTO. The report endpoint lets the service
 * run the export, calling loadInativos for each page it needs.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.service.InativoService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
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
@RequestMapping("/api/inativos")
public class InativoResource {
    private final InativoService inativoService;
    private static final Integer MAXIMO_REGISTROS_SERVIDORES = 15000;

    @Autowired
    public InativoResource(InativoService inativoService) {
        this.inativoService = inativoService;
    }

    /**
     * Spring picks the literal /report and /vencimentos-descontos patterns over this variable one,
     * so those paths never reach this method.
     */
    @GetMapping("/{codigo}")
    public ResponseEntity<ServidorDTO> getInativo(@PathVariable Long codigo, @RequestHeader("entidade") Long entidade,
                                                  @RequestHeader("exercicio") Long exercicio, @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        // A single numeric segment filters by codigo, while the two-segment route puts its number
        // into matricula instead.
        servidorParams.setCodigo(codigo);

        Optional<ServidorDTO> servidor = inativoService.loadInativo(servidorParams);
        // map wraps a found DTO in a 200 response, and orElseGet builds the 404 only when the
        // Optional is empty.
        return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
    }

    @GetMapping
    public ResponseEntity<Page<ServidorDTO>> loadInativos(@RequestHeader("entidade") Long entidade,
                                                          @RequestHeader("exercicio") Long exercicio, @Valid ServidorParams inativosParams, Pageable pageable) {
        inativosParams.setEntidade(entidade);
        inativosParams.setExercicio(exercicio);
        return ResponseEntity.ok(inativoService.loadInativos(inativosParams, pageable));
    }

    @GetMapping("/{vinculo}/{codigo}")
    public ResponseEntity<ServidorDTO> getInativoPorVinculo(@PathVariable String vinculo, @PathVariable Long codigo,
                                                            @RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        servidorParams.setMatricula(codigo);
        servidorParams.setVinculo(vinculo);

        Optional<ServidorDTO> servidor = inativoService.loadInativo(servidorParams);
        return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
    }

    /**
     * All seven listed query parameters must be present for a request to match this mapping; if
     * any is absent, Spring does not route the request here.
     */
    @GetMapping(value = "/vencimentos-descontos",
            params = {"matricula", "anoCompetencia", "mesCompetencia", "tipoEvento", "tipoFolha", "codigoCalculo", "entidadeOrigem"})
    public ResponseEntity<List<ServidorVencimentosDescontosDTO>> loadVencimentosEDescontosInativo(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio,
                                                                                                   @Valid ServidorParams servidorParams) {
        // Here the entidade header goes into entidadeAise, not into entidade as in the other
        // endpoints.
        servidorParams.setEntidadeAise(entidade);
        servidorParams.setExercicio(exercicio);
        return ResponseEntity.ok(inativoService.loadVencimentoEDescontos(servidorParams));
    }

    @GetMapping(value = "/report")
    public ModelAndView loadInativosExport(HttpServletRequest request, HttpServletResponse response, @Valid ServidorParams servidorParams, Pageable pageable) throws Throwable {
        // No headers are copied for the report, and the lambda reuses servidorParams, so each page
        // the export fetches carries identical filters.
        return inativoService.exportReport(request, response, servidorParams, pageable, (page) -> {
            return inativoService.loadInativos(servidorParams, page);
        });
    }
}
