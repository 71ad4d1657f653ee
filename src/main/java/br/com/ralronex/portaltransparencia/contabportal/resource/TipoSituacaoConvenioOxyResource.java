/*
 * Serves /api/tipos-situacao-convenio when ralronex.integradooxy is "true", building the list from
 * the TipoOperacaoConvenio enum instead of a table. TipoSituacaoConvenioSustentacaoResource takes
 * the same path under the other property values.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.atos.client.enums.TipoOperacaoConvenio;
import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSituacaoConvenio;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/tipos-situacao-convenio")
@ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
public class TipoSituacaoConvenioOxyResource implements TipoSituacaoConvenioResource {

    @Override
    @GetMapping
    public ResponseEntity<List<TipoSituacaoConvenio>> findAll() {
        // Creates one TipoSituacaoConvenio per enum constant, in declaration order, so the list
        // changes only when the enum does.
        return ResponseEntity.ok(Arrays.stream(TipoOperacaoConvenio.values())
                                    .map(TipoSituacaoConvenio::new)
                                    .collect(Collectors.toList()));
    }

}
