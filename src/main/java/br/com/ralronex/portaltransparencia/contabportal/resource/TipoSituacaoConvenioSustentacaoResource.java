/*
 * Default handler for /api/tipos-situacao-convenio, registered when ralronex.integradooxy is
 * "false" or absent, returning the rows of TipoSituacaoConvenioRepository. With any other property
 * value, neither this nor the enum-backed controller is registered.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSituacaoConvenio;
import br.com.ralronex.portaltransparencia.contabportal.repository.TipoSituacaoConvenioRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/tipos-situacao-convenio")
@RequiredArgsConstructor
@ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
public class TipoSituacaoConvenioSustentacaoResource implements TipoSituacaoConvenioResource {

    private final TipoSituacaoConvenioRepository repository;

    @Override
    @GetMapping
    public ResponseEntity<List<TipoSituacaoConvenio>> findAll() {
        // Unpaged: every row from findAll goes into the response body.
        return ResponseEntity.ok(repository.findAll());
    }

}
