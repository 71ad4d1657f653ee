package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.portaltransparencia.protocportal.dto.EstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SerieItemDTO;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaRepository;
import br.com.ralronex.portaltransparencia.protocportal.resource.params.EstatisticaParams;
import br.com.ralronex.portaltransparencia.protocportal.service.EstatisticaService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Each method hands its call to EstatisticaRepository unchanged. Filtering, grouping and averaging
 * all happen in the repository, so changes belong there.
 */
@Service
public class EstatisticaServiceImpl implements EstatisticaService {

	private final EstatisticaRepository repository;
	
	public EstatisticaServiceImpl(EstatisticaRepository repository) {
		this.repository = repository;
	}
	
	@Override
	public BigDecimal getMediaResposta(EstatisticaParams params) {
		return repository.getMediaResposta(params);
	}

	@Override
	public List<EstatisticaDTO> findEstatisticas(EstatisticaParams params) {
		return repository.findEstatisticas(params);
	}

	/**
	 * This and the next two series queries take no EstatisticaParams, so no date or entity filter
	 * applies to them.
	 */
	@Override
	public List<SerieItemDTO> findProcessosPorGenero() {
		return repository.findProcessosPorGenero();
	}

	@Override
	public List<SerieItemDTO> findProcessosPorIdade() {
		return repository.findProcessosPorIdade();
	}

	@Override
	public List<SerieItemDTO> findProcessosPorEscolaridade() {
		return repository.findProcessosPorEscolaridade();
	}
}
