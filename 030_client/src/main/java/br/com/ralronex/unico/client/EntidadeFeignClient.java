package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.EntidadeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "unico-api", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface EntidadeFeignClient {

    /**
     * Responsavel por retornar uma entidade.
     * @param id id da entidade.
     * @return a representacao de uma entidade. {@link EntidadeDTO}
    */
    @GetMapping("api/entidades/{id}")
    EntidadeDTO findOne(@PathVariable("id") final Long id);
}
