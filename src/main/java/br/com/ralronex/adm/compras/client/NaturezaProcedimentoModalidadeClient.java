package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.NaturezaProcedimentoModalidadeDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Natures of procedure per modality of licitacao, read from the purchases service under /compras-api.
 */
@FeignClient(name = "compras", contextId = "naturezaProcedimentoModalidadeClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface NaturezaProcedimentoModalidadeClient {

    @GetMapping("api/naturezas-procedimento-modalidade-portal")
    List<NaturezaProcedimentoModalidadeDTO> findNaturezasProcedimentoModalidade();
}
