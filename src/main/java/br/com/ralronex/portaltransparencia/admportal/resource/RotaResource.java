/*
 * Provides read-only admin queries for routes (Rota) under /admin/rotas, extending
 * ReadOnlyResource. It finds routes by description-style parameters, by name for an entidade, or
 * from the entidade's default template. Every query delegates to RotaService, and the paged search
 * sizes its page from the report settings in RalronexProperties.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.core.resource.support.ReadOnlyResource;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;
import br.com.ralronex.portaltransparencia.admportal.resource.params.RotaParams;
import br.com.ralronex.portaltransparencia.admportal.service.RotaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/rotas")
public class RotaResource extends ReadOnlyResource<Rota, Long> {

    private final RalronexProperties ralronexProperties;
    private final RotaService rotaService;

    @Autowired
    public RotaResource(RotaService rotaService,
                        RalronexProperties ralronexProperties) {
        this.rotaService = rotaService;
        this.ralronexProperties = ralronexProperties;
    }


    /**
     * The client's Pageable is discarded and replaced with page 0 sized by the configured maximum.
     * For example, a maximum of 500 gives PageRequest.of(0, 500) whatever page the client asked
     * for. A configured 0 makes PageRequest.of throw IllegalArgumentException.
     */
    @GetMapping("/RotaByIdDescricao")
    public ResponseEntity<Page<Rota>> getRotas(Pageable pageable, RotaParams rotaParams) {
        pageable = PageRequest.of(0, this.ralronexProperties.getReport().getMaximoRegistros().intValue());
        return ResponseEntity.ok(rotaService.getRotas(pageable, rotaParams));
    }

    /**
     * Both path variables are required, so an empty name cannot reach this mapping.
     */
    @GetMapping("/RotaByNome/{entidade}/{nome}")
    public ResponseEntity<List<Rota>> findRotasAcessiveisByNome(@PathVariable Long entidade,
                                                                @PathVariable String nome) {
        return ResponseEntity.ok(rotaService.findRotasAcessiveisByNome(entidade, nome));
    }

    @GetMapping("/template/entidade/{entidade}")
    public ResponseEntity<List<Rota>> findRotasAcessiveisByTemplatePadraoDaEntidade(@PathVariable Long entidade) {
        return ResponseEntity.ok(rotaService.findRotasAcessiveisByTemplatePadraoDaEntidade(entidade));
    }
}
