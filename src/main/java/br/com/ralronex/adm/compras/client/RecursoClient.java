/*
 * Two GET calls that read one appeal and its files from the purchases service, each naming the
 * appeal by its UUID in the path.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.ArquivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.RecursoPortalDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Appeals (recursos) against licitacoes, read from the purchases service under /compras-api.
 */
@FeignClient(name = "compras", contextId = "recursoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface RecursoClient {

    /**
     * The UUID fills {id}, as in api/recursos-portal/{uuid}.
     */
    @GetMapping("api/recursos-portal/{id}")
    RecursoPortalDTO findRecurso(@PathVariable("id") UUID id);

    /**
     * Same id with /arquivos appended, returning the appeal's files.
     */
    @GetMapping("api/recursos-portal/{id}/arquivos")
    List<ArquivoPortalDTO> findArquivos(@PathVariable("id") UUID id);
}
