/*
 * GET calls for homologations in the purchases service: a single homologation, the list for a
 * licitacao, and the files of one homologation. Only the list call passes nomeSchemaEloArquivo,
 * and because that parameter is not required, a null value is left out of the query.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.FindHomologacaoParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoPortalParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.HomologacaoArquivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.HomologacaoLicitacaoPortalDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Homologations of licitacoes, read from the purchases service under /compras-api.
 */
@FeignClient(name = "compras", contextId = "homologacaoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface HomologacaoClient {

    /**
     * Takes the homologation's own params, not the licitacao's.
     */
    @GetMapping("api/homologacoes-portal/homologacao")
    HomologacaoLicitacaoPortalDTO findHomologacao(@SpringQueryMap FindHomologacaoParamsDTO params);

    /**
     * Every homologation of the licitacao the params name; nomeSchemaEloArquivo names the schema
     * of the files.
     */
    @GetMapping("api/homologacoes-portal")
    List<HomologacaoLicitacaoPortalDTO> findHomologacoes(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Files use the same params as findHomologacao and take no schema name.
     */
    @GetMapping("api/homologacoes-portal/arquivos")
    List<HomologacaoArquivoPortalDTO> findHomologacaoArquivos(@SpringQueryMap FindHomologacaoParamsDTO params);
}
