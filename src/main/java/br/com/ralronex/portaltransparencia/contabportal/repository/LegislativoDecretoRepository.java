/*
 * Declares a single-file lookup returning ArquivoDTO, selected by entidade, mes, ano and
 * nomeArquivo.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;

public interface LegislativoDecretoRepository {

	ArquivoDTO findOne(Long entidade, Long mes, Long ano, String nomeArquivo);

}
