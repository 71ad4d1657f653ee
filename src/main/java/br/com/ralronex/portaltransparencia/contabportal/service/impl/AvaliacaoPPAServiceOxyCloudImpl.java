/*
 * Builds the PPA evaluation tree from remote data. It fetches dotacao balances for the entity and
 * exercise, groups them by a six-part code key, and turns each group into one
 * AvaliacaoPPAProgramaDTO. An optional filter by project description runs next. Each program is
 * then matched against the PPA evaluations returned for the exercise with THREE_YEARS, taking its
 * planned and achieved targets from the first match. AvaliacaoPpaToTree shapes the filtered list
 * into the response.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.contabilidade.client.DotacaoFeignClient;
import br.com.ralronex.orcamento.client.PPAFeignClient;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPADTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAProgramaDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.AvaliacaoPpaToTree;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AvaliacaoPPAParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AvaliacaoPPAService;
import br.com.ralronex.portaltransparencia.dto.AvaliacaoRealizadaDTO;
import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoLoadedDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AvaliacaoPPAServiceOxyCloudImpl implements AvaliacaoPPAService {
    /**
     * Sent as the second argument to findAllByExercicioRetroativos, together with the requested
     * exercise.
     */
    private final static Long THREE_YEARS = 3L;
    private final DotacaoFeignClient dotacaoFeignClient;
    private final PPAFeignClient ppaFeignClient;

    @Override
    public AvaliacaoPPADTO findAvaliacoesPPA(AvaliacaoPPAParams params) {
        final ArrayList<AvaliacaoPPAProgramaDTO> avaliacoesRealizadas = new ArrayList<>();

        // groupingBy collects into a HashMap, so the order of the groups, and so of
        // avaliacoesRealizadas, is not defined before the tree mapper runs.
        Map<String, List<DotacaoSaldoLoadedDTO>> collectSaldoDotacao = dotacaoFeignClient.findAllDotacaoSaldoLoaded(params.getEntidade(), params.getExercicio())
                .stream()
                .collect(Collectors.groupingBy(AvaliacaoPPAServiceOxyCloudImpl::groupDotacaoSaldoLoaded));

        // One program DTO per group, so rows that share all six key codes are merged into a single
        // DTO.
        collectSaldoDotacao.values()
                .stream()
                .forEach(saldos -> avaliacoesRealizadas.add(AvaliacaoPPAProgramaDTO.fromDotacaoSaldo(saldos)));

        // Filtering before matching skips the nested search for programs that will be dropped
        // anyway.
        List<AvaliacaoPPAProgramaDTO> avaliacoesFiltered = filterByProjetoDescricao(avaliacoesRealizadas, params);

        final List<AvaliacaoRealizadaDTO> avaliacoesOrc = ppaFeignClient.findAllByExercicioRetroativos(params.getExercicio(), THREE_YEARS);

        // For each program, the evaluations are searched linearly, so the cost is programs times
        // evaluations. Only the first match is applied. Programs with no match keep whatever
        // target values fromDotacaoSaldo gave them. Objects.equals treats two nulls as equal.
        avaliacoesFiltered
                .forEach(avaliacao ->
                        avaliacoesOrc
                                .stream()
                                .filter(avaOrc -> Objects.equals(avaOrc.getCodigoAcao(), avaliacao.getProjeto()) &&
                                        Objects.equals(avaOrc.getCodigoFuncao(), avaliacao.getFuncao()) &&
                                        Objects.equals(avaOrc.getCodigoSubfuncao(), avaliacao.getSubfuncao()) &&
                                        Objects.equals(avaOrc.getCodigoPrograma(), avaliacao.getPrograma()) &&
                                        Objects.equals(avaOrc.getUnidadeComposta(), avaliacao.getUnidade()) &&
                                        Objects.equals(avaOrc.getExercicio(), avaliacao.getExercicio())
                                )
                                .findFirst()
                                .ifPresent(avaliacao::setMetaPrevistaAndRealizada));

        return new AvaliacaoPpaToTree().apply(avaliacoesFiltered);
    }

    /**
     * Unlike the supplier filter in AcordoSemRecursoServiceOxyImpl, this match is case-sensitive.
     * An absent description returns the same list instance, not a copy.
     */
    private List<AvaliacaoPPAProgramaDTO> filterByProjetoDescricao(final List<AvaliacaoPPAProgramaDTO> avaliacoesRealizadas,
                                                                   final AvaliacaoPPAParams params) {

        if (params.getDescricaoProjeto().isPresent()) {
            return avaliacoesRealizadas.stream().filter(
                    a -> a.getDescricaoProjeto().contains(params.getDescricaoProjeto().get())
            ).collect(Collectors.toList());
        }

        return avaliacoesRealizadas;
    }

    /**
     * Concatenates the same six fields that the matching step compares, with no separator between
     * them. Two balances fall in one group only when all six parts produce the same combined
     * string.
     */
    private static String groupDotacaoSaldoLoaded(DotacaoSaldoLoadedDTO dto) {
        StringBuilder sb = new StringBuilder();

        sb.append(dto.getDotacao().getProjetoAtividade().getCodigo());
        sb.append(dto.getDotacao().getFuncao().getCodigo());
        sb.append(dto.getDotacao().getSubfuncao().getCodigo());
        sb.append(dto.getDotacao().getPrograma().getCodigo());
        sb.append(dto.getDotacao().getUnidade().getUnidadeComposta());
        sb.append(dto.getDotacao().getExercicio());

        return sb.toString();
    }
}
