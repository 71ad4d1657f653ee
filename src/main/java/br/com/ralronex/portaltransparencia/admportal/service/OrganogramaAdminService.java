/*
 * Manages the file attached to an organograma record and lists a given entidade's organogramas in
 * their configured order. Attaching stores the upload through ArquivoContabilService and links the
 * persisted file. Detaching clears the link and then removes the file record.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalOrganograma;
import br.com.ralronex.portaltransparencia.contabportal.repository.PortalOrganogramaRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;

import java.io.IOException;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class OrganogramaAdminService extends CrudService<PortalOrganograma, Long> {

	private final ArquivoContabilService arquivoService;
	private final PortalOrganogramaRepository portalOrganogramaRepository;

	public OrganogramaAdminService(ArquivoContabilService arquivoService, PortalOrganogramaRepository portalOrganogramaRepository) {
		this.arquivoService = arquivoService;
		this.portalOrganogramaRepository = portalOrganogramaRepository;
	}

	@Transactional
	public PortalOrganograma adicionarArquivo(Long id, MultipartFile file) throws IOException {
		PortalOrganograma organograma = this.findOne(id);
		ArquivoContab arquivoContab = arquivoService.salvarArquivo(file, file.getOriginalFilename());
		organograma.setArquivo(arquivoService.save(arquivoContab));
		return this.save(organograma, null);
	}

	@Transactional
	public PortalOrganograma removerArquivo(Long id) {
		PortalOrganograma organograma = this.findOne(id);
		// The file is kept in a local before the link is cleared, so its id is still available for
		// removal.
		ArquivoContab arquivo = organograma.getArquivo();
		organograma.setArquivo(null);
		// An organograma without a file comes back unchanged, and no removal is attempted.
		if (arquivo != null) {
			arquivoService.remove(arquivo.getId());
		}
		return organograma;
	}

	/**
	 * Results are sorted by the ordem field within each page.
	 */
	public Page<PortalOrganograma> findByAllByEntidade(Long entidade, Pageable pageable) {
		return portalOrganogramaRepository.findAllByEntidadeOrderByOrdem(entidade, pageable);
	}
}
