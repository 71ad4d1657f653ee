/*
 * Declares a Spring Cloud OpenFeign client that posts signature-integration requests to a remote
 * protocol API, one request at a time or as a batch.
 */
package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.protocolo.dto.AssinaturaIntegracaoRequestDTO;
import br.com.ralronex.protocolo.dto.RetornoIntegracaoAssinaturaDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

@FeignClient(
    name = "processoAssinatura", path = "/api/processos-assinatura",
    url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface ProcessoAssinaturaClientFeign {

    /**
     * The single unannotated parameter is sent as the JSON request body.
     */
    @PostMapping("/gerar-protocolo-assinatura")
    RetornoIntegracaoAssinaturaDTO gerarProcessoAssinatura(AssinaturaIntegracaoRequestDTO requestDTO);

    /**
     * Overloads the single-request method, and the compiler picks it when the argument is a List.
     */
    @PostMapping("/gerar-protocolo-assinaturas")
    List<RetornoIntegracaoAssinaturaDTO> gerarProcessoAssinatura(List<AssinaturaIntegracaoRequestDTO> requestDTO);
}
