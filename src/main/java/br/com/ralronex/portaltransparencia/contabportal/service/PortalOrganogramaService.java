/*
 * Builds an entity's organization chart for display. getOrganograma selects the entries with an
 * RSQL expression resolved against the accounting schema and orders them by ordem ascending. It
 * then prepares each entry in place: line breaks in the summary become HTML breaks, and an
 * attached file gets its size from ArquivoService.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalOrganograma;
import br.com.ralronex.portaltransparencia.contabportal.repository.PortalOrganogramaRepository;
import br.com.ralronex.portaltransparencia.rsql.CustomRsqlUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class PortalOrganogramaService {

	private final PortalOrganogramaRepository portalOrganogramaRepository;
	private final ArquivoService arquivoService;
	private final EntityManager em;
	private final DBConfigProperties dbConfigProperties;

	@Autowired
	public PortalOrganogramaService(final PortalOrganogramaRepository portalOrganogramaRepository,
			final EntityManager em, final ArquivoService arquivoService, final DBConfigProperties dbConfigProperties) {
		this.portalOrganogramaRepository = portalOrganogramaRepository;
		this.em = em;
		this.arquivoService = arquivoService;
		this.dbConfigProperties = dbConfigProperties;
	}

	public List<PortalOrganograma> getOrganograma(Long entidade) {
		final Sort sort = Sort.by(Sort.Direction.ASC, "ordem");
		// The entity id is formatted into an RSQL equality, so an id of 7 gives entidade==7.
		final String search = String.format("entidade==%d", entidade);

		final Specification<PortalOrganograma> specification = Specification.where(
				CustomRsqlUtils.createSpecFrom(em, search, dbConfigProperties.getContabilidade().getSchema()));

		// Copied into a new list that the loop below updates and the method returns.
		final List<PortalOrganograma> list = Lists.newArrayList(portalOrganogramaRepository.findAll(specification, sort));

		for (PortalOrganograma portalOrganograma : list) {
			if (Objects.nonNull(portalOrganograma.getResumo())) {
				// The CRLF alternative is tried first, so "a\r\nb" becomes "a<br />b" with one
				// break and no stray carriage return. A lone \r is left as it is.
				portalOrganograma.setResumo(portalOrganograma.getResumo().replaceAll("(\\r\\n|\\n)", "<br />"));
			}
			// The size is looked up only when a file is attached and its stored file has an id.
			// Other entries keep whatever size they already had.
			if (Objects.nonNull(portalOrganograma.getArquivo())
					&& Objects.nonNull(portalOrganograma.getArquivo().getEloArquivo().getId())) {
				portalOrganograma.getArquivo().setTamanhoArquivo(
						arquivoService.getTamanhoArquivo(portalOrganograma.getArquivo().getEloArquivo().getId()));
			}
		}

		return list;
	}

}
