/*
 * Declares a Spring Cloud OpenFeign HTTP client for the contabilidade API's convenio endpoints.
 * Spring builds the implementation at runtime, so each method call becomes one request to the path
 * and HTTP verb in its mapping annotation.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.atos.client.dto.ConvenioDTO;
import br.com.ralronex.contabilidade.client.dto.ValorLiberadoSubvencaoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL comes from the eureka-host property, or localhost:8761 when it is unset, with
 * /contabilidade-api appended. The contextId keeps this client apart from other Feign clients
 * named contabilidade.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeConvenioFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface ConvenioFeignClient {

    /**
     * Sends the convenio as the request body and returns the response body read as a ConvenioDTO.
     */
    @PostMapping({"/api/convenios"})
    ConvenioDTO save(@RequestBody ConvenioDTO convenio);

    /**
     * Both ids travel as query parameters; required = false lets callers pass null for idAditivo.
     */
    @PostMapping({"/api/convenios/descontabilizar"})
    void descontabilizar(@RequestParam(name = "idConvenio") Long idConvenio,
                         @RequestParam(name =  "idAditivo", required = false) Long idAditivo);

    /**
     * The id fills the {id} path segment.
     */
    @DeleteMapping({"/api/convenios/{id}"})
    void delete(@PathVariable("id") Long id);

    /**
     * Empenhos that released money to the subsidies (subvencoes) with the given ids, each sent as a repeated
     * idsSubvencoes value.
     */
    @GetMapping({"/api/convenios/subvencoes/valores-liberados"})
    List<ValorLiberadoSubvencaoDTO> findValoresLiberadosSubvencao(@RequestParam(name = "idsSubvencoes") List<Long> idsSubvencoes);
}
