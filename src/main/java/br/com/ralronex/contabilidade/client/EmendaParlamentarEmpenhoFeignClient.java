/*
 * Declares a Spring Cloud OpenFeign client that reads parliamentary amendment movement records
 * from the accounting service's portal API over HTTP GET. One call returns a page of rows and the
 * other returns totals for the same filter set. A caller that shows both a listing and its sums
 * should pass identical filter arguments to each.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoTotalDTO;

import java.time.LocalDate;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL is the eureka-host property, falling back to a local address on port 8761, followed
 * by a fixed path. The contextId keeps this bean distinct from other clients that share the name
 * contabilidade.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeEmendaParlamentarEmpenhoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api/api/emendas-parlamentares/portal/empenhos")
public interface EmendaParlamentarEmpenhoFeignClient {

    /**
     * entidade and exercicio are mandatory query parameters. The two movement dates are optional
     * and formatted in ISO year-month-day form. The unannotated Pageable carries the paging and
     * sorting choice.
     */
    @GetMapping(value = "/movimentacoes")
    Page<EmendaParlamentarEmpenhoListDTO> getMovimentacoes(@RequestParam(name = "entidade") Long entidade,
                                                           @RequestParam(name = "exercicio") Long exercicio,
                                                           @RequestParam(name = "search", required = false, defaultValue = "") String search,
                                                           @RequestParam(name = "dataInicioMovimentacao", required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataInicioMovimentacao,
                                                           @RequestParam(name = "dataFimMovimentacao", required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataFimMovimentacao,
                                                           Pageable pageable);
    
    /**
     * Takes the same filters as getMovimentacoes but has no Pageable, so no paging parameters are
     * sent with this request.
     */
    @GetMapping(value = "/movimentacoes/totalizadores")
    EmendaParlamentarEmpenhoTotalDTO getTotal(@RequestParam(name = "entidade") Long entidade,
                                              @RequestParam(name = "exercicio") Long exercicio,
                                              @RequestParam(name = "search", required = false, defaultValue = "") String search,
                                              @RequestParam(name = "dataInicioMovimentacao", required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataInicioMovimentacao,
                                              @RequestParam(name = "dataFimMovimentacao", required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataFimMovimentacao);

}
