/*
 * Returns the fixed list of TipoPeriodo values at GET /admin/tipos-periodos.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.enumerable.EnumValue;
import br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/tipos-periodos")
public class TipoPeriodoResource {

    /**
     * Reads the list from TipoPeriodo.VALORES on each call, so no repository or service is
     * involved.
     */
    @GetMapping
    public ResponseEntity<List<EnumValue<TipoPeriodo, Long>>> getTiposPeridos() {
        return ResponseEntity.ok(TipoPeriodo.VALORES.getListValues());
    }
}
