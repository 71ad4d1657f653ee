/*
 * Builds the PPA evaluation tree from program rows that AvaliacaoPPARepositoryOxyImpl returns
 * already shaped as AvaliacaoPPAProgramaDTO. Each row is matched against the PPA evaluations
 * returned for the exercise with THREE_YEARS. The first evaluation equal on the six codes supplies
 * its planned and achieved targets. AvaliacaoPpaToTree then turns the list into the response.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.orcamento.client.PPAFeignClient;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPADTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAProgramaDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.AvaliacaoPpaToTree;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.AvaliacaoPPARepositoryOxyImpl;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AvaliacaoPPAParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AvaliacaoPPAService;
import br.com.ralronex.portaltransparencia.dto.AvaliacaoRealizadaDTO;

import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AvaliacaoPPAServiceOxyImpl implements AvaliacaoPPAService {
    /**
     * Sent with the requested exercise as the second argument to findAllByExercicioRetroativos, as
     * in the cloud variant.
     */
    private final static Long THREE_YEARS = 3L;
    private final AvaliacaoPPARepositoryOxyImpl repository;
    private final PPAFeignClient ppaFeignClient;

    @Override
    public AvaliacaoPPADTO findAvaliacoesPPA(AvaliacaoPPAParams params) {
        // The whole params object goes to the repository. Unlike the cloud variant, no description
        // filter is applied in this class.
        final List<AvaliacaoPPAProgramaDTO> avaliacoesRealizadas = repository.findAvaliacoesPPA(params);

        final List<AvaliacaoRealizadaDTO> avaliacoesOrc = ppaFeignClient.findAllByExercicioRetroativos(params.getExercicio(), THREE_YEARS);

        // A linear search per row, applying only the first match. Rows with no match keep their
        // original targets. Objects.equals makes two null codes count as equal.
        avaliacoesRealizadas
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

        // The rows are changed in place by setMetaPrevistaAndRealizada before the tree mapper
        // reads them, so matching must finish first.
        return new AvaliacaoPpaToTree().apply(avaliacoesRealizadas);
    }
}
