/*
 * GET calls to the purchases service for licitacoes and the opinions, quotations, minutes, prices,
 * participants and dates tied to them. Most calls filter by FindLicitacaoPortalParamsDTO spread
 * into query parameters; others name the licitacao or participant through path variables or
 * separate request params. Paged calls take a Pageable and answer with EloPage; the rest return a
 * single DTO or a list.
 */
package br.com.ralronex.adm.compras.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.compras.client.portal.FindExercicioParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoPortalParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoArquivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoAtaPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoCertidaoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoCotacaoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoMidiaPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParecerPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPrecoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPublicacaoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoRecursosPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.TipoLicitacaoDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.UltimaAtualizacaoPortalDTO;
import br.com.ralronex.protocolo.dto.ProtocoloBaseDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Licitacoes and everything published with them, read from the purchases service under
 * /compras-api. nomeSchemaEloArquivo names the schema that holds the files, so the service can fill
 * the file fields of the rows it returns.
 */
@FeignClient(name = "compras", contextId = "licitacaoClient", url = "${compras-host:http://localhost:8761}/compras-api")
public interface LicitacaoClient {

    /**
     * Paged listing: pageable selects the page, and the result is an EloPage of the licitacoes
     * matching params.
     */
    @GetMapping("api/licitacoes-portal")
    EloPage<LicitacaoPortalDTO> findAll(@SpringQueryMap FindLicitacaoPortalParamsDTO params, Pageable pageable);

    /**
     * Same params as findAll, decoded into one LicitacaoPortalDTO.
     */
    @GetMapping("api/licitacoes-portal/licitacao")
    LicitacaoPortalDTO findOne(@SpringQueryMap FindLicitacaoPortalParamsDTO params);

    /**
     * Legal opinions. Like most list calls below, it forwards nomeSchemaEloArquivo, which is not
     * required, so a null value is simply left out of the query.
     */
    @GetMapping("api/licitacoes-portal/pareceres")
    List<LicitacaoParecerPortalDTO> findPareceres(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Quotations, with the same params and optional schema name as findPareceres.
     */
    @GetMapping("api/licitacoes-portal/cotacoes")
    List<LicitacaoCotacaoPortalDTO> findCotacoes(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Media is one of the few licitacao lists that sends no schema name.
     */
    @GetMapping("api/licitacoes-portal/midias")
    List<LicitacaoMidiaPortalDTO> findMidia(@SpringQueryMap FindLicitacaoPortalParamsDTO params);

    /**
     * Publications of the licitacao, filtered like findPareceres.
     */
    @GetMapping("api/licitacoes-portal/publicacoes")
    List<LicitacaoPublicacaoPortalDTO> findPublicacoes(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Price-registration minutes and the plain minutes of findAtasLicitacao share one DTO type but
     * come from separate endpoints, so the two lists are fetched independently.
     */
    @GetMapping("api/licitacoes-portal/atas-registro-preco")
    List<LicitacaoAtaPortalDTO> findAtasRegistroPreco(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Minutes of the licitacao itself, the counterpart of findAtasRegistroPreco.
     */
    @GetMapping("api/licitacoes-portal/atas")
    List<LicitacaoAtaPortalDTO> findAtasLicitacao(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Certificates, with the same params and optional schema name.
     */
    @GetMapping("api/licitacoes-portal/certidoes")
    List<LicitacaoCertidaoPortalDTO> findCertidoes(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Prices of the licitacao; the filter and schema name travel as query parameters.
     */
    @GetMapping("api/licitacoes-portal/precos")
    List<LicitacaoPrecoPortalDTO> findPrecos(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Appeals listed under the licitacao, whereas RecursoClient reads one appeal by its UUID.
     */
    @GetMapping("api/licitacoes-portal/recursos")
    List<LicitacaoRecursosPortalDTO> findRecursos(@SpringQueryMap FindLicitacaoPortalParamsDTO params,
            @RequestParam(value = "nomeSchemaEloArquivo", required = false) String nomeSchemaEloArquivo);

    /**
     * Last-update dates filtered by exercicio params instead of licitacao params, on the same
     * pattern as ContratoClient and ResponsavelClient.
     */
    @GetMapping("api/licitacoes-portal/ultima-atualizacao")
    List<UltimaAtualizacaoPortalDTO> findUltimaAtualizacao(@SpringQueryMap FindExercicioParamsDTO params);

    /**
     * Files of one licitacao, named by its four key parts.
     */
    @GetMapping("api/licitacoes-portal/arquivos")
    List<LicitacaoArquivoPortalDTO> findArquivos(@RequestParam("entidade") Long entidade,
            @RequestParam("exercicio") Long exercicio,
            @RequestParam("tipoLicitacao") Long tipoLicitacao,
            @RequestParam("licitacao") Long licitacao);

    /**
     * The distinct situations the licitacoes are in.
     */
    @GetMapping("api/licitacoes-portal/situacoes")
    List<String> findDistinctSituacao();

    /**
     * Takes no parameters and returns the full list of licitacao types.
     */
    @GetMapping("api/licitacoes-portal/tipos-licitacao")
    List<TipoLicitacaoDTO> findTiposLicitacao();

    /**
     * Protocols of the administrative process of a licitacao.
     */
    @GetMapping("api/licitacoes-portal/processos-administrativos/{processoAdmId}/protocolos")
    List<ProtocoloBaseDTO> findProcessoAdministrativoProtocolo(@PathVariable("processoAdmId") UUID processoAdmId);

    /**
     * The licitacao is named in the path by its UUID, as in
     * api/licitacoes-portal/{uuid}/participantes, and the whole participant list comes back
     * unpaged.
     */
    @GetMapping("api/licitacoes-portal/{licitacaoId}/participantes")
    List<LicitacaoParticipanteDTO> findAllByLicitacao(@PathVariable("licitacaoId") UUID licitacaoId);

    /**
     * Paged counterpart of findAllByLicitacao, filtered by participant params instead of a single
     * licitacao id.
     */
    @GetMapping("api/licitacoes-portal/participantes")
    EloPage<LicitacaoParticipanteDTO> findAllParticipantesByParams(
            @SpringQueryMap FindLicitacaoParticipanteParamsDTO params, Pageable pageable);

    /**
     * One participant with the licitacoes it took part in, in the entity and year given.
     */
    @GetMapping("api/licitacoes-portal/participantes/{participante}")
    LicitacaoParticipanteDTO findAllLicitacoesByParticipante(@PathVariable("participante") Long participante,
            @RequestParam("entidade") Long entidade,
            @RequestParam(value = "exercicio", required = false) Long exercicio);
}
