package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.protocolo.dto.AssuntoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Subjects of processes of the protocolo service.
 */
@FeignClient(name = "assuntos", path = "/api/assuntos", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface AssuntoClientFeign {

    /**
     * search is an RSQL expression; only the page asked for comes back, as a plain list.
     */
    @GetMapping("/entidade")
    List<AssuntoDTO> findAllByEntidade(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                       @RequestHeader("Entidade") Long entidade,
                                       Pageable pageable);
}
