package br.com.ralronex.orcamento.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.orcamento.client.dto.EmendaParlamentarDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Parliamentary amendments (emendas) kept by the budget service.
 */
@FeignClient(name = "orcamento", contextId = "orcamentoEmendaParlamentarFeignClient", url = "${eureka-host:http://localhost:8761}/orcamento-api")
public interface EmendaParlamentarFeignClient {

    /**
     * Amendments that match the filter, an RSQL expression.
     */
    @GetMapping("/api/emendas-parlamentares")
    ResponseEntity<EloPage<EmendaParlamentarDTO>> findBy(@RequestParam(name = "search", required = false) String search,
                                                         Pageable pageable);

    @GetMapping("/api/emendas-parlamentares/{id}")
    EmendaParlamentarDTO findOne(@PathVariable(name = "id") Long id);

    /**
     * Saves the amendment: a new one when it has no id, else the one with its id.
     */
    @PostMapping("/api/emendas-parlamentares")
    EmendaParlamentarDTO insert(@RequestBody EmendaParlamentarDTO emendaParlamentar);

    @DeleteMapping("/api/emendas-parlamentares/{id}")
    void deleteById(@PathVariable(name = "id") Long id);
}
