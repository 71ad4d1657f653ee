/*
 * Answers last-update queries by calling remote revision clients: the contabil RevisionFeignClient
 * for most calls, and the orcamento client only for the receita table. A static map turns a table
 * name into the pattern sent as the column argument; for example, "pagamento" becomes
 * "%/central-pagamento%", and unknown names send an empty string. Only the contabil DTO path
 * swallows remote failures. Every other call lets exceptions reach the caller.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.RevisionFeignClient;
import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UltimaAtualizacaoOxyService implements UltimaAtualizacaoService {

    private final RevisionFeignClient revisionFeignClient;
    private final br.com.ralronex.orcamento.client.RevisionFeignClient revisionFeignClientOrcamento;
    /**
     * The static block fills this map once, and it is only read afterwards through getOrDefault,
     * so the shared HashMap is never modified after class initialization.
     */
    private static final Map<String, String> revisions = new HashMap<>();

    static {
        revisions.put("empenho", "%/empenho%");
        revisions.put("diaria", "%/diaria%");
        revisions.put("liquidacao", "%/liquidacao%");
        revisions.put("despesa", "%/despesa%");
        revisions.put("extraorcamentario", "%/extraorcamentario%");
        revisions.put("receita", "%/receita%");
        revisions.put("pagamento", "%/central-pagamento%");
        revisions.put("eloportalrepasses", "%/interferencia-financeira%");
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimasAtualizacoes() {
        // Sends the empty string as the column pattern and wraps the single DTO in a fixed-size
        // list.
        return Arrays.asList(buildUltimaAtualizacaoDTO(""));
    }

    @Override
    public UltimaAtualizacaoDTO getUltimaAtualizacaoByTableAndColumn(String modulo, String table, String column, Long entidade) {
        if ("receita".equals(table)) {
            return buildUltimaAtualizacaoOrcamentoDTO(revisions.getOrDefault(table,""));
        }
        return buildUltimaAtualizacaoDTO(revisions.getOrDefault(table,""));
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoDespesas() {
        return revisionFeignClient.findLastUpdateDespesas();
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoReceitas() {
        return revisionFeignClient.findLastUpdateReceitas();
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoDiaria() {
        return revisionFeignClient.findLastUpdateDiaria();
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoAdiantamento() {
        return revisionFeignClient.findlastUpdateAdiantamento();
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoReembolso() {
        return revisionFeignClient.findlastUpdateReembolso();
    }

    @Override
    public LocalDateTime findlastUpdateEmendasMunicipais() {
        return  revisionFeignClient.findlastUpdateEmendasMunicipais();
    }

    @Override
    public LocalDateTime findlastUpdateEmendasFederais() {
        return  revisionFeignClient.findlastUpdateEmendasFederais();
    }

    @Override
    public LocalDateTime findlastUpdateEmendasEstaduais() {
        return  revisionFeignClient.findlastUpdateEmendasEstaduais();
    }

    @Override
    public LocalDateTime findLastUpdateEmendasEmpenhos() {
        return  revisionFeignClient.findLastUpdateEmendasEmpenhos();
    }

    /**
     * If the remote call throws anything, the last update is left empty, so callers can tell
     * that no update time is known.
     */
    private UltimaAtualizacaoDTO buildUltimaAtualizacaoDTO(String columnOxy) {
        LocalDateTime lastUpdateData = null;
        try {
            lastUpdateData = revisionFeignClient.findLastUpdateData(columnOxy);
        } catch (Exception ex) {
            lastUpdateData = null;
        }
        return UltimaAtualizacaoDTO.builder()
                .modulo(ModuloEnum.MODULO_OXY_CONTABIL.getValue())
                .ultimoAcesso(lastUpdateData)
                .build();
    }

    /**
     * Labels the result with the same MODULO_OXY_CONTABIL module as the contabil path, and has no
     * try/catch, so a failing call propagates.
     */
    private UltimaAtualizacaoDTO buildUltimaAtualizacaoOrcamentoDTO(String columnOxy) {
        return UltimaAtualizacaoDTO.builder()
                .modulo(ModuloEnum.MODULO_OXY_CONTABIL.getValue())
                .ultimoAcesso(revisionFeignClientOrcamento.findLastUpdateData(columnOxy))
                .build();
    }
}
