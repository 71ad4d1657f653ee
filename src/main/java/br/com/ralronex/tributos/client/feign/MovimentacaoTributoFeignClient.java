/*
 * Feign client for the tax-movement endpoints of the tributos service. It is addressed through the
 * eureka-host property (localhost:8761 by default) plus /tributos-api, not through service
 * discovery. Filtered calls take a MovimentacaoTributoParams that @SpringQueryMap spreads into
 * query parameters; paged calls also take a Pageable and return an EloPage.
 */
package br.com.ralronex.tributos.client.feign;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.tributos.dto.ClassificacaoReceitaResponseDTO;
import br.com.ralronex.tributos.dto.MovimentacaoTributoDTO;
import br.com.ralronex.tributos.dto.ResumoMovimentacaoTributoDTO;
import br.com.ralronex.tributos.dto.TotalResumoMovimentacaoTributoDTO;
import br.com.ralronex.tributos.params.MovimentacaoTributoParams;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Tax movements of the tributos service. The filters travel as query parameters.
 */
@FeignClient(name = "tributos-movimentacao", path = "/api/movimentacoes-tributo",
		url = "${eureka-host:http://localhost:8761}/tributos-api")
public interface MovimentacaoTributoFeignClient {

	/**
	 * One page of movements matching the filters per call.
	 */
	@GetMapping
	EloPage<MovimentacaoTributoDTO> findMovimentacoes(@SpringQueryMap MovimentacaoTributoParams params, Pageable pageable);

	/**
	 * Takes no filters and returns an unpaged list.
	 */
	@GetMapping("/classificacoes")
	List<ClassificacaoReceitaResponseDTO> getClassificacoes();

	/**
	 * Summary rows, one page per call.
	 */
	@GetMapping("/resumo-cancelamentos")
	EloPage<ResumoMovimentacaoTributoDTO> getResumoCancelamentos(@SpringQueryMap MovimentacaoTributoParams params, Pageable pageable);

	/**
	 * Same filters as the summary, but no paging and a single result.
	 */
	@GetMapping("/total-cancelamentos")
	TotalResumoMovimentacaoTributoDTO getTotalCancelamentos(@SpringQueryMap MovimentacaoTributoParams params);
}
