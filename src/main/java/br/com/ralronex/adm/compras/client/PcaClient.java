/*
 * Three GET calls for the annual contracting plans, all filtered by the same FindPcaParamsDTO
 * spread into query parameters; plans and their items are paged, but a single plan is not.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.FindPcaParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.PcaItemPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.PcaPortalDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Annual contracting plans (PCA) and their items, read from the purchases service under /compras-api.
 */
@FeignClient(name = "compras", contextId = "pcaClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface PcaClient {

    /**
     * Page of plans, chosen by pageable.
     */
    @GetMapping("api/pca-portal")
    EloPage<PcaPortalDTO> findAll(@SpringQueryMap FindPcaParamsDTO params, Pageable pageable);

    /**
     * One plan, with no paging.
     */
    @GetMapping("api/pca-portal/pca")
    PcaPortalDTO findOne(@SpringQueryMap FindPcaParamsDTO params);

    /**
     * Items come back as their own EloPage, so they are paged separately from the plan list.
     */
    @GetMapping("api/pca-portal/itens")
    EloPage<PcaItemPortalDTO> findItens(@SpringQueryMap FindPcaParamsDTO params, Pageable pageable);
}
