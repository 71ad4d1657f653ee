package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.AnexoEmpLiqDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Files attached to empenhos and their liquidacoes.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeArquivoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface ArquivoFeignClient {

    /**
     * Every file of the empenho and of its liquidacoes.
     */
    @GetMapping("/api/arquivos/empenhos-liquidacoes")
    List<AnexoEmpLiqDTO> findArquivosEmpLiq(@RequestParam(name = "numeroEmpenho") Long numeroEmpenho,
                                            @RequestParam(name = "exercicio") Long exercicio,
                                            @RequestParam(name = "entidade") Long entidade);
}
