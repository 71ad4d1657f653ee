/*
 * Declares one lookup that returns the EntidadeComprasDTO for a numeric id.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;

import org.springframework.stereotype.Repository;

@Repository
public interface EntidadeComprasRepository {

    EntidadeComprasDTO findOne(Long id);
}
