/*
 * Serves subvencao data by querying convenio records through two Feign clients and mapping them
 * into portal DTOs. A listing works in three steps. First, buildSearch turns the params into a
 * search expression and buildSort turns the requested sort into remote property paths. Second, the
 * atos client returns a page of convenios. Third, the contabilidade client is queried once for the
 * valores liberados of that page's ids, which are summed per subvencao and set on each DTO. The
 * static ORDERS and FILTERS maps are filled once at class load and only read afterwards. Detail
 * lookups pass the subvencao or aditivo id from the params to the atos client.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.atos.client.AtosFeignClient;
import br.com.ralronex.atos.client.dto.ConvenioPortalDTO;
import br.com.ralronex.contabilidade.client.ConvenioFeignClient;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoAditivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoArquivoSitDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoRemuneracaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.SubvencaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AditivoParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PrestacaoContasParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.SubvencaoParams;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

@RequiredArgsConstructor
public class SubvencaoOxyRepositoryImpl implements SubvencaoRepository {
    /**
     * Maps a portal sort property to a function that builds the remote Sort.Order for a given
     * direction; only keys present here survive buildSort.
     */
    private static final HashMap<String, Function<Sort.Direction, Sort.Order>> ORDERS;
    /**
     * Maps a filter name to a function producing a search fragment; every fragment starts with ';'
     * so it can be appended after the fixed first condition.
     */
    private static final HashMap<String, Function<String, String>> FILTERS;
    private static final long TIPO_SISTEMA_SUBVENCAO = 2;
    /**
     * If any of these properties appears in the requested sort, buildSort drops the whole ordering
     * rather than only the property.
     */
    private static final List<String> IGNORE_SORTING = List.of("valorAditivo", "valorLiberado", "saldoAtualizado");

    private final AtosFeignClient atosFeignClient;
    private final ConvenioFeignClient convenioFeignClient;

    @Override
    public Page<SubvencaoDTO> findSubvencoes(SubvencaoParams params, Pageable pageable) {
        // Entidade and exercicio fall back to the request header values when the params leave them
        // null; the header fallback is not added to the search string, which only carries values
        // set in the params.
        EloPage<ConvenioPortalDTO> convenios = atosFeignClient.findAllBySearch(
                Optional.ofNullable(params.getEntidade()).orElse(ContextHolder.getHeaderValueEntidade().longValue()),
                Optional.ofNullable(params.getExercicio()).orElse(ContextHolder.getHeaderValueExercicio().longValue()),
                buildSearch(params),
                buildSort(pageable)
        );
        List<SubvencaoDTO> subvencoes = convenios.getContent().stream()
                .map(SubvencaoDTO::toSubvencaoDTO)
                .collect(Collectors.toList());

        // Only ids on the current page are looked up, so the second remote call is sized to the
        // page, not the whole result.
        List<Long> subvencoesIds = subvencoes.stream().map(SubvencaoDTO::getSubvencaoId).toList();

        // A subvencao with no liberado entries has no key in the map, so its valorLiberado becomes
        // null rather than zero.
        Map<Long, BigDecimal> valorById =
                mapValorLiberadoByIdSubvencao(this.getValoresLiberadosByListId(subvencoesIds));

        subvencoes.forEach(subvencao -> subvencao.setValorLiberado(valorById.get(subvencao.getSubvencaoId())));

        // The total comes from the remote page, so paging metadata reflects the full remote count,
        // not the size of this list.
        return new PageImpl<>(subvencoes, pageable, convenios.getTotalElements());
    }

    @Override
    public SubvencaoDTO findSubvencao(SubvencaoParams params) {
        // The subvencao id is required here; an empty Optional throws NoSuchElementException
        // before any remote call.
        Long subvencaoId = params.getSubvencaoId().get();
        SubvencaoDTO subvencaoDTO = SubvencaoDTO.toSubvencaoDTO(atosFeignClient.findConvenioById(subvencaoId));
        // Reuses the listing's per-id summing with a single-element list so the detail and list
        // views compute valorLiberado the same way.
        Map<Long, BigDecimal> valorById = mapValorLiberadoByIdSubvencao(
                this.getValoresLiberadosByListId(List.of(subvencaoId)));
        subvencaoDTO.setValorLiberado(valorById.get(subvencaoId));
        return subvencaoDTO;
    }

    @Override
    public List<SubvencaoAditivoDTO> findAditivos(SubvencaoParams params) {
        // Exercicio, entidade and subvencao are taken from the params and copied onto every
        // aditivo DTO, not read from the remote record.
        return this.atosFeignClient.findAllConveniosAditivosByConvenioId(params.getSubvencaoId().get())
                .stream()
                .map(aditivo -> SubvencaoAditivoDTO.ofConvenioAditivo(
                        aditivo,
                        params.getExercicio(),
                        params.getEntidade(),
                        params.getSubvencao())
                )
                .collect(Collectors.toList());
    }

    @Override
    public SubvencaoAditivoDTO findAditivo(AditivoParams params) {
        return SubvencaoAditivoDTO.ofConvenioAditivo(
                this.atosFeignClient.findConvenioAditivoById(params.getAditivoId().get()),
                params.getExercicio(),
                params.getEntidade(),
                params.getSubvencao());
    }

    @Override
    public List<ArquivoDTO> findAditivoAnexos(AditivoParams params) {
        return List.of();
    }

    @Override
    public List<ArquivoDTO> findSubvencaoAnexo(SubvencaoParams params) {
        return this.atosFeignClient.findAllConvenioAnexoByIdConvenio(params.getSubvencaoId().get())
                .stream()
                .map(ArquivoDTO::ofConvenioAnexo)
                .collect(Collectors.toList());
    }

    @Override
    public List<ArquivoDTO> findCertidaoAnexo(SubvencaoParams params) {
        return List.of();
    }

    @Override
    public Page<SubvencaoArquivoSitDTO> findSubvencaoArquivoSit(FindPessoalParams params, Pageable pageable) {
        List<SubvencaoArquivoSitDTO> list = new ArrayList<>();
        return new PageImpl<>(list, pageable, 0L);
    }


    @Override
    public List<EmpenhoDTO> findValoresLiberados(SubvencaoParams params) {
        // An absent id short-circuits to an empty list with no remote call.
        return params.getSubvencaoId().map(subvencaoId ->
                this.getValoresLiberadosByListId(List.of(subvencaoId))
        ).orElse(List.of());
    }

    private List<EmpenhoDTO> getValoresLiberadosByListId(List<Long> subvencaoIds) {
        return this.convenioFeignClient.findValoresLiberadosSubvencao(subvencaoIds)
                .stream()
                .map(EmpenhoDTO::fromValorLiberadoSubvencaoDTO)
                .toList();
    }

    /**
     * Groups entries by subvencao and adds valorPago starting from zero, e.g. (10, 100.00), (10,
     * 50.50), (11, 20) gives {10=150.50, 11=20}. A null subvencao key makes groupingBy throw, and
     * a null valorPago makes the add throw.
     */
    private Map<Long, BigDecimal> mapValorLiberadoByIdSubvencao(List<EmpenhoDTO> empenhoDTOS) {
        return empenhoDTOS.stream()
                .collect(Collectors.groupingBy(EmpenhoDTO::getSubvencao,
                        Collectors.reducing(BigDecimal.ZERO, EmpenhoDTO::getValorPago, BigDecimal::add)));
    }

    @Override
    public List<SubvencaoSituacaoDTO> findPrestacoesContas(SubvencaoParams params) {
        return List.of();
    }

    @Override
    public SubvencaoSituacaoDTO findPrestacaoContas(PrestacaoContasParams params) {
        return new SubvencaoSituacaoDTO();
    }

    @Override
    public List<ArquivoDTO> findPrestacaoContasAnexo(PrestacaoContasParams params) {
        return List.of();
    }

    @Override
    public List<SubvencaoRemuneracaoDTO> findRemuneracoes(SubvencaoParams params) {
        // Without an id there is nothing to query, so the remote call is skipped.
        if (params.getSubvencaoId().isEmpty()) return List.of();

        return this.atosFeignClient.findAllRemuneracoesByConvenio(params.getSubvencaoId().get())
                .stream()
                .map(SubvencaoRemuneracaoDTO::of)
                .toList();
    }

    @Override
    public List<SubvencaoSituacaoDetalheDTO> findSituacoes(SubvencaoParams params) {
        // Same guard as findRemuneracoes: no id means no remote call.
        if (params.getSubvencaoId().isEmpty()) return List.of();

        return this.atosFeignClient.findAllSituacoesByConvenio(params.getSubvencaoId().get())
                .stream()
                .map(SubvencaoSituacaoDetalheDTO::new)
                .toList();
    }

    /**
     * Builds the search in a fixed order, starting with the registro type filter. For example,
     * entidade 5 and nome O'Neil give
     * tipoRegistroConvenio==2;entidade.id==5;beneficiario.pessoa.nome=='*O\'Neil*'. Exercicio and
     * anoSubvencao both map to ano==, so setting both appends two ano conditions.
     */
    private String buildSearch(SubvencaoParams params) {
        StringBuilder search = new StringBuilder().append(String.format("tipoRegistroConvenio==%s", TIPO_SISTEMA_SUBVENCAO));

        Optional.ofNullable(params.getEntidade())
                .ifPresent(entidade -> search.append(FILTERS.get("entidade").apply(entidade.toString())));

        Optional.ofNullable(params.getAnoSubvencao())
                .ifPresent(anoSubvencao -> search.append(FILTERS.get("anoSubvencao").apply(anoSubvencao.toString())));

        Optional.ofNullable(params.getCnpj())
                .ifPresent(cnpj -> search.append(FILTERS.get("cnpj").apply(MaskFormatterUtils.somenteNumerosELetras(cnpj))));

        Optional.ofNullable(params.getNomeBeneficiario())
                .ifPresent(nome -> search.append(FILTERS.get("nomeBeneficiario").apply(nome)));

        Optional.ofNullable(params.getObjeto())
                .ifPresent(objeto -> search.append(FILTERS.get("objeto").apply(objeto)));

        Optional.ofNullable(params.getExercicio())
                .ifPresent(exercicio -> search.append(FILTERS.get("exercicio").apply(exercicio.toString())));

        Optional.ofNullable(params.getTipo())
                .ifPresent(tipo -> search.append(FILTERS.get("tipo").apply(tipo.toString())));

        Optional.ofNullable(params.getDataAssinatura())
                .ifPresent(dataAssinatura -> search.append(FILTERS.get("dataAssinatura").apply(dataAssinatura.toString())));

        return search.substring(0);
    }

    /**
     * Translates portal property names into remote paths through ORDERS. Properties in neither
     * ORDERS nor IGNORE_SORTING are skipped.
     */
    private Pageable buildSort(Pageable pageable) {
        List<Sort.Order> orders = new ArrayList<>();
        // If any requested property is a computed value, no ordering is sent at all
        if (pageable.getSort().isSorted() && pageable.getSort().stream()
                .noneMatch(sort -> IGNORE_SORTING.contains(sort.getProperty()))) {
            // For example, nomeBeneficiario desc plus an unknown property yields only
            // beneficiario.pessoa.nome desc; subvencao asc with valorLiberado yields no ordering.
            pageable.getSort().toList().stream().filter(sort -> ORDERS.containsKey(sort.getProperty())).forEach(sort ->
                    orders.add(ORDERS.get(sort.getProperty()).apply(sort.getDirection())));
        }
        // Page number and size are kept from the request; only the sort is replaced, and an empty
        // order list gives an unsorted request.
        return PageRequest.of(pageable.getPageNumber(), pageable.getPageSize(), Sort.by(orders));
    }

    @Override
    public Page<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams params, Pageable pageable) {
        return Page.empty();
    }

    /**
     * Backslashes are doubled before quotes are escaped; reversing the order would double the
     * backslash just added before each quote. For example, a'b\c becomes a\'b\\c.
     */
    private static String escapeQuoted(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    static {
        // Both maps are created and filled here, at class load, before any instance can call
        // buildSearch or buildSort.
        ORDERS = new HashMap<>();
        FILTERS = new HashMap<>();
        ORDERS.put("subvencao", direction -> new Sort.Order(direction, "id"));
        ORDERS.put("tipoSubvencao", direction -> new Sort.Order(direction, "tipoConvenio"));
        ORDERS.put("nomeBeneficiario", direction -> new Sort.Order(direction, "beneficiario.pessoa.nome"));
        ORDERS.put("dataInicioConvenio", direction -> new Sort.Order(direction, "dataCelebracao"));
        ORDERS.put("cnpj", direction -> new Sort.Order(direction, "beneficiario.pessoa.cnpjCpf"));
        ORDERS.put("valorPrevisto", direction -> new Sort.Order(direction, "valor"));

        FILTERS.put("entidade", filter -> ";entidade.id==" + filter);
        FILTERS.put("subvencao", filter -> ";id==" + filter);
        FILTERS.put("anoSubvencao", filter -> ";ano==" + filter);
        FILTERS.put("cnpj", filter -> ";beneficiario.pessoa.cnpjCpf==" + filter);
        // Free-text values are escaped, wrapped in * wildcards and single-quoted so spaces and
        // quotes stay inside one value; numeric and id filters are appended bare.
        FILTERS.put("nomeBeneficiario", filter -> ";beneficiario.pessoa.nome=='*" + escapeQuoted(filter) + "*'");
        FILTERS.put("objeto", filter -> ";objetivo=='*" + escapeQuoted(filter) + "*'");
        FILTERS.put("exercicio", filter -> ";ano==" + filter);
        FILTERS.put("tipo", filter -> ";tipoConvenio==" + filter);
        FILTERS.put("dataAssinatura", filter -> ";dataCelebracao==" + filter);
    }
}
