/*
 * Contract for last-update lookups: a list of entries, one entry selected by modulo, table, column
 * and entidade, and five single timestamps.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.time.LocalDateTime;
import java.util.List;

public interface UltimaAtualizacaoService {
    List<UltimaAtualizacaoDTO> findUltimasAtualizacoes();
    /**
     * Arguments are declared final. In UltimaAtualizacaoOxyService only table changes the answer,
     * so callers cannot rely on the other three being used.
     */
    UltimaAtualizacaoDTO getUltimaAtualizacaoByTableAndColumn(final String modulo, final String table, final String column,
                                                              final Long entidade);

    LocalDateTime findUltimaAtualizacaoDespesas();

    LocalDateTime findUltimaAtualizacaoReceitas();
    LocalDateTime findUltimaAtualizacaoDiaria();
    LocalDateTime findUltimaAtualizacaoAdiantamento();

    LocalDateTime findUltimaAtualizacaoReembolso();
}
