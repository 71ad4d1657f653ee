/*
 * Declares a Spring Cloud OpenFeign client that POSTs a list of response DTOs to a remote
 * validation endpoint. Spring generates the implementation, so callers inject the interface and
 * call validar.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.RespostaUnicoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico-api", contextId = "respostaUnicoFeignClient", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface RespostaUnicoFeignClient {

    /**
     * Response body is discarded; a non-2xx status surfaces as a Feign exception.
     */
    @RequestMapping(value = "rest/respostas/validar", method = RequestMethod.POST)
    void validar(@RequestBody List<RespostaUnicoDTO> respostas);

}
