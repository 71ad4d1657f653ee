package br.com.ralronex.adm.compras.client;

import br.com.ralronex.oxy.adm.compras.client.portal.AdjudicacaoArquivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.AdjudicacaoLicitacaoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindAdjudicacaoParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoPortalParamsDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Adjudications of licitacoes, read from the purchases service under /compras-api. nomeSchemaEloArquivo
 * names the schema that holds the files, so the service can fill the file fields.
 */
@FeignClient(name = "compras", contextId = "adjudicacaoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface AdjudicacaoClient {

    @GetMapping("api/adjudicacoes-portal/adjudicacao")
    AdjudicacaoLicitacaoPortalDTO findAdjudicacao(@SpringQueryMap FindAdjudicacaoParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Every adjudication of the licitacao the params name.
     */
    @GetMapping("api/adjudicacoes-portal")
    List<AdjudicacaoLicitacaoPortalDTO> findAdjudicacoes(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    @GetMapping("api/adjudicacoes-portal/arquivos")
    List<AdjudicacaoArquivoPortalDTO> findAdjudicacaoArquivos(@SpringQueryMap FindAdjudicacaoParamsDTO params);
}
