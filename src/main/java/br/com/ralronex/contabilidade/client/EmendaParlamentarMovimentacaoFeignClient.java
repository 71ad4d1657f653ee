/*
 * Declares a Feign client of the contabilidade service with one GET that lists the empenho
 * movements of a parliamentary amendment.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Movements of the empenhos of parliamentary amendments.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeEmendaParlamentarMovimentacaoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface EmendaParlamentarMovimentacaoFeignClient {

    /**
     * The amendment goes in the path by its id; no entidade or exercicio is sent.
     */
    @GetMapping("/api/emendas-parlamentares/{idEmenda}/movimentacoes")
    List<EmpenhoMovimentacaoDTO> getMovimentacoes(@PathVariable(name = "idEmenda") Long idEmenda);
}
