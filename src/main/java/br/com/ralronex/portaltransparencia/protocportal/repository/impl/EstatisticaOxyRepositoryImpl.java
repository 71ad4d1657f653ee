/*
 * Every statistic takes the same path. entidadeProtocolo resolves the protocol entity, the Feign
 * client is called with it and with the params minus their entity, and the answer is mapped to the
 * portal's types. When the client answers null, the methods return zero or an empty list instead
 * of null.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository.impl;

import br.com.ralronex.portaltransparencia.protocportal.dto.EstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SerieItemDTO;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaRepository;
import br.com.ralronex.portaltransparencia.protocportal.resource.params.EstatisticaParams;
import br.com.ralronex.portaltransparencia.protocportal.service.EntidadeProtocoloService;
import br.com.ralronex.protocolo.client.feign.EstatisticaProcessoFeign;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Reads the e-SIC statistics from the protocol service. The portal entity of the request is
 * translated to the protocol entity before each call; without one, the calls go without entity.
 */
public class EstatisticaOxyRepositoryImpl implements EstatisticaRepository {

    private final EstatisticaProcessoFeign client;

    private final EntidadeProtocoloService entidadeProtocoloService;

    public EstatisticaOxyRepositoryImpl(EstatisticaProcessoFeign client, EntidadeProtocoloService entidadeProtocoloService) {
        this.client = client;
        this.entidadeProtocoloService = entidadeProtocoloService;
    }

    /**
     * Rounded to two decimals, half up, like the database implementation.
     */
    @Override
    public BigDecimal getMediaResposta(EstatisticaParams params) {
        final BigDecimal media = client.getMediaResposta(entidadeProtocolo(params), params.toOxyParamsWithoutEntidade());
        // A null average becomes 0.00; otherwise, for example, 3.455 gives 3.46 and 3.454 gives
        // 3.45.
        return Optional.ofNullable(media).orElse(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public List<EstatisticaDTO> findEstatisticas(EstatisticaParams params) {
        // A null list from the client is treated as empty, and each item is converted by
        // EstatisticaDTO.fromOxyDTO.
        return Optional.ofNullable(client.findEstatisticas(entidadeProtocolo(params), params.toOxyParamsWithoutEntidade()))
                .orElse(List.of())
                .stream()
                .map(EstatisticaDTO::fromOxyDTO)
                .collect(Collectors.toList());
    }

    @Override
    public List<SerieItemDTO> findProcessosPorGenero(EstatisticaParams params) {
        // The gender, age and education answers are all label-to-count maps, so all three go
        // through toSerie.
        return toSerie(client.findProcessosPorGenero(entidadeProtocolo(params), params.toOxyParamsWithoutEntidade()));
    }

    @Override
    public List<SerieItemDTO> findProcessosPorIdade(EstatisticaParams params) {
        return toSerie(client.findProcessosPorIdade(entidadeProtocolo(params), params.toOxyParamsWithoutEntidade()));
    }

    @Override
    public List<SerieItemDTO> findProcessosPorEscolaridade(EstatisticaParams params) {
        return toSerie(client.findProcessosPorEscolaridade(entidadeProtocolo(params), params.toOxyParamsWithoutEntidade()));
    }

    private Long entidadeProtocolo(EstatisticaParams params) {
        // Optional.flatMap covers two cases, no entity in the params and an entity that
        // getEntidadeProtocolo does not map, and both give null.
        return params.getEntidade().flatMap(entidadeProtocoloService::getEntidadeProtocolo).orElse(null);
    }

    /**
     * Each entry of the service's answer (label to count) becomes one point, in the answer's
     * order.
     */
    private static List<SerieItemDTO> toSerie(Map<String, Long> serie) {
        if (Objects.isNull(serie)) {
            // List.of() is unmodifiable, so a caller that adds to the result of a null answer gets
            // UnsupportedOperationException.
            return List.of();
        }
        // A label whose count is null is kept, with a null value.
        return serie.entrySet().stream()
                .map(item -> new SerieItemDTO(item.getKey(), item.getValue()))
                .collect(Collectors.toList());
    }
}
