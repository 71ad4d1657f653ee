/*
 * Builds the code-and-description option lists for the portal's budget classification filters from
 * one accounting Feign client, always querying by the entity and exercise in the params. Most
 * methods fetch a list, sort it by code and map each row to a ProgramaticaFilterDTO. The expense
 * levels are derived instead from expense-element rows through getCodigoDespesa with a level
 * number: categories and groups are cut out of those codes, deduplicated and described from the
 * static maps, while elements, desdobramentos and sub-desdobramentos keep the client's rows and
 * descriptions. The only state is the injected client, so the methods need no call order.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.contabilidade.client.ProgramaticaPortalFeignClient;
import br.com.ralronex.contabilidade.client.dto.FuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.ProgramaDTO;
import br.com.ralronex.contabilidade.client.dto.ProjetoAtividadeDTO;
import br.com.ralronex.contabilidade.client.dto.SubfuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;
import br.com.ralronex.orcamento.client.dto.FonteRecursoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.ProgramaticaService;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ProgramaticaOxyServiceImpl implements ProgramaticaService {

    /**
     * Level numbers handed to getCodigoDespesa; each method picks one to get the code at that
     * depth of the expense classification.
     */
    private static final int NIVEL_CATEGORIA_ECONOMICA = 1;
    private static final int NIVEL_GRUPO_DESPESA = 2;
    private static final int NIVEL_ELEMENTO = 4;

    /**
     * Descriptions keyed by the one-digit category code; a code missing here is shown with the
     * code itself as its description, so "5" would appear as ("5", "5").
     */
    private static final Map<String, String> CATEGORIAS_ECONOMICAS = Map.of(
            "3", "Despesas Correntes",
            "4", "Despesas de Capital",
            "9", "Reserva de Contingência");

    /**
     * Keyed by the group digit left after the category prefix is stripped in findGrupoDespesa, not
     * by the full two-level code.
     */
    private static final Map<String, String> GRUPOS_DESPESA = Map.of(
            "1", "Pessoal e Encargos Sociais",
            "2", "Juros e Encargos da Dívida",
            "3", "Outras Despesas Correntes",
            "4", "Investimentos",
            "5", "Inversões Financeiras",
            "6", "Amortização da Dívida",
            "9", "Reserva de Contingência");
    /**
     * Used only by findDesdobramento and findSubDesdobramento.
     */
    private static final int NIVEL_DESDOBRAMENTO = 5;
    private static final int NIVEL_SUB_DESDOBRAMENTO = 6;

    /**
     * Filled by the Lombok all-args constructor and never reassigned; every list in this class
     * comes from it.
     */
    private ProgramaticaPortalFeignClient feignClient;

    @Override
    public List<ProgramaticaFilterDTO> findOrgao(ProgramaticaParams params) {
        // Sorting uses the natural order of the code type, so the client's own order is discarded;
        // the next five methods and findFonteRecurso follow the same shape with their own DTO
        // types.
        return feignClient.findProgramaticaOrgao(params.getEntidade(), params.getExercicio())
                .stream()
                .sorted(Comparator.comparing(UnidadeDTO::getCodigo))
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigo(), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findUnidade(ProgramaticaParams params) {
        return feignClient.findProgramaticaUnidade(params.getEntidade(), params.getExercicio())
                .stream()
                .sorted(Comparator.comparing(UnidadeDTO::getCodigo))
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigo(), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findFuncao(ProgramaticaParams params) {
        return feignClient.findProgramaticaFuncao(params.getEntidade(), params.getExercicio())
                .stream()
                .sorted(Comparator.comparing(FuncaoDTO::getCodigo))
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigo(), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findSubFuncao(ProgramaticaParams params) {
        return feignClient.findProgramaticaSubfuncao(params.getEntidade(), params.getExercicio())
                .stream()
                .sorted(Comparator.comparing(SubfuncaoDTO::getCodigo))
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigo(), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findPrograma(ProgramaticaParams params) {
        return feignClient.findProgramaticaPrograma(params.getEntidade(), params.getExercicio())
                .stream()
                .sorted(Comparator.comparing(ProgramaDTO::getCodigo))
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigo(), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findProjeto(ProgramaticaParams params) {
        return feignClient.findProgramaticaProjeto(params.getEntidade(), params.getExercicio())
                .stream()
                .sorted(Comparator.comparing(ProjetoAtividadeDTO::getCodigo))
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigo(), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    /**
     * The client has no list of economic categories: they are the first level of the expense
     * elements in use, each once, described by the national classification of expenses.
     */
    @Override
    public List<ProgramaticaFilterDTO> findCategoriaEconomica(ProgramaticaParams params) {
        // Many elements share one category, so distinct() collapses them before sorted(), which
        // orders the String codes lexicographically ("3", "4", "9").
        return feignClient.findProgramaticaElementoDespesa(params.getEntidade(), params.getExercicio())
                .stream()
                .map(obj -> obj.getCodigoDespesa(NIVEL_CATEGORIA_ECONOMICA))
                .filter(codigo -> !codigo.isEmpty())
                .distinct()
                .sorted()
                .map(codigo -> new ProgramaticaFilterDTO(codigo, CATEGORIAS_ECONOMICAS.getOrDefault(codigo, codigo)))
                .collect(Collectors.toList());
    }

    /**
     * Expense groups, the second level of the expense elements in use (the digit after the
     * category), each once, described by the national classification of expenses.
     */
    @Override
    public List<ProgramaticaFilterDTO> findGrupoDespesa(ProgramaticaParams params) {
        // The group is the level-2 code minus the level-1 prefix: if an element gives "31" at
        // level 2 and "3" at level 1, the substring is "1", which matches "Pessoal e Encargos
        // Sociais"; rows whose two codes are the same length yield "" and are dropped.
        return feignClient.findProgramaticaElementoDespesa(params.getEntidade(), params.getExercicio())
                .stream()
                .map(obj -> obj.getCodigoDespesa(NIVEL_GRUPO_DESPESA).substring(obj.getCodigoDespesa(NIVEL_CATEGORIA_ECONOMICA).length()))
                .filter(codigo -> !codigo.isEmpty())
                .distinct()
                .sorted()
                .map(codigo -> new ProgramaticaFilterDTO(codigo, GRUPOS_DESPESA.getOrDefault(codigo, codigo)))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findElemento(ProgramaticaParams params) {
        // Unlike the lists above, no sort or distinct is applied, so rows keep the client's order
        // and repeated codes are kept.
        return feignClient.findProgramaticaElementoDespesa(params.getEntidade(), params.getExercicio())
                .stream()
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigoDespesa(NIVEL_ELEMENTO), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findDesdobramento(ProgramaticaParams params) {
        // A missing elemento is sent as an empty string rather than null, so the client always
        // receives a parent code argument.
        return feignClient.findProgramaticaDesdobramento(params.getEntidade(), params.getExercicio(), Optional.ofNullable(params.getElemento()).orElse(""))
                .stream()
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigoDespesa(NIVEL_DESDOBRAMENTO), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findSubDesdobramento(ProgramaticaParams params) {
        // The parent code is the desdobramento when present, otherwise the elemento, otherwise "",
        // so a request with only an elemento still narrows the query.
        return feignClient.findProgramaticaSubDesdobramento(params.getEntidade(), params.getExercicio(), Optional.ofNullable(params.getDesdobramento()).orElse(Optional.ofNullable(params.getElemento()).orElse("")))
                .stream()
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigoDespesa(NIVEL_SUB_DESDOBRAMENTO), obj.getDescricao()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ProgramaticaFilterDTO> findFonteRecurso(ProgramaticaParams params) {
        // Fonte rows come from the budget DTO package but go through the same accounting client
        // and the same sort-and-map shape.
        return feignClient.findProgramaticaFonte(params.getEntidade(), params.getExercicio())
                .stream()
                .sorted(Comparator.comparing(FonteRecursoDTO::getCodigo))
                .map(obj -> new ProgramaticaFilterDTO(obj.getCodigo(), obj.getDescricao()))
                .collect(Collectors.toList());
    }
}
