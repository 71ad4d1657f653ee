package br.com.ralronex.orcamento.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.orcamento.client.dto.AudienciaPublicaAnexoDTO;
import br.com.ralronex.orcamento.client.dto.AudienciaPublicaDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Public hearings (audiencias publicas) on the budget.
 */
@FeignClient(name = "orcamento", contextId = "orcamentoAudienciaPublicaFeignClient", url = "${eureka-host:http://localhost:8761}/orcamento-api")
public interface AudienciaPublicaFeignClient {

    /**
     * Hearings of the entity and year (both as text; empty: all) that match the filter, an RSQL expression.
     */
    @GetMapping("/api/audiencias-publicas/portal")
    EloPage<AudienciaPublicaDTO> findAll(@RequestParam(name = "entidade", required = false) String entidade,
                                         @RequestParam(name = "exercicio", required = false) String exercicio,
                                         @RequestParam(name = "filtro", required = false) String filtro,
                                         Pageable pageable);

    @GetMapping("/api/audiencias-publicas/portal/{id}")
    AudienciaPublicaDTO findByIdPortal(@PathVariable(name = "id") Long id);

    /**
     * One file of a hearing, with its content.
     */
    @GetMapping("/api/audiencias-publicas/portal/anexos/{id}")
    AudienciaPublicaAnexoDTO findAnexoById(@PathVariable(name = "id") Long id);
}
