/*
 * Serves procurement resources and their attached files from a remote RecursoClient, keyed by the
 * UUID text carried in the params.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.adm.compras.client.RecursoClient;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.RecursoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindRecursoParams;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RecursoRepositoryOxyImpl implements RecursoRepository {

	private final RecursoClient client;

	@Override
	public RecursoDTO findRecurso(FindRecursoParams params) {
		// UUID.fromString throws IllegalArgumentException for malformed text, and a null uuid ends
		// in a NullPointerException.
		return RecursoDTO.fromOxy(client.findRecurso(UUID.fromString(params.getUuid())));
	}

	@Override
	public List<RecursoArquivoDTO> findArquivos(FindRecursoParams params, String nomeSchemaEloArquivo) {
		// The schema argument is not used here. Each remote file is reduced to its id, date and
		// name through RecursoArquivoDTO.of.
		return client.findArquivos(UUID.fromString(params.getUuid())).stream()
				.map(arquivo -> RecursoArquivoDTO.of(arquivo.getIdArquivo(), arquivo.getData(), arquivo.getNomeArquivo()))
				.collect(Collectors.toList());
	}
}
