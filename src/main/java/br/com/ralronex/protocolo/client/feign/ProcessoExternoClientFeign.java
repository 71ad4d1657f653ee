package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.protocolo.dto.ProcessoDTO;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * Processes opened from outside the protocolo service (the portal's e-SIC form).
 */
@FeignClient(name = "processosExternos", path = "/api/processos-externos", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface ProcessoExternoClientFeign {

    @PostMapping
    ProcessoDTO saveByEntidade(@RequestHeader("Entidade") Long entidade, @RequestBody ProcessoDTO processo);

    /**
     * The process type the protocolo service gives to processes opened from outside.
     */
    @GetMapping("/tipo-processo-padrao")
    ResponseEntity<TipoProcessoDTO> getTipoProcessoExternoPadrao();
}
