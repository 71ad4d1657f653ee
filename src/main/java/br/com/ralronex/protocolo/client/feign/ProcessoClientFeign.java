/*
 * Declares a Spring Cloud OpenFeign client for the protocol service's process endpoints, whose
 * implementation Feign generates at runtime. Each method maps to a GET or POST under
 * /api/processos. Paging goes through Spring's Pageable. Every method but criar and findAllPortal
 * sends the entity id in an "Entidade" header.
 */
package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.protocolo.dto.ProcessoDTO;
import br.com.ralronex.protocolo.dto.TramiteProcessosWrapper;
import br.com.ralronex.protocolo.dto.params.PesquisaProcessoParams;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The host comes from the eureka-host property, falling back to localhost:8761, with
 * /protocolo-api placed before the path.
 */
@FeignClient(name = "processos", path = "/api/processos", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface ProcessoClientFeign {

    @GetMapping
    EloPage<ProcessoDTO> findAll(@RequestParam(value = "search", required = false) String search,
                                 Pageable pageable,
                                 @RequestHeader("Entidade") Long entidade);

    /**
     * SpringQueryMap turns the params object's fields into query parameters, alongside tipo,
     * numero and ano.
     */
    @GetMapping(params = {"tipo", "numero", "ano"})
    ProcessoDTO findProcesso(@SpringQueryMap PesquisaProcessoParams param, @RequestHeader("Entidade") Long entidade);

    /**
     * The unannotated parameter is sent as the request body.
     */
    @PostMapping
    ProcessoDTO criar(ProcessoDTO processo);

    @PostMapping("/tramitar")
    List<ProcessoDTO> tramitar(@RequestBody @Valid TramiteProcessosWrapper tramiteProcessos, @RequestHeader("Entidade") Long entidade);

    @GetMapping("/portal")
    EloPage<ProcessoDTO> findAllPortal(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                 Pageable pageable);
}
