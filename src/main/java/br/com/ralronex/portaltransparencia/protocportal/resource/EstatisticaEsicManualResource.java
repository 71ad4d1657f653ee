/*
 * Exposes admin HTTP endpoints for manually kept e-SIC statistics in four parallel groups: mensal,
 * genero, idade and escolaridade. Each group has its own sub-path of
 * /admin/estatisticas-esic-manual and follows the same pattern. A GET filters by the entidade and
 * exercicio query parameters. A POST saves a whole list and answers 201 Created with what the
 * service returned, and a PUT takes the record id from the path. All persistence is delegated to
 * the single injected EstatisticaEsicManualService, and the controller keeps no other state.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicEscolaridade;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicGenero;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicIdade;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicMensal;
import br.com.ralronex.portaltransparencia.protocportal.service.EstatisticaEsicManualService;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/admin/estatisticas-esic-manual")
public class EstatisticaEsicManualResource {

  private final EstatisticaEsicManualService service;

  /**
   * Both query parameters are required; a request that omits either, or sends a non-numeric value,
   * fails parameter binding before the service is called, and the same holds for the other three
   * GET endpoints.
   */
  @GetMapping("/mensal")
  public ResponseEntity<List<EstatisticaEsicMensal>> findMensalByEntidadeAndExercicio(@RequestParam Long entidade, @RequestParam Long exercicio) {
    return ResponseEntity.ok(service.findMensalByEntidadeAndExercicio(entidade, exercicio));
  }

  @PostMapping("/mensal")
  public ResponseEntity<List<EstatisticaEsicMensal>> saveMensal(@RequestBody List<EstatisticaEsicMensal> estatisticas) {
    // The response body is the list the service returns, not the request body, so any values set
    // during the save, such as generated ids, reach the caller.
    List<EstatisticaEsicMensal> saved = service.saveMensal(estatisticas);
    return ResponseEntity.status(HttpStatus.CREATED).body(saved);
  }

  @PutMapping("/mensal/{id}")
  public ResponseEntity<EstatisticaEsicMensal> updateMensal(@PathVariable Long id, @RequestBody EstatisticaEsicMensal estatistica) {
    // The path id overwrites whatever id the JSON body carried, so the URL alone decides which
    // record is updated; the genero, idade and escolaridade PUTs follow the same rule.
    estatistica.setId(id);
    return ResponseEntity.ok(service.updateMensal(estatistica));
  }

  @GetMapping("/genero")
  public ResponseEntity<List<EstatisticaEsicGenero>> findGeneroByEntidadeAndExercicio(@RequestParam Long entidade, @RequestParam Long exercicio) {
    return ResponseEntity.ok(service.findGeneroByEntidadeAndExercicio(entidade, exercicio));
  }

  @PostMapping("/genero")
  public ResponseEntity<List<EstatisticaEsicGenero>> saveGenero(@RequestBody List<EstatisticaEsicGenero> estatisticas) {
    List<EstatisticaEsicGenero> saved = service.saveGenero(estatisticas);
    return ResponseEntity.status(HttpStatus.CREATED).body(saved);
  }

  @PutMapping("/genero/{id}")
  public ResponseEntity<EstatisticaEsicGenero> updateGenero(@PathVariable Long id, @RequestBody EstatisticaEsicGenero estatistica) {
    estatistica.setId(id);
    return ResponseEntity.ok(service.updateGenero(estatistica));
  }

  @GetMapping("/idade")
  public ResponseEntity<List<EstatisticaEsicIdade>> findIdadeByEntidadeAndExercicio(@RequestParam Long entidade, @RequestParam Long exercicio) {
    return ResponseEntity.ok(service.findIdadeByEntidadeAndExercicio(entidade, exercicio));
  }

  @PostMapping("/idade")
  public ResponseEntity<List<EstatisticaEsicIdade>> saveIdade(@RequestBody List<EstatisticaEsicIdade> estatisticas) {
    List<EstatisticaEsicIdade> saved = service.saveIdade(estatisticas);
    return ResponseEntity.status(HttpStatus.CREATED).body(saved);
  }

  @PutMapping("/idade/{id}")
  public ResponseEntity<EstatisticaEsicIdade> updateIdade(@PathVariable Long id, @RequestBody EstatisticaEsicIdade estatistica) {
    estatistica.setId(id);
    return ResponseEntity.ok(service.updateIdade(estatistica));
  }

  @GetMapping("/escolaridade")
  public ResponseEntity<List<EstatisticaEsicEscolaridade>> findEscolaridadeByEntidadeAndExercicio(@RequestParam Long entidade, @RequestParam Long exercicio) {
    return ResponseEntity.ok(service.findEscolaridadeByEntidadeAndExercicio(entidade, exercicio));
  }

  /**
   * Same list-save contract as the other groups: the whole list goes to the service in one call
   * and the reply is 201 with its result.
   */
  @PostMapping("/escolaridade")
  public ResponseEntity<List<EstatisticaEsicEscolaridade>> saveEscolaridade(@RequestBody List<EstatisticaEsicEscolaridade> estatisticas) {
    List<EstatisticaEsicEscolaridade> saved = service.saveEscolaridade(estatisticas);
    return ResponseEntity.status(HttpStatus.CREATED).body(saved);
  }

  @PutMapping("/escolaridade/{id}")
  public ResponseEntity<EstatisticaEsicEscolaridade> updateEscolaridade(@PathVariable Long id, @RequestBody EstatisticaEsicEscolaridade estatistica) {
    estatistica.setId(id);
    // The id is set before delegating, so the service always receives the entity with the path id
    // already in place; the reply is 200 with the updated record.
    return ResponseEntity.ok(service.updateEscolaridade(estatistica));
  }

}
