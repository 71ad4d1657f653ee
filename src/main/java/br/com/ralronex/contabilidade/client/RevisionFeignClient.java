/*
 * Feign client asking the accounting service when each portal area was last updated. There is one
 * GET endpoint per area under /api/revisions, and each answer is decoded into a LocalDateTime. A
 * caller picks the method for the area it shows, and the calls share no state.
 */
package br.com.ralronex.contabilidade.client;

import java.time.LocalDateTime;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Each method asks for the last update time of one area. Only findLastUpdateData takes a
 * parameter.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeRevisionFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface RevisionFeignClient {

    /**
     * activeView is optional. When it is null, Feign leaves it out of the query string.
     */
    @GetMapping("/api/revisions/last-update")
    LocalDateTime findLastUpdateData(@RequestParam(name = "activeView", required = false) String activeView);

    /**
     * Timestamp of the despesas area.
     */
    @GetMapping("/api/revisions/last-update-despesas")
    LocalDateTime findLastUpdateDespesas();

    /**
     * Timestamp of the receitas area.
     */
    @GetMapping("/api/revisions/last-update-receitas")
    LocalDateTime findLastUpdateReceitas();

    /**
     * Reads the last-update-diarias endpoint.
     */
    @GetMapping("/api/revisions/last-update-diarias")
    LocalDateTime findLastUpdateDiaria();

    @GetMapping("/api/revisions/last-update-adiantamentos")
    LocalDateTime findlastUpdateAdiantamento();

    @GetMapping("/api/revisions/last-update-reembolsos")
    LocalDateTime findlastUpdateReembolso();

    /**
     * Emendas are split by origin, and the municipal ones have their own timestamp.
     */
    @GetMapping("/api/revisions/last-update-emendas-municipais")
    LocalDateTime findlastUpdateEmendasMunicipais();

    /**
     * Timestamp for federal emendas.
     */
    @GetMapping("/api/revisions/last-update-emendas-federais")
    LocalDateTime findlastUpdateEmendasFederais();

    /**
     * Timestamp for state emendas.
     */
    @GetMapping("/api/revisions/last-update-emendas-estaduais")
    LocalDateTime findlastUpdateEmendasEstaduais();

    /**
     * Empenhos linked to emendas have a timestamp separate from the three emenda origins.
     */
    @GetMapping("/api/revisions/last-update-emendas-empenhos")
    LocalDateTime findLastUpdateEmendasEmpenhos();

}
