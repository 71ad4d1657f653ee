/*
 * Serves nine GET lookups under the programatica path, each returning a list of
 * ProgramaticaFilterDTO from the service for the entidade and exercicio taken from request
 * headers, not query parameters. Two lookups need one more header: unidades needs "orgao" and
 * despesas needs "elemento". The controller only forwards the header values and adds no logic of
 * its own. Lombok generates the constructor that injects the service.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeProgramaticaService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/emendas-parlamentares/contabilidade/programatica")
@RequiredArgsConstructor
public class EmendaParlamentarContabilidadeProgramaticaResource {

    private final EmendaParlamentarContabilidadeProgramaticaService programaticaService;

    /**
     * Spring resolves entidade and exercicio from headers, and a missing required header fails the
     * request before the service is called.
     */
    @GetMapping("/orgaos")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getOrgaos(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(programaticaService.findOrgaos(entidade, exercicio));
    }

    /**
     * Besides entidade and exercicio, this lookup requires an "orgao" header, which is passed to
     * the service as a String.
     */
    @GetMapping("/unidades")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getUnidades(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio, @RequestHeader("orgao") String orgao) {
        return ResponseEntity.ok(programaticaService.findUnidades(entidade, exercicio, orgao));
    }

    /**
     * Scoped only by the entidade and exercicio headers, like orgaos.
     */
    @GetMapping("/funcoes")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getFuncoes(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(programaticaService.findFuncoes(entidade, exercicio));
    }

    /**
     * Same header-only scoping as funcoes, with no parent value passed.
     */
    @GetMapping("/subfuncoes")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getSubfuncoes(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(programaticaService.findSubfuncoes(entidade, exercicio));
    }

    /**
     * Scoped only by the entidade and exercicio headers.
     */
    @GetMapping("/programas")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getProgramas(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(programaticaService.findProgramas(entidade, exercicio));
    }

    /**
     * Scoped only by the entidade and exercicio headers.
     */
    @GetMapping("/projetos")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getProjetos(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(programaticaService.findProjetos(entidade, exercicio));
    }

    /**
     * Scoped only by the entidade and exercicio headers.
     */
    @GetMapping("/elementos")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getElementos(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(programaticaService.findElementos(entidade, exercicio));
    }

    /**
     * Needs an "elemento" header in addition to entidade and exercicio, and forwards it to
     * findDespesas as a String.
     */
    @GetMapping("/despesas")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getDespesas(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio, @RequestHeader("elemento") String elemento) {
        return ResponseEntity.ok(programaticaService.findDespesas(entidade, exercicio, elemento));
    }

    /**
     * Scoped only by the entidade and exercicio headers.
     */
    @GetMapping("/fontes")
    public ResponseEntity<List<ProgramaticaFilterDTO>> getFontes(@RequestHeader("entidade") Long entidade,
        @RequestHeader("exercicio") Long exercicio) {
        return ResponseEntity.ok(programaticaService.findFontes(entidade, exercicio));
    }

}
