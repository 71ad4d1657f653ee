/*
 * Reads configuration parameters by entity and numeric code through the repository. It always
 * takes the row with the highest exercicio and ignores any exercicio argument passed in. Callers
 * get the raw Optional row, the valor or null, or a valor that must be present and non-blank.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.portaltransparencia.exception.ParametroMalConfiguradoException;
import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCParametro;
import br.com.ralronex.portaltransparencia.protocportal.repository.ParametrosRepository;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ParametroServiceImpl implements ParametroService {

	private final ParametrosRepository parametroRepository;

	public ParametroServiceImpl(ParametrosRepository parametroRepository) {
		this.parametroRepository = parametroRepository;
	}

	/**
	 * Sorting by exercicio descending and taking the first row means a parameter set in an earlier
	 * year still applies until a later row overrides it.
	 */
	private Optional<PROTOCParametro> findParamByIdCodigo(Long entidade, Long codigo) {
		return this.parametroRepository.findFirstByIdEntidadeIdAndIdCodigoOrderByIdExercicioDesc(entidade,
				codigo);
	}

	@Override
	public Optional<PROTOCParametro> findParametroByEntidadeExercicioCodigo(Long entidade, Long exercicio, Long codigo) {
		return this.findParamByIdCodigo(entidade, codigo);
	}

	@Override
	public String findTipoProcessoProtocoloOrThrow(Long entidade, Long exercicio) {
		// A missing row throws here with the entity and code, while a row whose valor is empty
		// yields an empty Optional that the check below catches.
		final Optional<String> parametroTipoProcesso = findParamByIdCodigo(entidade,
				ParametrosESIC.TIPOPROCESSOPROTOCOLO)
				.map(PROTOCParametro::getValor)
				.orElseThrow(
						() -> new ParametroMalConfiguradoException(entidade, ParametrosESIC.TIPOPROCESSOPROTOCOLO));

		// Blank values such as spaces are rejected too, so callers always receive usable text.
		if (!parametroTipoProcesso.isPresent() || StringUtils.isBlank(parametroTipoProcesso.get())) {
			throw new ParametroMalConfiguradoException(
					String.format("O valor do parâmetro %d não está configurado corretamente.",
							ParametrosESIC.TIPOPROCESSOPROTOCOLO));
		}

		return parametroTipoProcesso.get();
	}

	@Override
	public String findParametroPorEntidadeEExercicio(Long entidade, Long codigo) {
		// A missing row falls back to an empty PROTOCParametro, so the result is either the stored valor
		// or null.
		return findParamByIdCodigo(entidade, codigo).orElse(new PROTOCParametro()).getValor().orElse(null);
	}

}
