/*
 * Exposes the parliamentary-amendment accounting queries as read-only HTTP GET endpoints under
 * /api/emendas-parlamentares/contabilidade. Every handler passes its inputs straight to the
 * injected EmendaParlamentarContabilidadeService and wraps the result in a 200 response.
 * Filtering, paging and totals therefore all happen in whichever service implementation is wired
 * in. The municipal, federal and state groups each pair a paged listing with a totals endpoint
 * that takes the same filter parameters, so a client can show a page and its summary from one
 * filter.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeService;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/emendas-parlamentares/contabilidade")
@AllArgsConstructor()
public class EmendaParlamentarContabilidadeResource {

    /**
     * Set once through the Lombok-generated constructor; the controller keeps no other state.
     */
    private final EmendaParlamentarContabilidadeService service;

    @GetMapping("/tipos-transferencias")
    public ResponseEntity<List<EnumCodigoDescricaoDTO<Long>>> getTiposTransferencias() {
        return ResponseEntity.ok(service.getTiposTransferencias());
    }

    @GetMapping("/tipos-origens")
    public ResponseEntity<List<EnumCodigoDescricaoDTO<Long>>> getTiposOrigens() {
        return ResponseEntity.ok(service.getTiposOrigens());
    }

    @GetMapping("/municipais")
    public ResponseEntity<Page<EmendaParlamentarPortalListDTO>> getMunicipais(
            @Valid EmendaParlamentarContabilidadeListParams params,
            Pageable pageable) {
        return ResponseEntity.ok(service.getMunicipais(params, pageable));
    }

    /**
     * Takes the same params as /municipais but no pageable, so the totals cover the whole filtered
     * set rather than one page.
     */
    @GetMapping("/municipais/totalizadores")
    public ResponseEntity<EmendaParlamentarPortalTotalDTO> getMunicipaisTotalizadores(
            @Valid EmendaParlamentarContabilidadeListParams params) {
        return ResponseEntity.ok(service.getMunicipaisTotalizadores(params));
    }

    @GetMapping("/federais")
    public ResponseEntity<Page<EmendaParlamentarPortalListDTO>> getFederais(
            @Valid EmendaParlamentarContabilidadeListParams params,
            Pageable pageable) {
        return ResponseEntity.ok(service.getFederais(params, pageable));
    }

    @GetMapping("/federais/totalizadores")
    public ResponseEntity<EmendaParlamentarPortalTotalDTO> getFederaisTotalizadores(
            @Valid EmendaParlamentarContabilidadeListParams params) {
        return ResponseEntity.ok(service.getFederaisTotalizadores(params));
    }

    @GetMapping("/estaduais")
    public ResponseEntity<Page<EmendaParlamentarPortalListDTO>> getEstaduais(
            @Valid EmendaParlamentarContabilidadeListParams params,
            Pageable pageable) {
        return ResponseEntity.ok(service.getEstaduais(params, pageable));
    }

    @GetMapping("/estaduais/totalizadores")
    public ResponseEntity<EmendaParlamentarPortalTotalDTO> getEstaduaisTotalizadores(
            @Valid EmendaParlamentarContabilidadeListParams params) {
        return ResponseEntity.ok(service.getEstaduaisTotalizadores(params));
    }

    /**
     * Only the amendment id is passed on, unlike the listings, which also carry entidade and
     * exercicio inside params.
     */
    @GetMapping("/movimentacao/{id}")
    public ResponseEntity<Page<EmpenhoMovimentacaoDTO>> getMovimentacoes(@PathVariable("id") Long id,
                                                                          Pageable pageable) {
        return ResponseEntity.ok(service.getMovimentacoes(id, pageable));
    }

    /**
     * Literal paths such as /municipais or /federais are matched ahead of this pattern, and id
     * must convert to Long. Entidade and exercicio are required query parameters, so a request
     * lacking either is rejected before findOne runs.
     */
    @GetMapping("/{id}")
    public ResponseEntity<EmendaParlamentarPortalDTO> findOne(@RequestParam("entidade") Long entidade,
                                                              @RequestParam("exercicio") Long exercicio,
                                                              @PathVariable("id") Long id) {
        return ResponseEntity.ok(service.findOne(entidade, exercicio, id));
    }
}
