/*
 * Serves twelve GET lookup endpoints under /api/programatica, one per level such as orgao,
 * unidade, funcao, programa and fonteRecurso, each returning a list of ProgramaticaFilterDTO from
 * the matching ProgramaticaService finder. Every handler follows the same order: Spring binds
 * query parameters into a ProgramaticaParams and validates it, the handler overwrites its entidade
 * and exercicio with the required headers of those names, and only then calls the service, so the
 * service sees the header values. Results are returned as 200 unchanged.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.ProgramaticaService;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/programatica")
public class ProgramaticaResource {

    /**
     * Set once by the constructor; the resource keeps no other state, so concurrent requests share
     * only this service.
     */
    private final ProgramaticaService programaticaService;

    @Autowired
    public ProgramaticaResource(ProgramaticaService programaticaService) {
        this.programaticaService = programaticaService;
    }

    /**
     * setEntidade and setExercicio run after binding, so if a client also sends entidade or
     * exercicio as query parameters, the header values replace them before findOrgao runs.
     */
    @GetMapping ("/orgao")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getOrgao(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findOrgao(params));
    }

    /**
     * Spring builds a new ProgramaticaParams for each request, so setting its fields here does not
     * carry over between calls.
     */
    @GetMapping ("/unidade")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getUnidade(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findUnidade(params));
    }

    /**
     * A missing or non-numeric entidade or exercicio header makes Spring reject the request with
     * 400 before this body runs.
     */
    @GetMapping ("/funcao")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getFuncao(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findFuncao(params));
    }

    @GetMapping ("/subFuncao")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getSubFuncao(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findSubFuncao(params));
    }

    @GetMapping ("/programa")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getPrograma(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findPrograma(params));
    }

    @GetMapping ("/projeto")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getProjeto(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findProjeto(params));
    }

    /**
     * The path segment is all lowercase, unlike subFuncao and fonteRecurso, and must be requested
     * exactly so.
     */
    @GetMapping ("/categoriaeconomica")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getCategoriaEconomica(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findCategoriaEconomica(params));
    }

    @GetMapping ("/grupodespesa")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getGrupoDespesa(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findGrupoDespesa(params));
    }

    /**
     * Header values are set before findElemento, so the service never sees query-supplied entidade
     * or exercicio.
     */
    @GetMapping ("/elemento")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getElemento(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findElemento(params));
    }

    @GetMapping ("/desdobramento")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getDesdobramento(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findDesdobramento(params));
    }

    /**
     * Same bind, validate, override and call order as the other finders, here ending in
     * findSubDesdobramento.
     */
    @GetMapping ("/subDesdobramento")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getSubDesdobramento(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findSubDesdobramento(params));
    }

    /**
     * Last of the finders; its list is returned as 200 exactly as the service gives it.
     */
    @GetMapping ("/fonteRecurso")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getFonteRecurso(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio, @Valid ProgramaticaParams params) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(programaticaService.findFonteRecurso(params));
    }

}
