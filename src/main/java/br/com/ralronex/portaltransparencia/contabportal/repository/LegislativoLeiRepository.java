/*
 * Declares a single-file lookup returning ArquivoDTO, selected by entidade, ano, numero and
 * nomeArquivo.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;

public interface LegislativoLeiRepository {

	ArquivoDTO findOne(Long entidade, Long ano, Long numero, String nomeArquivo);

}
