/*
 * Exposes two comparisons of revenue against committed expense for an entity and fiscal year given
 * in the request headers. Each handler builds a fresh FindReceitaParams from those headers and the
 * optional fundeb query flag, then asks ReceitaXDespesaService for the result.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.ReceitaXDespesaService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/receitaxdespesa")
public class ReceitaXDespesaResource {

	private final ReceitaXDespesaService service;
	private final ConfiguracaoService configuracaoService;

	public ReceitaXDespesaResource(ReceitaXDespesaService service, ConfiguracaoService configuracaoService) {
		this.service = service;
		this.configuracaoService = configuracaoService;
	}

	/**
	 * Missing entidade or exercicio headers make Spring reject the request before this handler
	 * runs.
	 */
	@GetMapping("/arrecadacao-despesa")
	public ResponseEntity<List<ReceitaDTO>> findReceitasEmpenhosPorMes(
			@RequestHeader(name = "entidade") Long entidade,
			@RequestHeader(name = "exercicio") Long exercicio,
			Boolean fundeb) {
		// Built here rather than bound, so only entidade, exercicio, fundeb and, when configured,
		// numeroDias are set; fundeb stays null when the query omits it.
		FindReceitaParams params = new FindReceitaParams();
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setFundeb(fundeb);
		Optional<ConfiguracaoInterface> configuracao = configuracaoService.getConfiguracaoOptional();
		configuracao.ifPresent(item -> params.setNumeroDias(item.getNumeroDias()));
		return ResponseEntity.ok(service.findReceitasEmpenhadosPorMes(params));
	}

	@GetMapping("/empenhado-anual")
	public ResponseEntity<BigDecimal> getValorEmpenhadoAnual(@RequestHeader(name = "entidade") Long entidade,
			@RequestHeader(name = "exercicio") Long exercicio, Boolean fundeb) {
		// No configured numeroDias is applied to the annual total.
		FindReceitaParams params = new FindReceitaParams();
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setFundeb(fundeb);
		// A null total from the service is answered as 0, so the body is always a number.
		return ResponseEntity.ok(Optional.ofNullable(service.getValorEmpenhadoAnual(params)).orElse(BigDecimal.ZERO));
	}
}
