package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.ConvenioContrapartidaDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Counterpart (contrapartida) movements of agreements (convenios).
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeContrapartidaFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface ContrapartidaFeignClient {

    /**
     * tipo is the code of the atos service's TipoContrapartida (deposit or payment).
     */
    @GetMapping("/api/convenios/{idConvenio}/contrapartidas")
    List<ConvenioContrapartidaDTO> findAllConvenioContraPartidaByIdConvenioAndTipo(@PathVariable(name = "idConvenio") Long idConvenio,
                                                                                 @RequestParam(name = "tipo") Long tipo);
}
