/*
 * Declares a Feign client of the contabilidade service with one GET that lists the attachments of
 * an empenho's accountability.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.AnexoDocumentoDiariaDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Accountability (prestacao de contas) of diarias and adiantamentos.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeDiariaPrestacaoContaFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface DiariaPrestacaoContaFeignClient {

    /**
     * The empenho goes in the path by its id, not by the entidade, exercicio and numeroEmpenho
     * trio of the por-empenho lookups.
     */
    @GetMapping("/api/diarias-prestacoes-contas/empenhos/{idEmpenho}/anexos")
    List<AnexoDocumentoDiariaDTO> findAnexosPrestacaoContas(@PathVariable(name = "idEmpenho") Long idEmpenho);
}
