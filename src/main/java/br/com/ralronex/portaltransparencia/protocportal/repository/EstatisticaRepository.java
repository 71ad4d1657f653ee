/*
 * Declares statistics queries that all take one EstatisticaParams filter: an average response
 * figure, general statistics rows, and series items split by gender, age and schooling.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.portaltransparencia.protocportal.dto.EstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SerieItemDTO;
import br.com.ralronex.portaltransparencia.protocportal.resource.params.EstatisticaParams;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface EstatisticaRepository {

  BigDecimal getMediaResposta(EstatisticaParams params);

  List<EstatisticaDTO> findEstatisticas(EstatisticaParams params);

  /**
   * The three split queries return the same SerieItemDTO type, so callers can handle their results
   * the same way.
   */
  List<SerieItemDTO> findProcessosPorGenero(EstatisticaParams params);
  List<SerieItemDTO> findProcessosPorIdade(EstatisticaParams params);
  List<SerieItemDTO> findProcessosPorEscolaridade(EstatisticaParams params);

}
