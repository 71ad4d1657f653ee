/*
 * Serves autonomo records under /api/autonomos via AutonomoService, reusing ServidorParams and
 * ServidorDTO. The lookup endpoints copy the entidade and exercicio headers into the params, add
 * the path values, and map an empty Optional to 404. The vencimentos-descontos endpoint requires
 * seven query parameters and stores the entidade header as entidadeAise instead of entidade.
 * Export is delegated entirely to the service, together with a page function over the list query.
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

  private static final Integer MAXIMO_REGISTROS_SERVIDORES = 15000;

  @Autowired
  public AutonomoResource(AutonomoService autonomoService) {
    this.autonomoService = autonomoService;
  }

  /**
   * For /report, and for /vencimentos-descontos when all its parameters are present, Spring
   * prefers the literal mapping over this /{codigo} pattern.
   */
  @GetMapping("/{codigo}")
  public ResponseEntity<ServidorDTO> getAutonomo(
      @PathVariable(value = "codigo") Long codigo,
      @RequestHeader("entidade") Long entidade,
      @RequestHeader("exercicio") Long exercicio,
      @Valid ServidorParams servidorParams) {
    servidorParams.setEntidade(entidade);
    servidorParams.setExercicio(exercicio);
    // The path value is set after validation, so it replaces any codigo bound from the query
    // string.
    servidorParams.setCodigo(codigo);

    Optional<ServidorDTO> servidor = autonomoService.loadAutonomo(servidorParams);

    // A present DTO is answered with 200, and an empty Optional with 404 and no body.
    return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
  }

  @GetMapping
  public ResponseEntity<Page<ServidorDTO>> loadAutonomos(
      @RequestHeader("entidade") Long entidade,
      @RequestHeader("exercicio") Long exercicio,
      @Valid ServidorParams autonomosParams,
      Pageable pageable) {
    autonomosParams.setEntidade(entidade);
    autonomosParams.setExercicio(exercicio);

    return ResponseEntity.ok(autonomoService.loadAutonomos(autonomosParams, pageable));
  }

  @GetMapping("/{vinculo}/{codigo}")
  public ResponseEntity<ServidorDTO> getAutonomoPorVinculo(
      @PathVariable String vinculo,
      @PathVariable Long codigo,
      @RequestHeader("entidade") Long entidade,
      @RequestHeader("exercicio") Long exercicio,
      @Valid ServidorParams servidorParams) {
    servidorParams.setEntidade(entidade);
    servidorParams.setExercicio(exercicio);
    // The second path segment is stored as matricula, not codigo. For example,
    // /api/autonomos/ABC/7 sets vinculo ABC and matricula 7, and both reach the same loadAutonomo
    // call as /{codigo}.
    servidorParams.setMatricula(codigo);
    servidorParams.setVinculo(vinculo);

    Optional<ServidorDTO> servidor = autonomoService.loadAutonomo(servidorParams);

    return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
  }

  /**
   * All seven listed parameters must be present for this mapping to match.
   */
  @GetMapping(
      value = "/vencimentos-descontos",
      params = {
        "matricula",
        "anoCompetencia",
        "mesCompetencia",
        "tipoEvento",
        "tipoFolha",
        "codigoCalculo",
        "entidadeOrigem"
      })
  public ResponseEntity<List<ServidorVencimentosDescontosDTO>> loadVencimentosEDescontosAutonomo(
      @RequestHeader("entidade") Long entidade,
      @RequestHeader("exercicio") Long exercicio,
      @Valid ServidorParams servidorParams) {
    // The header goes into entidadeAise, so entidade keeps whatever the query string bound, while
    // entidadeOrigem arrives as its own required parameter.
    servidorParams.setEntidadeAise(entidade);
    servidorParams.setExercicio(exercicio);

    return ResponseEntity.ok(autonomoService.loadVencimentoEDescontos(servidorParams));
  }

  @GetMapping(value = "/report")
  public ModelAndView loadAutonomosExport(
      HttpServletRequest request,
      HttpServletResponse response,
      @Valid ServidorParams servidorParams,
      Pageable pageable)
      throws Throwable {

    // No header values are copied here, so entidade and exercicio come only from the query
    // parameters. The page function calls loadAutonomos with these same params for each page
    // request the service makes.
    return autonomoService.exportReport(
        request,
        response,
        servidorParams,
        page -> autonomoService.loadAutonomos(servidorParams, page),
        pageable);
  }
}
