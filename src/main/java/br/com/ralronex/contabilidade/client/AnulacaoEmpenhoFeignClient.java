/*
 * Declares a Feign client of the contabilidade service that lists the cancellations of one
 * empenho. Spring Cloud OpenFeign builds the implementation and sends the call as a GET to the
 * eureka-host base URL followed by /contabilidade-api.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.AnulacaoEmpenhoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Cancellations (anulacoes) of empenhos.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeAnulacaoEmpenhoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface AnulacaoEmpenhoFeignClient {

    /**
     * The empenho is identified by entidade, exercicio and numeroEmpenho together, each sent as a
     * query parameter.
     */
    @GetMapping("/api/anulacoes-empenhos/por-empenho")
    List<AnulacaoEmpenhoDTO> findAllAnulacoesByNumeroEmpenho(@RequestParam(name = "entidade") Long entidade,
                                                             @RequestParam(name = "exercicio") Long exercicio,
                                                             @RequestParam(name = "numeroEmpenho") Long numeroEmpenho);
}
