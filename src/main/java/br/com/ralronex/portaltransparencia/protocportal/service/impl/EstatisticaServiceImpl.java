/*
 * Serves statistics for the protocol portal from EstatisticaRepository, always passing on the
 * caller's EstatisticaParams. The average response time, the monthly statistics and the series by
 * gender, age and schooling come back as the repository returns them. The annual report is built
 * here by summing the monthly rows into four labelled totals.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.portaltransparencia.protocportal.dto.EstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.RelatorioAnualEstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SerieItemDTO;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaRepository;
import br.com.ralronex.portaltransparencia.protocportal.resource.params.EstatisticaParams;
import br.com.ralronex.portaltransparencia.protocportal.service.EstatisticaService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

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
		// findRelatorioAnual reuses this same query, so changing it also changes the annual
		// totals.
		return repository.findEstatisticas(params);
	}

	/**
	 * This and the next two series queries take no EstatisticaParams, so no date or entity filter
	 * applies to them.
	 */
	@Override
	public List<SerieItemDTO> findProcessosPorGenero(EstatisticaParams params) {
		return repository.findProcessosPorGenero(params);
	}

	@Override
	public List<SerieItemDTO> findProcessosPorIdade(EstatisticaParams params) {
		return repository.findProcessosPorIdade(params);
	}

	@Override
	public List<SerieItemDTO> findProcessosPorEscolaridade(EstatisticaParams params) {
		return repository.findProcessosPorEscolaridade(params);
	}

	/**
	 * Totals of the year's monthly statistics: requests received, answered, refused and cancelled.
	 */
	@Override
	public List<RelatorioAnualEstatisticaDTO> findRelatorioAnual(EstatisticaParams params) {
		// The rows are read once and every total is summed from this single list.
		final List<EstatisticaDTO> estatisticas = repository.findEstatisticas(params);
		// List.of returns an unmodifiable list whose four totals keep this fixed order.
		return List.of(
				RelatorioAnualEstatisticaDTO.of("Pedidos recebidos", soma(estatisticas, EstatisticaDTO::getPedidos)),
				RelatorioAnualEstatisticaDTO.of("Pedidos atendidos", soma(estatisticas, EstatisticaDTO::getAtendidos)),
				RelatorioAnualEstatisticaDTO.of("Pedidos indeferidos", soma(estatisticas, EstatisticaDTO::getIndeferidos)),
				RelatorioAnualEstatisticaDTO.of("Pedidos cancelados", soma(estatisticas, EstatisticaDTO::getCancelados)));
	}

	private static Integer soma(List<EstatisticaDTO> estatisticas, Function<EstatisticaDTO, Long> valor) {
		// Null values are skipped, so an empty list or a column of only nulls gives 0. Example:
		// the values 3, null and 5 give 8. Math.toIntExact throws ArithmeticException when the sum
		// does not fit in an int.
		return Math.toIntExact(estatisticas.stream().map(valor).filter(Objects::nonNull).mapToLong(Long::longValue).sum());
	}
}
