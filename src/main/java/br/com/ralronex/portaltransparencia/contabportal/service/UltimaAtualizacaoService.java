/*
 * Contract for last-update timestamps, either as UltimaAtualizacaoDTO values or as a bare
 * LocalDateTime per area; UltimaAtualizacaoOxyService fulfils it through remote revision clients.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.time.LocalDateTime;
import java.util.List;

public interface UltimaAtualizacaoService {
    List<UltimaAtualizacaoDTO> findUltimasAtualizacoes();

    /**
     * The Oxy implementation decides by table alone and ignores the other three arguments.
     */
    UltimaAtualizacaoDTO getUltimaAtualizacaoByTableAndColumn(String modulo, String table, String column, Long entidade);

    LocalDateTime findUltimaAtualizacaoDespesas();

    LocalDateTime findUltimaAtualizacaoReceitas();

    LocalDateTime findUltimaAtualizacaoDiaria();

    LocalDateTime findUltimaAtualizacaoAdiantamento();

    LocalDateTime findUltimaAtualizacaoReembolso();

    LocalDateTime findlastUpdateEmendasMunicipais();

    LocalDateTime findlastUpdateEmendasFederais();

    LocalDateTime findlastUpdateEmendasEstaduais();

    LocalDateTime findLastUpdateEmendasEmpenhos();
}
