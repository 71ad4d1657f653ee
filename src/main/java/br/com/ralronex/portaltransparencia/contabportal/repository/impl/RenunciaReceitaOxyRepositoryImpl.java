/*
 * Supplies revenue-waiver (renúncia) data to the portal. The summary listing comes from the
 * accounting Feign client, one page at a time. Tax-cancellation totals from ArrecadacaoRepository
 * are then added into it, grouped by a "tax code|modality" key, and when no modality filter is
 * given, unmatched "Outros Benefícios" totals become extra rows. The detailed listing sends an
 * RSQL filter to the same client, and operation types come from the cadastros client. The
 * composition helpers share no state, and the composition constants govern both which
 * cancellations are fetched and how their results are keyed.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.contabilidade.client.RenunciaReceitaContabilidadeFeignClient;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.orcamento.client.CadastrosFeignClient;
import br.com.ralronex.orcamento.client.dto.RenunciaReceitaDetalhadaDTO;
import br.com.ralronex.orcamento.client.dto.TipoOperacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.ResumoRenunciaArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ArrecadacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RenunciaReceitaDetalhesDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RenunciaReceitaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.RenunciaReceitaParams;
import br.com.ralronex.tributos.enums.TipoMovimentacaoTributo;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@Slf4j
@RequiredArgsConstructor
public class RenunciaReceitaOxyRepositoryImpl implements RenunciaReceitaRepository {

    /**
     * Tax codes allowed in the composition; it filters both the codes sent to the cancellation
     * query and the codes accepted back from it.
     */
    private static final Set<Integer> TRIBUTOS_VALIDOS_COMPOSICAO = Set.of(1, 2, 3, 4, 5, 7);

    /**
     * Translates a cancellation deduction type into the portal's modality description; types not
     * listed here are grouped under FALLBACK_MODALIDADE by parseDescModalidade.
     */
    private static final Map<String, String> MAPEAMENTO_DEDUCAO_MODALIDADE = Map.of(
            "Anistia", "Anistia",
            "Remissão", "Remissão",
            "Subsídio", "Subsídio",
            "Crédito Presumido", "Crédito Presumido",
            "Isenção", "Concessão de Isenção em caráter não geral"
    );

    /**
     * Keyed by the translated descriptions from MAPEAMENTO_DEDUCAO_MODALIDADE. Movement types
     * absent from these values are the ones fetched only when fallback rows are wanted.
     */
    private static final Map<String, TipoMovimentacaoTributo> MODALIDADE_PARA_TIPO = Map.of(
            "Anistia", TipoMovimentacaoTributo.ANISTIA,
            "Remissão", TipoMovimentacaoTributo.REMISSAO,
            "Subsídio", TipoMovimentacaoTributo.SUBSIDIO,
            "Crédito Presumido", TipoMovimentacaoTributo.CREDITO_PRESUMIDO,
            "Concessão de Isenção em caráter não geral", TipoMovimentacaoTributo.ISENCAO
    );

    private static final String FALLBACK_MODALIDADE = "Outros Benefícios";

    private final RenunciaReceitaContabilidadeFeignClient renunciaReceitaFeignClient;
    private final CadastrosFeignClient cadastrosFeignClient;
    private final ArrecadacaoRepository arrecadacaoRepository;

    @Override
    public Page<RenunciaReceitaDTO> findRenuncias(RenunciaReceitaParams params, Pageable pageable) {
        // Renúncias cadastradas no serviço de contabilidade
        String descTipoModalidade = params.getDescTipoModalidade().orElse(null);
        Long tipoTributo = params.getTipoTributo(params.getDescTipoTributo().orElse(""));
        String setorBeneficiario = params.getSetorBeneficiario().orElse(null);
        String compensacao = params.getCompensacao().orElse(null);

        EloPage<br.com.ralronex.orcamento.client.dto.RenunciaReceitaDTO> renuncias = renunciaReceitaFeignClient.findAllRenunciasReceitasPortal(
                tipoTributo,
                descTipoModalidade,
                setorBeneficiario,
                params.getExercicio().get(),
                compensacao,
                params.getEntidade().get(),
                pageable);

        // Copied into an ArrayList because composition may append rows; the list from toList()
        // cannot be modified.
        List<RenunciaReceitaDTO> renunciasToPortal = new ArrayList<>(renuncias.getContent().stream()
                .map(RenunciaReceitaDTO::toPortalDTO).toList());

        // Composição tributária a partir dos cancelamentos da arrecadação
        boolean aplicarFallback = params.getDescTipoModalidade().isEmpty();
        // The size before composition counts the appended rows. For example, a remote total of 25
        // with 2 fallback rows added to this page reports a total of 27.
        int sizeAntes = renunciasToPortal.size();
        aplicarComposicaoTributaria(renunciasToPortal, params.getEntidade().get(), params.getExercicio().get(), aplicarFallback);
        long linhasExtras = renunciasToPortal.size() - sizeAntes;

        return new PageImpl<>(renunciasToPortal, pageable, renuncias.getTotalElements() + linhasExtras);
    }

    /**
     * Adds each cancellation total to every row whose "tipoTributo|descTipoModalidade" key matches
     * it, counting a null realized value as zero. For example, a row "1|Anistia" with 100 realized
     * and a total of 50 ends at 150.
     */
    private void aplicarComposicaoTributaria(List<RenunciaReceitaDTO> renuncias, Long entidade, Long exercicio, boolean aplicarFallback) {
        Map<String, BigDecimal> valoresTributarios = buscarValoresTributarios(renuncias, entidade, exercicio, aplicarFallback);
        if (valoresTributarios.isEmpty()) return;

        Set<String> chavesConsumidas = new HashSet<>();
        for (RenunciaReceitaDTO dto : renuncias) {
            String chave = dto.getTipoTributo() + "|" + dto.getDescTipoModalidade();
            BigDecimal valorTributario = valoresTributarios.get(chave);
            if (Objects.nonNull(valorTributario)) {
                BigDecimal valorAtual = Objects.isNull(dto.getValorRealizado()) ? BigDecimal.ZERO : dto.getValorRealizado();
                dto.setValorRealizado(valorAtual.add(valorTributario));
                chavesConsumidas.add(chave);
            }
        }

        // Fallback rows are added only when the request had no modality filter.
        if (!aplicarFallback) return;

        // Extra rows are created only for tax types already on this page, so other pages' totals
        // are not pulled in.
        Set<Long> tiposTributosNaPagina = renuncias.stream()
                .map(RenunciaReceitaDTO::getTipoTributo)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        for (Map.Entry<String, BigDecimal> entry : valoresTributarios.entrySet()) {
            if (chavesConsumidas.contains(entry.getKey())) continue;

            // The split limit of 2 keeps any '|' inside the modality text as part of the second
            // piece.
            String[] partes = entry.getKey().split("\\|", 2);
            if (partes.length < 2 || !FALLBACK_MODALIDADE.equals(partes[1])) continue;

            Long tipoTributo;
            try {
                tipoTributo = Long.parseLong(partes[0]);
            } catch (NumberFormatException e) {
                continue;
            }
            if (!tiposTributosNaPagina.contains(tipoTributo)) continue;

            // Each unmatched fallback total becomes a row with zero forecast and the total as
            // realized value; descTipoModalidade is left unset and tipoModalidade is 60.
            RenunciaReceitaDTO novaLinha = new RenunciaReceitaDTO();
            novaLinha.setEntidade(entidade);
            novaLinha.setExercicio(exercicio);
            novaLinha.setTipoTributo(tipoTributo);
            novaLinha.setTipoModalidade(60L);
            novaLinha.setValorPrevisto(BigDecimal.ZERO);
            novaLinha.setValorRealizado(entry.getValue());
            renuncias.add(novaLinha);
        }
    }

    /**
     * Returns an empty map when the page has no rows, no valid tax codes or no movement types to
     * query. Movement types come from the page's modalities, plus the unmapped types when fallback
     * is on, and the query covers January 1 to December 31 of the exercise.
     */
    private Map<String, BigDecimal> buscarValoresTributarios(List<RenunciaReceitaDTO> renuncias, Long entidade, Long exercicio, boolean incluirFallbackTipos) {
        if (renuncias.isEmpty()) return Map.of();

        Set<Long> codigosTributoNaPagina = renuncias.stream()
                .map(RenunciaReceitaDTO::getTipoTributo)
                .filter(Objects::nonNull)
                .filter(t -> TRIBUTOS_VALIDOS_COMPOSICAO.contains(t.intValue()))
                .collect(Collectors.toSet());
        if (codigosTributoNaPagina.isEmpty()) return Map.of();

        Set<TipoMovimentacaoTributo> tiposParaChamar = renuncias.stream()
                .map(dto -> MODALIDADE_PARA_TIPO.get(dto.getDescTipoModalidade()))
                .filter(Objects::nonNull)
                .collect(Collectors.toCollection(HashSet::new));

        if (incluirFallbackTipos) {
            Arrays.stream(TipoMovimentacaoTributo.values())
                    .filter(t -> !MODALIDADE_PARA_TIPO.containsValue(t))
                    .forEach(tiposParaChamar::add);
        }

        if (tiposParaChamar.isEmpty()) return Map.of();

        Map<String, BigDecimal> resultado = new HashMap<>();
        LocalDate dataInicial = LocalDate.of(exercicio.intValue(), 1, 1);
        LocalDate dataFinal = LocalDate.of(exercicio.intValue(), 12, 31);
        Set<Long> codigosMovimento = tiposParaChamar.stream()
                .map(TipoMovimentacaoTributo::getCodigo)
                .collect(Collectors.toSet());
        try {
            List<ResumoRenunciaArrecadacaoDTO> resumo = arrecadacaoRepository.findResumoCancelamentos(
                    entidade, dataInicial, dataFinal, codigosMovimento, codigosTributoNaPagina);
            for (ResumoRenunciaArrecadacaoDTO item : resumo) {
                String codigoStr = parseCodigoTributo(item.getClassificacaoTributo());
                if (Objects.isNull(codigoStr)) continue;
                String descModalidade = parseDescModalidade(item.getTpDeducao());
                if (Objects.isNull(descModalidade)) continue;
                // merge sums totals that fall under the same tax and modality key, including every
                // unmapped deduction collapsed into the fallback modality.
                resultado.merge(codigoStr + "|" + descModalidade, item.getValorTotal(), BigDecimal::add);
            }
        } catch (Exception e) {
            log.error("Erro ao consultar cancelamentos tributários (exercicio={}): {}", exercicio, e.getMessage(), e);
        }
        return resultado;
    }

    /**
     * Parsing normalises the code, so "07" becomes "7" and matches keys built from Long
     * tipoTributo; codes that are not numeric or not in the allowed set return null and are
     * skipped.
     */
    private String parseCodigoTributo(String classificacaoTributo) {
        if (Objects.isNull(classificacaoTributo) || classificacaoTributo.isBlank()) return null;
        try {
            int codigo = Integer.parseInt(classificacaoTributo);
            return TRIBUTOS_VALIDOS_COMPOSICAO.contains(codigo) ? String.valueOf(codigo) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A blank deduction type returns null and is skipped; a non-blank type without a mapping falls
     * into FALLBACK_MODALIDADE.
     */
    private String parseDescModalidade(String tpDeducao) {
        if (Objects.isNull(tpDeducao) || tpDeducao.isBlank()) return null;
        String mapped = MAPEAMENTO_DEDUCAO_MODALIDADE.get(tpDeducao);
        return Objects.isNull(mapped) ? FALLBACK_MODALIDADE : mapped;
    }

    @Override
    public Page<RenunciaReceitaDetalhesDTO> findRenunciasDetalhes(final RenunciaReceitaParams params, Pageable pageable) {
        String descTipoTributo = params.getDescTipoTributo().orElse(null);
        Long tipoModalidade = params.getTipoModalidadeOxyParam().orElse(null);

        StringBuilder rsqlSearch = new StringBuilder();
        getFiltrosDetalhes(params.getEntidade().get(), params.getExercicio().get(), descTipoTributo, rsqlSearch);

        EloPage<RenunciaReceitaDetalhadaDTO> renunciasToPortalDTO = renunciaReceitaFeignClient.findAllRenunciasReceitasDetalhesPortal(
                rsqlSearch.toString(),
                tipoModalidade,
                params.getDataInicio(),
                params.getDataFim(),
                pageable);

        List<RenunciaReceitaDetalhesDTO> renuncias = renunciasToPortalDTO.getContent()
                .stream()
                .map(RenunciaReceitaDetalhesDTO::toDTO)
                .toList();

        return new PageImpl<>(renuncias, pageable, renunciasToPortalDTO.getTotalElements());
    }

    @Override
    public TipoOperacaoReceitaDTO[] findTipoOperacaoReceita() {
        final List<TipoOperacaoReceitaDTO> tipos = cadastrosFeignClient.findAllTipoOperacaoreceita();
        // Converts the client's list to the array type declared by the repository interface.
        return tipos.toArray(new TipoOperacaoReceitaDTO[0]);
    }

    /**
     * Appends to the caller's builder, producing for example "entidade.id==5 and exercicio==N and
     * descTipoTributo=='a\'b'"; the tax clause is omitted when the description is null.
     */
    private void getFiltrosDetalhes(final Long entidade, final Long exercicio, final String descTipoTributo, final StringBuilder filterBuilder) {
        filterBuilder
                .append("entidade.id==").append(entidade)
                .append(" and exercicio==").append(exercicio);
        Optional.ofNullable(descTipoTributo).ifPresent(tipo ->
                filterBuilder.append(" and descTipoTributo=='").append(escapeRsqlArgument(tipo)).append('\'')
        );
    }

    private static String escapeRsqlArgument(final String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
