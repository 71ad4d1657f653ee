/*
 * Manages AcordoSemRecurso records on top of the generic CRUD service and attaches or detaches one
 * stored accounting file per record. beforeSave sets the last-update timestamp and then defers to
 * the parent hook. Adding a file stores and persists it through the file service, links it to the
 * record and saves the record. Removing clears the link, deletes the file if one existed, and
 * saves. Each public operation runs in a transaction.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorService;

import java.io.IOException;
import java.sql.Timestamp;

import lombok.RequiredArgsConstructor;

import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
@RequiredArgsConstructor
public class AcordoSemRecursoService extends CrudService<AcordoSemRecurso, Long> {

	private final ArquivoContabilService arquivoService;

	private final FornecedorService fornecedorService;

	@Override
	protected void beforeSave(AcordoSemRecurso entity, Authentication authentication) {
		entity.setDataUltimaAtualizacao(new Timestamp(System.currentTimeMillis()));

		super.beforeSave(entity, authentication);
	}

	@Transactional
	public Fornecedor getFornecedor(Long id) {
		return fornecedorService.getFornecedor(id);
	}

	@Transactional
	public AcordoSemRecurso adicionarArquivo(Long id, MultipartFile file) {
		AcordoSemRecurso acordo = findOne(id);
		try {
			ArquivoContab novoArquivo = arquivoService.salvarArquivo(file, file.getOriginalFilename());
			acordo.setArquivo(arquivoService.save(novoArquivo));
		} catch (IOException e) {
			// The checked IOException is wrapped as unchecked, which under Spring's default rules
			// rolls back the transaction.
			throw new RuntimeException(e);
		}
		return save(acordo, null);
	}

	@Transactional
	public AcordoSemRecurso removerArquivo(Long id) {
		AcordoSemRecurso acordo = findOne(id);
		ArquivoContab arquivo = acordo.getArquivo();
		// The link is cleared before the file is removed so the saved record no longer references
		// a deleted file.
		acordo.setArquivo(null);
		if (arquivo != null) {
			arquivoService.remove(arquivo.getId());
		}
		return save(acordo, null);
	}

}
