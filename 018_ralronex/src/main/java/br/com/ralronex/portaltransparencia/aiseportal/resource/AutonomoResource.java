/*
 * Serves read-only REST calls about autonomos under /api/autonomos, each turning the request into
 * a ServidorParams and handing it to AutonomoService. Spring binds and validates query parameters
 * into the params object first. Each handler except the report then overwrites entidade and
 * exercicio (or entidadeAise) from the required headers of the same names. Single lookups turn an
 * empty result into 404, and the report path fetches one large page before handing it to the
 * service's exporter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.service.AutonomoService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/autonomos")
public class AutonomoResource {

    private final AutonomoService autonomoService;

    /**
     * Page size for the report endpoint, so one request can pull up to 15000 rows into the export
     * as a single page.
     */
    private static final Integer MAXIMO_REGISTROS_SERVIDORES = 15000;

    @Autowired
    public AutonomoResource(AutonomoService autonomoService) {
        this.autonomoService = autonomoService;
    }

    /**
     * Looks up by codigo only; Spring prefers literal paths such as /report and
     * /vencimentos-descontos over this {codigo} pattern.
     */
    @GetMapping("/{codigo}")
    public ResponseEntity<ServidorDTO> getAutonomo(@PathVariable Long codigo,
                                                   @RequestHeader("entidade") Long entidade,
                                                   @RequestHeader("exercicio") Long exercicio,
                                                   @Valid ServidorParams servidorParams) {
        // The setters run after binding, so a codigo, entidade or exercicio also sent as a query
        // parameter is replaced by the path and header values.
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        servidorParams.setCodigo(codigo);

        Optional<ServidorDTO> servidor = autonomoService.loadAutonomo(servidorParams);

        return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
    }

    @GetMapping
    public ResponseEntity<Page<ServidorDTO>> loadAutonomos(@RequestHeader("entidade") Long entidade,
                                                           @RequestHeader("exercicio") Long exercicio,
                                                           @Valid ServidorParams autonomosParams,
                                                           Pageable pageable) {
        autonomosParams.setEntidade(entidade);
        autonomosParams.setExercicio(exercicio);

        return ResponseEntity.ok(this.autonomoService.loadAutonomos(autonomosParams, pageable));
    }

   /**
    * Two path segments keep this apart from /{codigo}. Here the second segment goes into matricula
    * rather than codigo, together with vinculo, and both lookups share loadAutonomo.
    */
   @GetMapping("/{vinculo}/{codigo}")
   public ResponseEntity<ServidorDTO> getAutonomoPorVinculo(@PathVariable String vinculo,
                                                            @PathVariable Long codigo,
                                                            @RequestHeader("entidade") Long entidade,
                                                            @RequestHeader("exercicio") Long exercicio,
                                                            @Valid ServidorParams servidorParams) {
       servidorParams.setEntidade(entidade);
       servidorParams.setExercicio(exercicio);
       servidorParams.setMatricula(codigo);
       servidorParams.setVinculo(vinculo);

       Optional<ServidorDTO> servidor = autonomoService.loadAutonomo(servidorParams);
       return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
   }

    /**
     * The params list makes all seven query parameters mandatory; a request missing any one of
     * them does not match this handler.
     */
    @GetMapping(value = "/vencimentos-descontos",
            params = {"matricula", "anoCompetencia", "mesCompetencia", "tipoEvento", "tipoFolha", "codigoCalculo", "entidadeOrigem"})
    public ResponseEntity<List<ServidorVencimentosDescontosDTO>> loadVencimentosEDescontosAutonomo(@RequestHeader("entidade") Long entidade,
                                                                                                   @RequestHeader("exercicio") Long exercicio,
                                                                                                   @Valid ServidorParams servidorParams) {

        // Unlike the other handlers, the entidade header goes into entidadeAise, not entidade.
        servidorParams.setEntidadeAise(entidade);
        servidorParams.setExercicio(exercicio);

        return ResponseEntity.ok(autonomoService.loadVencimentoEDescontos(servidorParams));
    }

    @GetMapping("/report")
    public ModelAndView loadAutonomosExport(HttpServletRequest request,
                                            HttpServletResponse response,
                                            @Valid ServidorParams servidorParams,
                                            Pageable pageable) throws Throwable {

        // Keeps only the client's sort and drops its page number and size:
        // page=3&size=20&sort=nome becomes page 0 of 15000 rows sorted by nome.
        PageRequest page = PageRequest.of(0, MAXIMO_REGISTROS_SERVIDORES, pageable.getSort());
        // No header is read here, so entidade and exercicio are whatever the query-string binding
        // supplied.
        Page<ServidorDTO> autonomoPage = autonomoService.loadAutonomos(servidorParams, page);
        return autonomoService.exportReport(request, response, servidorParams, autonomoPage);
    }
}
