/*
 * Exposes read-only GET endpoints for emendas parlamentares seen from the accounting side. Each
 * handler passes its request data straight to EmendaParlamentarContabilidadeService and wraps the
 * result in a 200 response. Listings come in municipal, federal and state variants. Each listing
 * is paired with a totals endpoint that takes the same filter object but no Pageable. Detail
 * endpoints pick one record by the path id together with the required entidade and exercicio query
 * parameters. The class keeps no state besides the injected service, so its endpoints can be
 * called in any order.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EntidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LocalidadesBeneficiadasDTO;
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

@AllArgsConstructor
@RestController
@RequestMapping("/api/emendas-parlamentares/contabilidade")
public class EmendaParlamentarContabilidadeResource {
    /**
     * The only collaborator, injected through the Lombok-generated constructor; every handler
     * below delegates to it and adds nothing but the 200 wrapper.
     */
    private final EmendaParlamentarContabilidadeService service;

    /**
     * entidade and exercicio are required request parameters, so Spring answers 400 before
     * reaching the service when either is missing or not a number. The service receives (entidade,
     * exercicio, id) here, while the detail-list endpoints below pass id first.
     */
    @GetMapping("/{id}")
    public ResponseEntity<EmendaParlamentarPortalDTO> findOne(@RequestParam("entidade") Long entidade,
                                              @RequestParam("exercicio") Long exercicio, @PathVariable("id") Long id) {
        return ResponseEntity.ok(service.findOne(entidade,exercicio,id));
    }

    @GetMapping("/tipos-transferencias")
    public ResponseEntity<List<EnumCodigoDescricaoDTO<Long>>> getTiposTransferencias() {
        return ResponseEntity.ok(service.getTiposTransferencias());
    }

    @GetMapping("/tipos-origens")
    public ResponseEntity<List<EnumCodigoDescricaoDTO<Long>>> getTiposOrigens() {
        return ResponseEntity.ok(service.getTiposOrigens());
    }

    @GetMapping("/municipais")
    public ResponseEntity<Page<EmendaParlamentarPortalListDTO>> getMunicipais(@Valid EmendaParlamentarContabilidadeListParams params, Pageable pageable) {
        return ResponseEntity.ok(service.getMunicipais(params,pageable));
    }

    @GetMapping("/municipais/totalizadores")
    public ResponseEntity<EmendaParlamentarPortalTotalDTO> getMunicipaisTotalizadores(@Valid EmendaParlamentarContabilidadeListParams params) {
        return ResponseEntity.ok(service.getMunicipaisTotalizadores(params));
    }

    @GetMapping("/federais")
    public ResponseEntity<Page<EmendaParlamentarPortalListDTO>> getFederais(@Valid EmendaParlamentarContabilidadeListParams params, Pageable pageable) {
        return ResponseEntity.ok(service.getFederais(params,pageable));
    }

    @GetMapping("/federais/totalizadores")
    public ResponseEntity<EmendaParlamentarPortalTotalDTO> getFederaisTotalizadores(@Valid EmendaParlamentarContabilidadeListParams params) {
        return ResponseEntity.ok(service.getFederaisTotalizadores(params));
    }

    @GetMapping("/estaduais")
    public ResponseEntity<Page<EmendaParlamentarPortalListDTO>> getEstaduais(@Valid EmendaParlamentarContabilidadeListParams params, Pageable pageable) {
        return ResponseEntity.ok(service.getEstaduais(params,pageable));
    }

    @GetMapping("/estaduais/totalizadores")
    public ResponseEntity<EmendaParlamentarPortalTotalDTO> getEstaduaisTotalizadores(@Valid EmendaParlamentarContabilidadeListParams params) {
        return ResponseEntity.ok(service.getEstaduaisTotalizadores(params));
    }

    @GetMapping("/movimentacao/{id}")
    public ResponseEntity<Page<EmpenhoMovimentacaoDTO>> getMovimentacoes(@RequestParam("entidade") Long entidade,
                                                                          @RequestParam("exercicio") Long exercicio, @PathVariable("id") Long id, Pageable pageable) {
        // The service takes id first, then entidade and exercicio. All three are Long, so swapping
        // them would still compile, and the order has to be kept by hand.
        return ResponseEntity.ok(service.getMovimentacoes(id, entidade, exercicio, pageable));
    }

    /**
     * Same parameter contract and argument order as /movimentacao/{id}; only the service method
     * and the page element type change.
     */
    @GetMapping("/entidadesbeneficiadas/{id}")
    public ResponseEntity<Page<EntidadesBeneficiadasDTO>> getEntidadesBeneficiadas(@RequestParam("entidade") Long entidade,
                                                                         @RequestParam("exercicio") Long exercicio, @PathVariable("id") Long id, Pageable pageable) {
        return ResponseEntity.ok(service.getEntidadesBeneficiadas(id, entidade, exercicio, pageable));
    }

    @GetMapping("/localidadesbeneficiadas/{id}")
    public ResponseEntity<Page<LocalidadesBeneficiadasDTO>> getLocalidadesBeneficiadas(@RequestParam("entidade") Long entidade,
                                                                                  @RequestParam("exercicio") Long exercicio, @PathVariable("id") Long id, Pageable pageable) {
        return ResponseEntity.ok(service.getLocalidadesBeneficiadas(id, entidade, exercicio, pageable));
    }

    @GetMapping("/licitacoes/{id}")
    public ResponseEntity<Page<EmendaParlamentarLicitacaoDTO>> getLicitacoes(@RequestParam("entidade") Long entidade,
                                                                                  @RequestParam("exercicio") Long exercicio, @PathVariable("id") Long id, Pageable pageable) {
        return ResponseEntity.ok(service.getLicitacoes(id, entidade, exercicio, pageable));
    }
}
