/*
 * Declares e-SIC statistics queries that all take the same EstatisticaParams filter: an average
 * response value, general statistics, per-gender, per-age and per-schooling series, and an annual
 * report.
 */
package br.com.ralronex.portaltransparencia.protocportal.service;

import br.com.ralronex.portaltransparencia.protocportal.dto.EstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.RelatorioAnualEstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SerieItemDTO;
import br.com.ralronex.portaltransparencia.protocportal.resource.params.EstatisticaParams;

import java.math.BigDecimal;
import java.util.List;

public interface EstatisticaService {
    BigDecimal getMediaResposta(EstatisticaParams params);

    List<EstatisticaDTO> findEstatisticas(EstatisticaParams params);

    /**
     * The three breakdown queries all return SerieItemDTO as their series item type.
     */
    List<SerieItemDTO> findProcessosPorGenero(EstatisticaParams params);

    List<SerieItemDTO> findProcessosPorIdade(EstatisticaParams params);

    List<SerieItemDTO> findProcessosPorEscolaridade(EstatisticaParams params);

    List<RelatorioAnualEstatisticaDTO> findRelatorioAnual(EstatisticaParams params);
}
