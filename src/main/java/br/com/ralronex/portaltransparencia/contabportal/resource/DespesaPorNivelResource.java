/*
 * Serves as JSON the same expense breakdowns that DespesaPorNivelReportResource exports as files,
 * under the same /despesapornivel base path. Each handler passes its inputs straight to
 * DespesaPorNivelService and wraps the returned list in a 200 response. The level query reads
 * entity and year from the path, while the others read them from request headers. The detailed and
 * grouped queries also bind DespesaParams from query parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaDetalhadaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DespesaPorNivelDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.DespesaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DespesaPorNivelService;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/despesapornivel")
@AllArgsConstructor
public class DespesaPorNivelResource {

    private final DespesaPorNivelService despesaPorNivelService;

    /**
     * Takes entity and year from path variables, unlike the header-based handlers below. Its
     * four-segment pattern stays distinct from the longer /report routes of the report resource.
     */
    @RequestMapping(method = RequestMethod.GET, value = { "/{entidade}/{exercicio}/{nivelLei}/{tipo}" })
    public ResponseEntity<List<DespesaPorNivelDTO>> getDespesaPorNivel(@PathVariable Long entidade,
                                                                       @PathVariable Long exercicio,
                                                                       @PathVariable String nivelLei,
                                                                       @PathVariable String tipo) {
        return ResponseEntity.ok(despesaPorNivelService.getDespesaPorNivel(entidade, exercicio, nivelLei, tipo));
    }

    /**
     * Entity and year come from headers here and are passed on unchanged, without the entity
     * resolution the dashboard performs.
     */
    @GetMapping("/fonte-recursos")
    public ResponseEntity<List<DespesaPorNivelDTO>> getDespesaPorFonteRecursos(@RequestHeader("entidade") Long entidade,
                                                                               @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(despesaPorNivelService.getDespesaPorFonteRecurso(entidade, exercicio));
    }

    @GetMapping("/esfera-administrativa")
    public ResponseEntity<List<DespesaPorNivelDTO>> getDespesaPorEsferaAdministrativa(@RequestHeader("entidade") Long entidade,
                                                                                      @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(despesaPorNivelService.getDespesaPorEsferaAdministrativa(entidade, exercicio));
    }

    /**
     * The header values are written into params after binding, so they override any entidade or
     * exercicio sent as query parameters.
     */
    @GetMapping("/detalhada")
    public ResponseEntity<List<DespesaDetalhadaDTO>> getDespesaDetalhada(@RequestHeader("entidade") Long entidade,
                                                                         @RequestHeader("exercicio") Long exercicio, DespesaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(despesaPorNivelService.getDespesaDetalhada(params));
    }

    @GetMapping("/nivel")
    public ResponseEntity<List<DespesaDetalhadaDTO>> getDespesaAgrupaNivel(@RequestHeader("entidade") Long entidade,
                                                                           @RequestHeader("exercicio") Long exercicio, DespesaParams params) {
        // Applies the same header override before the level-grouped query runs.
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(despesaPorNivelService.getDespesaAgrupaNivel(params));
    }
}
