/*
 * Declares the read operations for personnel advances, each keyed by FindPessoalParams: a paged
 * list, a single advance, an aggregate total returned as one DTO, the accounts rendered for an
 * advance, and its attached files and documents. The single-advance and accounts lookups return
 * Optional, so callers must handle the no-match case.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DocumentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AdiantamentoRepository {


	public Page<AdiantamentoPessoalDTO> findAdiantamentos(FindPessoalParams params, Pageable pageable);

	public Optional<AdiantamentoPessoalDTO> findAdiantamento(FindPessoalParams params);
	
	public AdiantamentoPessoalDTO findTotalAdiantamentos(FindPessoalParams params);

	public Optional<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams params);
	
	public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams params, String nomeSchemaEloArquivo);

	public List<DocumentoPessoalDTO> findDocumentos(FindPessoalParams params);

}
