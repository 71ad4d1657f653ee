package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.AditivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindAditivoParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindContratoParamsDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Amendments (aditivos) of contracts, read from the purchases service under /compras-api.
 */
@FeignClient(name = "compras", contextId = "aditivoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface AditivoClient {

    /**
     * Every amendment of the contract the params name.
     */
    @GetMapping("api/aditivos-portal")
    List<AditivoPortalDTO> findAditivos(@SpringQueryMap FindContratoParamsDTO params);

    @GetMapping("api/aditivos-portal/aditivo")
    AditivoPortalDTO findAditivo(@SpringQueryMap FindAditivoParamsDTO params);
}
