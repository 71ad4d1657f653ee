/*
 * Declares a lookup returning an UltimaAtualizacaoDTO from a table name, column name and Long
 * entidade.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

public interface UltimaAtualizacaoCustom {

	UltimaAtualizacaoDTO getUltimaAtualizacao(String table, String column, Long entidade);
	
}
