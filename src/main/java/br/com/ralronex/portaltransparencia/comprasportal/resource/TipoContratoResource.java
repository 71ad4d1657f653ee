/*
 * Returns the contract types offered to an entity, chosen by the entity's state code. Entities
 * whose UF is MT get every TipoContratoMatoGrosso value; all others get the
 * TipoContratoPadraoEstados values that allowedUF accepts for their UF.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoMatoGrosso;
import br.com.ralronex.portaltransparencia.comprasportal.domain.enums.TipoContratoPadraoEstados;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.EntidadeComprasService;

import java.util.Arrays;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/tipos-contratos")
public class TipoContratoResource {

    private static final String MATO_GROSSO = "MT";

    private final EntidadeComprasService entidadeComprasService;

    @Autowired
    public TipoContratoResource(EntidadeComprasService entidadeComprasService) {
        this.entidadeComprasService = entidadeComprasService;
    }

    @GetMapping
    public ResponseEntity<?> getTiposContrato(@RequestHeader("entidade") Long id) {
        EntidadeComprasDTO entidade = entidadeComprasService.findOne(id);
        if (Objects.nonNull(entidade) && MATO_GROSSO.equalsIgnoreCase(entidade.getUf()))
            return ResponseEntity.ok(TipoContratoMatoGrosso.values());
        else
            return ResponseEntity.ok(Arrays.stream(TipoContratoPadraoEstados.values())
              .filter(tipoContrato -> tipoContrato.allowedUF(Objects.nonNull(entidade) ? entidade.getUf() : "")));
    }
}
