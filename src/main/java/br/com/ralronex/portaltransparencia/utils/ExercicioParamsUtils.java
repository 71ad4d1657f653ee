/*
 * Looks up an entity's first and last portal years from parameters stored independently of the
 * fiscal year, falling back to 0 and 9999 when a parameter is missing or not configured.
 */
package br.com.ralronex.portaltransparencia.utils;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;

import org.springframework.stereotype.Service;

@Service
public class ExercicioParamsUtils {

	/**
	 * Open upper bound used when no final year is configured.
	 */
	private static final Long ANOFINAL = 9999L;
	
	private final PortalParametroRepository portalParametroRepository;
	
	public ExercicioParamsUtils(PortalParametroRepository portalParametroRepository) {
		super();
		this.portalParametroRepository = portalParametroRepository;
	}

	public Long getAnoInicial(Long entidade) {
		var anoInicial = 0L;
		var paramAnoInicial  = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ANO_INICIAL);
		
		if(paramAnoInicial != null && paramAnoInicial.isConfigurado()) {
			// Here and in getAnoFinal, a configured value must be numeric, otherwise
			// Long.parseLong throws NumberFormatException instead of falling back to the default.
			anoInicial = Long.parseLong(paramAnoInicial.getValor());
		}
		
		return anoInicial;
	}	
	
	public Long getAnoFinal(Long entidade) {
		var anoFinal = ANOFINAL;
		var paramAnoFinal  = portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ANO_FINAL);

		if(paramAnoFinal != null && paramAnoFinal.isConfigurado()) {
			anoFinal = Long.parseLong(paramAnoFinal.getValor());
		}
		return anoFinal;
	}

}
