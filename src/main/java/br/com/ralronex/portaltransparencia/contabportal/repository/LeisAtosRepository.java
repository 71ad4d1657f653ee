/*
 * Declares legal-act lookups: listings and natureza values filtered by LeisAtosParams, linked laws
 * and attached files addressed by entidade, exercicio and codigo, and two parameterless lists of
 * document and scope types.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisVinculadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

import java.util.List;

public interface LeisAtosRepository {

	List<LeisAtosDTO> findLeisAtos(LeisAtosParams params);

	/**
	 * Still returns a List, so callers must handle zero or several matches.
	 */
	List<LeisAtosDTO> findOneLeiAto(LeisAtosParams params);

	List<LeisVinculadasDTO> findLeisVinculadas(Long entidade, Long exercicio, Long codigo);

	List<LeisAtosArquivoDTO> findLeisArquivos(Long entidade, Long exercicio, Long codigo);
	
	List<LeisAtosNaturezaDTO> findLeisAtosNatureza(LeisAtosParams params);
	
	List<LeisAtosNaturezaDTO> findTiposDocumentoLegal();

	List<LeisAtosNaturezaDTO> findTiposEscopo();

}
