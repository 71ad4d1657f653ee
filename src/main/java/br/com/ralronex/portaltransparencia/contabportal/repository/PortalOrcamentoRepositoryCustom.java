/*
 * Declares one query contract returning a list of PortalOrcamentoDTO, selected by a
 * PortalOrcamentoParams object plus a schema name that the caller supplies.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PortalOrcamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PortalOrcamentoParams;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Only the method contract lives here; the query behaviour belongs to whichever class implements
 * it.
 */
@Repository
public interface PortalOrcamentoRepositoryCustom {

	/**
	 * nomeSchemaEloArquivo is passed separately from the params.
	 */
	List<PortalOrcamentoDTO> findOrcamentos(PortalOrcamentoParams params, String nomeSchemaEloArquivo);

}
