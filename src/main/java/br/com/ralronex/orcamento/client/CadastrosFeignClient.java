package br.com.ralronex.orcamento.client;

import br.com.ralronex.orcamento.client.dto.DespesaPadraoTCEDTO;
import br.com.ralronex.orcamento.client.dto.RenunciaReceitaDTO;
import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Registers (cadastros) of the budget service: standard expense natures, revenue operations and waivers.
 */
@FeignClient(name = "orcamento", contextId = "orcamentoCadastrosFeignClient", url = "${eureka-host:http://localhost:8761}/orcamento-api")
public interface CadastrosFeignClient {

    /**
     * Standard expense natures (TCE table) that match the search, an RSQL expression.
     */
    @GetMapping("/api/cadastros/despesas-padrao-tce")
    List<DespesaPadraoTCEDTO> findDespesasTCEDTO(@RequestParam(name = "search", required = false) String search,
                                                 @RequestParam(name = "entidade") Long entidade,
                                                 @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Sends no parameters, so the whole list of kinds of revenue operation comes back in one call,
     * with no paging.
     */
    @GetMapping("/api/cadastros/tipos-operacoes-receitas")
    List<TipoOperacaoReceitaDTO> findAllTipoOperacaoreceita();

    /**
     * The revenue waivers of the year; each filter left null is not applied.
     */
    @GetMapping("/api/cadastros/renuncias-receitas")
    List<RenunciaReceitaDTO> findAllRenunciasReceitasByExercicio(@RequestParam(name = "tipoTributo", required = false) Long tipoTributo,
                                                                 @RequestParam(name = "tipoModalidade", required = false) Long tipoModalidade,
                                                                 @RequestParam(name = "setorBeneficiario", required = false) String setorBeneficiario,
                                                                 @RequestParam(name = "exercicio") Long exercicio,
                                                                 @RequestParam(name = "compensacao", required = false) String compensacao,
                                                                 @RequestParam(name = "entidade") Long entidade);
}
