/*
 * Exposes one GET endpoint under /api/organograma that returns an entity's organization chart
 * entries as supplied by PortalOrganogramaService.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.PortalOrganograma;
import br.com.ralronex.portaltransparencia.contabportal.service.PortalOrganogramaService;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/organograma")
public class PortalOrganogramaResource {

    private final PortalOrganogramaService portalOrganogramaService;

    public PortalOrganogramaResource(PortalOrganogramaService portalOrganogramaService) {
        this.portalOrganogramaService = portalOrganogramaService;
    }

    /**
     * The returned list is written directly as the JSON body with status 200. Because the entidade
     * query parameter is mandatory, a request without it fails before the service is called.
     */
    @GetMapping
    public List<PortalOrganograma> getOrganograma(@RequestParam(value = "entidade", required = true) Long entidade) {
         return portalOrganogramaService.getOrganograma(entidade);
    }
}
