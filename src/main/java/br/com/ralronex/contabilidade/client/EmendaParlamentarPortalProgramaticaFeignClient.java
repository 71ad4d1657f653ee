/*
 * Declares the GET calls of the contabilidade service that supply the programatica filter options
 * for the parliamentary amendments' portal. Every call needs entidade and exercicio as query
 * parameters. Two calls also take an optional narrowing value: orgao for the units and elemento
 * for the expense natures. The base URL is the eureka-host setting followed by /contabilidade-api.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.DespesaDTO;
import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;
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
 * Programatica filters (orgaos, units, funcoes, ...) of the parliamentary amendments' allocations.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeEmendaParlamentarPortalProgramaticaFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface EmendaParlamentarPortalProgramaticaFeignClient {

    /**
     * Orgaos come back as UnidadeDTO, the same type the unidades call returns.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/orgaos")
    List<UnidadeDTO> findProgramaticaOrgao(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * orgao has required = false, so callers may pass null to list the units without that filter.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/unidades")
    List<UnidadeDTO> findProgramaticaUnidade(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio,
                                             @RequestParam(name = "orgao", required = false) String orgao);

    /**
     * Only entidade and exercicio are sent; no other filter applies.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/funcoes")
    List<FuncaoDTO> findProgramaticaFuncao(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Subfuncoes take no funcao argument, so this call cannot narrow them by a chosen funcao.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/subfuncoes")
    List<SubfuncaoDTO> findProgramaticaSubfuncao(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Only entidade and exercicio are sent.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/programas")
    List<ProgramaDTO> findProgramaticaPrograma(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Returns ProjetoAtividadeDTO rows for the projetos-atividades path.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/projetos-atividades")
    List<ProjetoAtividadeDTO> findProgramaticaProjeto(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Elements come back as DespesaDTO, the same type findDespesas returns for the natures under
     * an element.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/elementos")
    List<DespesaDTO> findProgramaticaElementoDespesa(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Expense natures under the element (its code without separators, e.g. 339030).
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/despesas")
    List<DespesaDTO> findDespesas(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio,
                                  @RequestParam(name = "elemento", required = false) String elemento);

    /**
     * Sources of funds come back as FonteRecursoDTO for the same entidade and exercicio.
     */
    @GetMapping("/api/emendas-parlamentares/portal/programatica/fontes")
    List<FonteRecursoDTO> findFontes(@RequestParam(name = "entidade") Long entidade, @RequestParam(name = "exercicio") Long exercicio);
}
