/*
 * Common contract for the two property-selected controllers that list TipoSituacaoConvenio on the
 * same path.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.TipoSituacaoConvenio;

import java.util.List;

import org.springframework.http.ResponseEntity;

public interface TipoSituacaoConvenioResource {

    ResponseEntity<List<TipoSituacaoConvenio>> findAll();
}
