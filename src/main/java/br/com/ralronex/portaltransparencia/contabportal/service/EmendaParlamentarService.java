/*
 * Declares the amendment service contract used by the portal, covering search and lookup,
 * persistence, publication-file handling and a public detail view built as
 * EmendaParlamentarDetailDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendaParlamentarDetailDTO;

import java.io.IOException;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.multipart.MultipartFile;

/**
 * Interface para serviços de Emendas Parlamentares.
 */
public interface EmendaParlamentarService {

	/**
	 * Takes filter params and paging; the Oxy implementation returns the page with the caller's
	 * original sort.
	 */
	Page<EmendaParlamentar> findByParams(EmendaParlamentarParams params, Pageable pageable);

	List<EmendaParlamentar> findEmendaParlamentar(Long entidade, Long exercicio);

	EmendaParlamentar update(EmendaParlamentar emenda) throws IOException;

	void delete(EmendaParlamentar emendaParlamentar);

	EmendaParlamentar save(EmendaParlamentar toEntity) throws IOException;

	EmendaParlamentar findOne(Long id);

	EmendaParlamentar adicionarArquivoPublicacao(Long id, MultipartFile file) throws IOException;

	EmendaParlamentar removerArquivoPublicacao(Long id);

	/**
	 * Returns a detail DTO with file summaries; the Oxy implementation returns null when the
	 * amendment is not found.
	 */
	EmendaParlamentarDetailDTO findDetailForPublic(Long id);
}
