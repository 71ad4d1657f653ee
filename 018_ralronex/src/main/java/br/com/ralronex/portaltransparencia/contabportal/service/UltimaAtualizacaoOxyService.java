/*
 * Answers last-update queries by asking remote Feign clients for timestamps and wrapping them in
 * UltimaAtualizacaoDTO. A table name is turned into a pattern string through a static map, and
 * that pattern is sent to findLastUpdateData. The "receita" table goes to the orcamento client;
 * every other table goes to the contabilidade client. Each DTO is tagged with MODULO_OXY_CONTABIL.
 * The five findUltimaAtualizacao methods forward straight to the contabilidade client.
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
     * Shared by all instances and filled once by the static block; no shown code writes to it
     * afterwards. Keys are the table argument of getUltimaAtualizacaoByTableAndColumn, and values
     * are sent as columnOxy.
     */
    private static final Map<String, String> revisions = new HashMap<>();

    static {
        revisions.put("empenho", "%/empenho%");
        revisions.put("diaria", "%/diaria%");
        revisions.put("liquidacao", "%/liquidacao%");
        revisions.put("despesa", "%/despesa%");
        revisions.put("extraorcamentario", "%/extraorcamentario%");
        revisions.put("receita", "%/receita%");
        // Unlike the other entries, the key and the pattern text differ here: "pagamento" looks up
        // "%/central-pagamento%".
        revisions.put("pagamento", "%/central-pagamento%");
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimasAtualizacoes() {
        // Always one entry, built with an empty pattern. Arrays.asList gives a fixed-size list, so
        // callers cannot add to or remove from it.
        return Arrays.asList(buildUltimaAtualizacaoDTO(""));
    }

    @Override
    public UltimaAtualizacaoDTO getUltimaAtualizacaoByTableAndColumn(String modulo, String table, String column,
                                                                     Long entidade) {
        // Only table affects the result; modulo, column and entidade are ignored. A table missing
        // from the map sends an empty pattern instead of failing.
        if ("receita".equals(table)) {
            return buildUltimaAtualizacaoOrcamentoDTO(revisions.getOrDefault(table, ""));
        }

        return buildUltimaAtualizacaoDTO(revisions.getOrDefault(table, ""));
    }

    @Override
    public LocalDateTime findUltimaAtualizacaoDespesas() {
        // These pass-throughs have no try/catch, so client errors reach the caller, unlike
        // buildUltimaAtualizacaoDTO.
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

    /**
     * Any exception from the lookup leaves the last update empty, so this never throws and a
     * failed lookup is reported as missing.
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
                .ultimoAcesso(lastUpdateData).build();
    }

    /**
     * Exceptions from the orcamento client are not caught here, so a failed "receita" lookup
     * throws, while other tables report null. The module tag is still MODULO_OXY_CONTABIL.
     */
    private UltimaAtualizacaoDTO buildUltimaAtualizacaoOrcamentoDTO(String columnOxy) {
        return UltimaAtualizacaoDTO.builder()
                .modulo(ModuloEnum.MODULO_OXY_CONTABIL.getValue())
                .ultimoAcesso(revisionFeignClientOrcamento.findLastUpdateData(columnOxy)).build();

    }
}
