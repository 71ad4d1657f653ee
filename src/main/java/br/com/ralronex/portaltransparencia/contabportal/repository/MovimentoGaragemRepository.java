/*
 * Reads MovimentoGaragemDTO data from one MovimentoGaragemParams filter in two shapes: a Page for
 * listings and an Optional for a single match.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentoGaragemDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.MovimentoGaragemParams;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface MovimentoGaragemRepository {

    /**
     * Page size, number and sort come from the Pageable, kept apart from the filter fields in
     * params.
     */
    Page<MovimentoGaragemDTO> findMovimentosGaragem(MovimentoGaragemParams params, Pageable pageable);
    
    /**
     * An empty Optional means nothing matched.
     */
    Optional<MovimentoGaragemDTO> findMovimentoGaragem(MovimentoGaragemParams params);
}
