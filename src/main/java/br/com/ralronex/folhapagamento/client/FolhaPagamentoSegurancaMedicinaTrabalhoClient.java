/*
 * Declares a Feign client for the payroll API's comunicado-acidente-trabalho records. It offers a
 * paged, searchable listing per entity, a read and a delete by id, and a tabular report. The first
 * three calls use /integracao/smt paths, while report goes to /api/comunicado-acidente-trabalho
 * under the same API root.
 */
package br.com.ralronex.folhapagamento.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.domain.ComunicadoAcidenteTrabalhoClientDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "folhapagamento-segurancamedicinatrabalho", url = "${folha-pagamento-host:http://localhost:8761}/folha-pagamento-api")
public interface FolhaPagamentoSegurancaMedicinaTrabalhoClient {

    /**
     * search is optional, and entidadeId is required and restricts the listing to one entity.
     */
    @GetMapping("/integracao/smt/find-all-comunicado-acidente-trabalho")
    EloPage<ComunicadoAcidenteTrabalhoClientDTO> findAllComunicadoAcidenteTrabalho(@RequestParam(value = "search",
                                                                                                  required = false,
                                                                                                  defaultValue = "") String search,
                                                                                   @RequestParam("entidadeId") Long entidadeId,
                                                                                   Pageable pageable);

    @GetMapping("/integracao/smt/find-comunicado-acidente-trabalho/{id}")
    ComunicadoAcidenteTrabalhoClientDTO findComunicadoAcidenteTrabalhoById(@PathVariable("id") Long id);

    /**
     * Returns nothing. A failed delete shows up only as an exception thrown by the Feign call.
     */
    @DeleteMapping("/integracao/smt/delete-comunicado-acidente-trabalho/{id}")
    void deleteComunicadoAcidenteTrabalhoById(@PathVariable("id") Long id);

    /**
     * fields is required, both in the mapping's params and as a request parameter. The report
     * comes back as an undecoded String, and search, sumFields and maximoRegistros may be left
     * null.
     */
    @GetMapping(value = "/api/comunicado-acidente-trabalho/report", params = "fields")
    String report(@RequestParam(value = "search", required = false) String search,
                  @RequestParam("fields") String fields,
                  @RequestParam(value = "sumFields", required = false) String sumFields,
                  @RequestParam(value = "maximoRegistros", required = false) Integer maximoRegistros,
                  Pageable pageable);
}
