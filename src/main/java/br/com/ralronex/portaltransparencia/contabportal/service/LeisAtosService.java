/*
 * Declares the legislation queries: a paged search, a single-record lookup, and three
 * LeisAtosNaturezaDTO lists for natureza, tipos de documento legal and tipos de escopo. It also
 * declares two overloads that fetch an attached file as an ArquivoDTO. Every query except the two
 * file fetches takes a LeisAtosParams filter.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface LeisAtosService {

	Page<LeisAtosDTO> findLeisAtos(LeisAtosParams params, Pageable pageable);

	ArquivoDTO findArquivoLegislacao(Long tipoEscopo, Long tipoLegislacao, Long numeroLegislacao, String anoPublicacao,
			Long laId, String nomeArquivo);

	/**
	 * Java picks the overload by argument count, so a five-argument call reaches this one. It
	 * takes laId third, and a urlArquivoFisico instead of numeroLegislacao and nomeArquivo.
	 */
	ArquivoDTO findArquivoLegislacao(Long tipoEscopo, Long tipoLegislacao, Long laId, String anoPublicacao,
			String urlArquivoFisico);

	LeisAtosDTO findOneLeiAto(LeisAtosParams params);

	List<LeisAtosNaturezaDTO> findLeisAtosNatureza(LeisAtosParams params);

	List<LeisAtosNaturezaDTO> findTiposDocumentoLegal(LeisAtosParams params);

	List<LeisAtosNaturezaDTO> findTiposEscopo(LeisAtosParams params);
}
