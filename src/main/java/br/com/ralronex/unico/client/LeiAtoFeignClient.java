/*
 * Declares a Spring Cloud OpenFeign client whose implementation Feign generates at runtime,
 * turning each method into an HTTP call on the leiatos resource relative to the configured base
 * URL. The methods cover paged search, fetch by id, create, update and delete, and share no state
 * beyond the client configuration.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.config.FeignConfig;

import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Paths below are appended to URL, so update with id 5 calls .../unico-api/rest/leiatos/5.
 */
@FeignClient(name = FeignConfig.CLIENT_NAME, contextId = "leiAtoFeignClient", url = FeignConfig.URL)
public interface LeiAtoFeignClient {

    /**
     * search is an RSQL expression over the laws and acts.
     */
    @RequestMapping(value = "rest/leiatos", method = RequestMethod.GET)
    EloPage<LeiAtoDTO> findAll(@RequestParam(value = "search", required = false) String search, @SpringQueryMap Pageable pageable);

    /**
     * The returned record is wrapped in Optional, so callers handle absence explicitly.
     */
    @RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.GET)
    Optional<LeiAtoDTO> findOne(@PathVariable(value = "id") Long id);

    @RequestMapping(value = "rest/leiatos", method = RequestMethod.POST)
    LeiAtoDTO save(LeiAtoDTO leiatoDTO);

    /**
     * The id travels only in the path, and nothing here checks it against any id inside the DTO
     * body.
     */
    @RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.PUT)
    LeiAtoDTO update(@RequestBody LeiAtoDTO leiatoDTO, @PathVariable(value = "id") Long id);

    /**
     * Void return means any response body is discarded.
     */
    @RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.DELETE)
    void delete(@PathVariable(value = "id") Long id);
}
