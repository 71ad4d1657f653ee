/*
 * Declares one parameterless read that returns TipoLicitacao domain objects rather than DTOs.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.TipoLicitacao;

import java.util.List;

public interface TipoLicitacaoService {

    List<TipoLicitacao> findAll();
}
