/*
 * Feign client reading reimbursement requests from the accounting service: a paged search, a
 * lookup by id, the attachments of one request and the list of request types. An id taken from a
 * search result is what findReembolso and findAnexosByReembolsoId put into the path.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.AnexoDocumentoDiariaDTO;
import br.com.ralronex.contabilidade.client.dto.ReembolsoMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.enums.TipoSolicitacaoReembolso;
import br.com.ralronex.core.utils.EloPage;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Reimbursement (reembolso) and compensation (ressarcimento) requests.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeReembolsoRessarcimentoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface ReembolsoRessarcimentoFeignClient {

    /**
     * The search text is optional, and the Pageable chooses which slice comes back inside the
     * EloPage.
     */
    @GetMapping("/api/reembolsos")
    EloPage<ReembolsoMovimentacaoDTO> findAllReembolso(@RequestParam(name = "search", required = false) String search,
                                                       Pageable pageable);

    /**
     * Null when there is no request with the id: the service answers 200 without a body.
     */
    @GetMapping("/api/reembolsos/{id}")
    ReembolsoMovimentacaoDTO findReembolso(@PathVariable(name = "id") Long id);

    /**
     * Attachments reuse AnexoDocumentoDiariaDTO, the type diarias also use.
     */
    @GetMapping("/api/reembolsos/{id}/anexos")
    List<AnexoDocumentoDiariaDTO> findAnexosByReembolsoId(@PathVariable(name = "id") Long id);

    /**
     * The response decodes straight into TipoSolicitacaoReembolso enum constants rather than a
     * DTO.
     */
    @GetMapping("/api/reembolsos/tipos")
    List<TipoSolicitacaoReembolso> findAllTipoReembolsoMovimentacao();
}
