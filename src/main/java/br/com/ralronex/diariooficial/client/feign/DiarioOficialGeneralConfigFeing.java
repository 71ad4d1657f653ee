/*
 * Declares a Feign client that reads the configured start year, using a local default host when
 * eureka-host is unset.
 */
package br.com.ralronex.diariooficial.client.feign;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(name = "diario-oficial-config"
		,url = "${eureka-host:http://localhost:8761}/diario-oficial-api/api/config"
)
public interface DiarioOficialGeneralConfigFeing {

	@GetMapping("get-start-year")
	Integer getStartYear();

}
