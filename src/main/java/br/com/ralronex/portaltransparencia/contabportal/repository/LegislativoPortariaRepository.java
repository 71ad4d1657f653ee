/*
 * Declares one ArquivoDTO lookup selected by five keys: entidade, codigo, ano, numero and
 * nomeArquivo.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;

public interface LegislativoPortariaRepository {

	ArquivoDTO findOne(Long entidade, Long codigo, Long ano, Long numero, String nomeArquivo);
	
}
