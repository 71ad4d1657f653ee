/*
 * Spring Cloud OpenFeign client for the accounting service's programatica portal lookups. Each
 * method sends a GET with entidade and exercicio as query parameters and decodes the JSON body
 * into a list of DTOs. The base URL is the eureka-host property, defaulting to localhost:8761,
 * followed by /contabilidade-api. The distinct contextId lets this bean share the client name
 * contabilidade with the other clients. No method depends on another being called first.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.DespesaDTO;
import br.com.ralronex.contabilidade.client.dto.FuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.ProgramaDTO;
import br.com.ralronex.contabilidade.client.dto.ProjetoAtividadeDTO;
import br.com.ralronex.contabilidade.client.dto.SubfuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Programatica filters (orgaos, units, funcoes, ...) of the year's allocations.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeProgramaticaPortalFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface ProgramaticaPortalFeignClient {

    /**
     * Orgaos come back as UnidadeDTO, the same type the unidades endpoint returns.
     */
    @GetMapping("/api/programatica/portal/orgaos")
    List<UnidadeDTO> findProgramaticaOrgao(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Units of the entity's allocations in the year, decoded into the same UnidadeDTO as the
     * orgaos.
     */
    @GetMapping("/api/programatica/portal/unidades")
    List<UnidadeDTO> findProgramaticaUnidade(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Funcoes found in the entity's allocations for the year.
     */
    @GetMapping("/api/programatica/portal/funcoes")
    List<FuncaoDTO> findProgramaticaFuncao(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Subfuncoes are listed on their own, since no funcao parameter is sent.
     */
    @GetMapping("/api/programatica/portal/subfuncoes")
    List<SubfuncaoDTO> findProgramaticaSubfuncao(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Programas found in the year's allocations of the entity.
     */
    @GetMapping("/api/programatica/portal/programas")
    List<ProgramaDTO> findProgramaticaPrograma(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Projetos and atividades share one endpoint and one DTO type.
     */
    @GetMapping("/api/programatica/portal/projetos-atividades")
    List<ProjetoAtividadeDTO> findProgramaticaProjeto(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Elementos de despesa decode as DespesaDTO, the same type the desdobramento and
     * subdesdobramento lookups return.
     */
    @GetMapping("/api/programatica/portal/elementos")
    List<DespesaDTO> findProgramaticaElementoDespesa(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Desdobramentos under the element (its code; empty for all).
     */
    @GetMapping("/api/programatica/portal/desdobramentos")
    List<DespesaDTO> findProgramaticaDesdobramento(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio,
                                                   @RequestParam(name = "elemento", required = false) String elemento);

    /**
     * Subdesdobramentos under the desdobramento (its code; empty for all).
     */
    @GetMapping("/api/programatica/portal/subdesdobramentos")
    List<DespesaDTO> findProgramaticaSubDesdobramento(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio,
                                                      @RequestParam(name = "desdobramento", required = false) String desdobramento);

    /**
     * The fully qualified name selects the orcamento client's FonteRecursoDTO rather than the one
     * in this client's dto package.
     */
    @GetMapping("/api/programatica/portal/fontes")
    List<br.com.ralronex.orcamento.client.dto.FonteRecursoDTO> findProgramaticaFonte(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);
}
