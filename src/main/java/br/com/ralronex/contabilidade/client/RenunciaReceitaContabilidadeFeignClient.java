package br.com.ralronex.contabilidade.client;

import br.com.ralronex.core.utils.EloPage;

import java.time.LocalDate;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Revenue waivers (renuncias de receita) as the accounting service keeps them.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeRenunciaReceitaContabilidadeFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface RenunciaReceitaContabilidadeFeignClient {

    /**
     * The waivers of the year; each filter left null is not applied.
     */
    @GetMapping("/api/renuncias-receitas/portal")
    EloPage<br.com.ralronex.orcamento.client.dto.RenunciaReceitaDTO> findAllRenunciasReceitasPortal(@RequestParam(name = "tipoTributo", required = false) Long tipoTributo,
                                                                                                   @RequestParam(name = "descTipoModalidade", required = false) String descTipoModalidade,
                                                                                                   @RequestParam(name = "setorBeneficiario", required = false) String setorBeneficiario,
                                                                                                   @RequestParam(name = "exercicio") Long exercicio,
                                                                                                   @RequestParam(name = "compensacao", required = false) String compensacao,
                                                                                                   @RequestParam(name = "entidade") Long entidade,
                                                                                                   Pageable pageable);

    /**
     * Revenue deductions posted in the period that match the search; tipoModalidade (null: all) limits the kind of
     * operation.
     */
    @GetMapping("/api/renuncias-receitas/portal/detalhes")
    EloPage<br.com.ralronex.orcamento.client.dto.RenunciaReceitaDetalhadaDTO> findAllRenunciasReceitasDetalhesPortal(@RequestParam(name = "search", required = false) String search,
                                                                                                                    @RequestParam(name = "tipoModalidade", required = false) Long tipoModalidade,
                                                                                                                    @RequestParam(name = "dataInicio", required = false) LocalDate dataInicio,
                                                                                                                    @RequestParam(name = "dataFim", required = false) LocalDate dataFim,
                                                                                                                    Pageable pageable);
}
