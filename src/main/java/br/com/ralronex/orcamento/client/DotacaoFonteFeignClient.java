/*
 * Declares a Spring Cloud OpenFeign client whose generated implementation sends GET requests to
 * the orcamento-api under the base URL set by the eureka-host property, falling back to a local
 * default.
 */
package br.com.ralronex.orcamento.client;

import br.com.ralronex.orcamento.client.dto.DotacaoFonteMarcadorSTNDTO;

import java.util.Collection;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "orcamento", contextId = "orcamentoDotacaoFonteFeignClient", url = "${eureka-host:http://localhost:8761}/orcamento-api")
public interface DotacaoFonteFeignClient {
    /**
     * Each id in idsDotacao is sent as a repeated idsDotacao query value, and the JSON reply is
     * decoded into a list of marker DTOs.
     */
    @GetMapping("/api/dotacoes-fontes-recursos/exportar-dotacao-marcador-stn")
    List<DotacaoFonteMarcadorSTNDTO> findAllMarcadorSTNByDotacao(@RequestParam(name = "idsDotacao") Collection<Long> idsDotacao);
}
