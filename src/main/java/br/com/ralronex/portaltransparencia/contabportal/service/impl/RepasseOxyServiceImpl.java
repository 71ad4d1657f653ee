/*
 * Reads financial transfers (interferência financeira) from the accounting Feign client and maps
 * them to the portal's transfer DTOs. The params' tipo drives the direction: findRepasses turns
 * "R" or "E" into a numeric code for the client, while the other list methods fetch both
 * directions and keep only rows with a non-zero ingresso or egresso. Every query falls back to
 * January 1 through December 31 of the exercise year when a date is absent. The last-update date
 * comes from a separate revision client; both clients are final and no other state is kept.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.contabilidade.client.InterferenciaFinanceiraFeignClient;
import br.com.ralronex.contabilidade.client.RevisionFeignClient;
import br.com.ralronex.contabilidade.client.dto.DemonstrativoInterferenciaFinanceiraDTO;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;
import br.com.ralronex.portaltransparencia.contabportal.service.RepasseService;
import br.com.ralronex.portaltransparencia.utils.PageableListUtils;
import br.com.ralronex.portaltransparencia.utils.PrecisionUtils;

import java.time.LocalDate;
import java.time.Month;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class RepasseOxyServiceImpl implements RepasseService {

    /**
     * Numeric direction codes sent to the client: "R" (received) becomes 1 and "E" (sent) becomes
     * 2.
     */
    private static final Long INGRESSO = 1L;
    private static final Long EGRESSO = 2L;
    /**
     * Any other tipo, including null, has no entry, so get() returns null and that null is passed
     * to the client.
     */
    private static final Map<String, Long> TIPO_REPASSE_MAP = Map.of("R", INGRESSO, "E", EGRESSO);

    private final InterferenciaFinanceiraFeignClient feignClient;
    private final RevisionFeignClient revisionFeignClient;

    @Override
    public List<RepasseDTO> findRepasses(FindRepasseParams params) {
        // Here the direction is filtered by the client through the mapped code, so no local
        // filterDemonstrativo pass follows.
        return feignClient.findRepasseInterferenciaDTO(
                        params.getEntidade(),
                        params.getExercicio(),
                        TIPO_REPASSE_MAP.get(params.getTipo()),
                        params.getDataInicial().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.JANUARY, 1)),
                        params.getDataFinal().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.DECEMBER, 31))
                ).stream()
                .map(it -> RepasseDTO.ofDemonstrativo(it, params.getTipo(), params.getEntidade(), params.getExercicio()))
                .toList();
    }

    @Override
    public List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params) {
        // An absent current-account id is sent as "" and the entity as its string form, since this
        // client method takes text for both.
        return feignClient.findDetalheByExtraOrcamentarioAndEntidadesAndDataBetween(
                        params.getIdContaCorrente().map(Objects::toString).orElse(""),
                        params.getEntidade().toString(),
                        params.getDataInicial().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.JANUARY, 1)),
                        params.getDataFinal().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.DECEMBER, 31))
                ).stream()
                .filter(item -> filterDemonstrativo(params.getTipo(), item))
                .map(item -> RepasseMesDTO.ofDemonstrativo(item, params.getTipo()))
                .collect(Collectors.toList());
    }

    @Override
    public List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params) {
        // Same query and mapping as findRepassesEnviadosMes; which direction is returned depends
        // only on params.getTipo(), not on the method used.
        return feignClient.findDetalheByExtraOrcamentarioAndEntidadesAndDataBetween(
                        params.getIdContaCorrente().map(Objects::toString).orElse(""),
                        params.getEntidade().toString(),
                        params.getDataInicial().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.JANUARY, 1)),
                        params.getDataFinal().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.DECEMBER, 31))
                ).stream()
                .filter(item -> filterDemonstrativo(params.getTipo(), item))
                .map(item -> RepasseMesDTO.ofDemonstrativo(item, params.getTipo()))
                .collect(Collectors.toList());
    }

    /**
     * tipo must be non-null because equals is called on it; a value other than "R" or "E" rejects
     * every row, giving an empty list.
     */
    private boolean filterDemonstrativo(String tipo, DemonstrativoInterferenciaFinanceiraDTO item) {
        return (tipo.equals("R") && PrecisionUtils.isDifferentFromZero(item.getIngresso())) || (tipo.equals("E") && PrecisionUtils.isDifferentFromZero(item.getEgresso()));
    }

    @Override
    public Page<RepasseRecebidoDTO> findRepassesRecebidos(FindRepasseParams params, Pageable pageable) {
        // This variant does not filter by current account; the whole entity's statement for the
        // period is fetched and filtered locally before paging.
        var repasseList = feignClient.findDemonstrativoByEntidadesAndDataBetween(
                        params.getEntidade().toString(),
                        params.getDataInicial().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.JANUARY, 1)),
                        params.getDataFinal().orElse(LocalDate.of(Math.toIntExact(params.getExercicio().longValue()), Month.DECEMBER, 31))
                ).stream()
                .filter(item -> filterDemonstrativo(params.getTipo(), item))
                .map(item -> RepasseRecebidoDTO.ofDemonstrativo(item, params.getTipo()))
                .collect(Collectors.toList());
        // The filtered list is cut to the offset and size in pageable, with total equal to its
        // full size.
        return PageableListUtils.paginateInOrder(repasseList, pageable);
    }

    /**
     * The last change of the financial transfers (interferência financeira), from the revisions of
     * the accounting service.
     */
    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindRepasseParams params) {
        // Always a one-element list tagged with the accounting module value.
        return List.of(UltimaAtualizacaoDTO.builder()
                .modulo(ModuloEnum.MODULO_OXY_CONTABIL.getValue())
                .ultimoAcesso(revisionFeignClient.findLastUpdateData("%/interferencia-financeira%"))
                .build());
    }
}
