/*
 * Maps a portal entity code to its protocol entity code, which is stored as a parameter that does
 * not depend on the fiscal year. If the parameter is missing or blank, or the database read fails
 * with a DataAccessException, the given code is returned unchanged. The failure is logged but not
 * rethrown.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeProtocoloService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class EntidadeProtocoloServiceImpl implements EntidadeProtocoloService {
	private static final Logger LOGGER = LoggerFactory.getLogger(EntidadeProtocoloServiceImpl.class);
	@Autowired
	private PortalParametroRepository portalParametroRepository;

	@Override
	public Long getCodigoEntidadeProtocolo(final Long entidade) {
		try {
			PortalParametroContabil parametro = findCodigoEntidadeProtocolo(entidade);
			// A non-numeric value throws NumberFormatException, which this catch does not handle.
			if ( Objects.nonNull(parametro) && StringUtils.isNotBlank(parametro.getValor())) {
				return Long.parseLong(parametro.getValor());
			}
		} catch (DataAccessException e) {
			LOGGER.error(e.getMessage());
		}

		// Fallback path, which returns the input as given, null included.
		return entidade;
	}

	private PortalParametroContabil findCodigoEntidadeProtocolo(final Long entidadeSiscop) {
		// Looks up the parameter by the given entity, the year-independent marker and the
		// protocol-entity parameter id.
		return portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidadeSiscop,
				Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ENTIDADE_PROTOCOLO);
	}

}
