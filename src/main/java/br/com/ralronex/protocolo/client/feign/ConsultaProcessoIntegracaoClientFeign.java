/*
 * Feign client for the protocolo service's integration endpoints, reached under protocolo-api on
 * the eureka-host property, with localhost:8761 used when that property is unset. The calls scoped
 * to an entity pass the entity id in the Entidade header rather than as a query parameter. The
 * other lookups send no entity.
 */
package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.protocolo.dto.ProcessoDTO;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Queries other systems make on the processes of the protocolo service.
 */
@FeignClient(name = "consultaProcessoIntegracao", path = "/api/integracao/processos", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface ConsultaProcessoIntegracaoClientFeign {

    /**
     * Address of the protocolo service's public page for external processes.
     */
    @GetMapping("/url-processo-externo")
    String consultaUrlProcessoExterno();

    /**
     * Looks up one process by its full key. The entity goes in the header, and year, type and
     * number go as query parameters. Each of the four is mapped as required.
     */
    @GetMapping("/consulta")
    ProcessoDTO findOne(@RequestHeader("Entidade") Long entidade,
                        @RequestParam("ano") Long ano,
                        @RequestParam("tipo") Long tipo,
                        @RequestParam("numero") Long numero);

    /**
     * assuntoId is optional; search is an RSQL expression over the processes.
     */
    @GetMapping("/gerais")
    EloPage<ProcessoDTO> findProcessosGeraisByAssunto(@RequestParam(value = "assunto", required = false) Long assuntoId,
                                                      @RequestParam(value = "search", required = false, defaultValue = "") String search,
                                                      @RequestHeader("Entidade") Long entidade,
                                                      Pageable pageable);

    /**
     * Lists the process types with no entity header and no paging, as one plain list.
     */
    @GetMapping("/tipos-processo")
    List<TipoProcessoDTO> findTiposProcesso();
}
