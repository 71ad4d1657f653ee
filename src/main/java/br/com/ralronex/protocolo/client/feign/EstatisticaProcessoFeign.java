/*
 * Feign client for the protocolo service's portal statistics. Every call sends the same pair of
 * inputs: an optional Entidade header, and the EstatisticaPortalParams fields flattened into query
 * parameters by SpringQueryMap. Because the header is not required, a call may go out with no
 * entity at all.
 */
package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.protocolo.client.portal.EstatisticaPortalDTO;
import br.com.ralronex.protocolo.client.portal.EstatisticaPortalParams;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * e-SIC statistics of the protocolo service. The series methods map each label (sex, age group,
 * schooling) to its number of processes.
 */
@FeignClient(name = "estatisticaProcesso", path = "/api/portal/estatisticas", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface EstatisticaProcessoFeign {

    /**
     * Mean answer time, in days.
     */
    @GetMapping("/media-resposta")
    BigDecimal getMediaResposta(@RequestHeader(value = "Entidade", required = false) Long entidade, @SpringQueryMap EstatisticaPortalParams params);

    /**
     * Returns rows of monthly counts, each tagged with its exercicio and mes.
     */
    @GetMapping
    List<EstatisticaPortalDTO> findEstatisticas(@RequestHeader(value = "Entidade", required = false) Long entidade, @SpringQueryMap EstatisticaPortalParams params);

    /**
     * Counts the processes per sex label.
     */
    @GetMapping("/genero")
    Map<String, Long> findProcessosPorGenero(@RequestHeader(value = "Entidade", required = false) Long entidade, @SpringQueryMap EstatisticaPortalParams params);

    /**
     * Counts the processes per age-group label.
     */
    @GetMapping("/idade")
    Map<String, Long> findProcessosPorIdade(@RequestHeader(value = "Entidade", required = false) Long entidade, @SpringQueryMap EstatisticaPortalParams params);

    /**
     * Counts the processes per schooling label, with the labels being what the service returns.
     */
    @GetMapping("/escolaridade")
    Map<String, Long> findProcessosPorEscolaridade(@RequestHeader(value = "Entidade", required = false) Long entidade, @SpringQueryMap EstatisticaPortalParams params);
}
