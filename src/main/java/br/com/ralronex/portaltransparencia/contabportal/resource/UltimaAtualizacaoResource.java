/*
 * Reports when portal data was last refreshed, delegating nearly every endpoint to
 * UltimaAtualizacaoService. It offers a list of updates, a lookup by module, table and column
 * optionally narrowed to the entidade header, and one timestamp endpoint each for diarias,
 * receitas, despesas, adiantamentos, reembolsos and the emendas sources. The consulta-atual
 * endpoint is the exception: it stamps the current server time without calling the service.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.enumerable.common.ModuloEnum;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.UltimaAtualizacaoService;

import java.time.LocalDateTime;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
@RequestMapping("/api/ultimas-atualizacoes")
public class UltimaAtualizacaoResource {

    private final UltimaAtualizacaoService ultimaAtualizacaoService;

    @GetMapping
    public ResponseEntity<List<UltimaAtualizacaoDTO>> ultimasAtualizacoes() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findUltimasAtualizacoes());
    }

    /**
     * The params attribute makes this mapping match only when all four query parameters are
     * present. The entidade header is still required even when filtrarEntidade is false.
     */
    @GetMapping(value = "/by-table", params = {"modulo", "table", "column", "filtrarEntidade"})
    public ResponseEntity<UltimaAtualizacaoDTO> getUltimaAtualizacaoByTableAndColumn(String modulo, String table,
                                                                                     String column, Boolean filtrarEntidade,
                                                                                     @RequestHeader("entidade") Long entidade) {
        // The entity filter is opt-in. When filtrarEntidade is true the header value is passed;
        // when it is false the service receives null.
        Long entidadeFiltrar = null;
        if (filtrarEntidade) entidadeFiltrar = entidade;
        UltimaAtualizacaoDTO ultimaAtualizacao = ultimaAtualizacaoService.getUltimaAtualizacaoByTableAndColumn(modulo, table, column, entidadeFiltrar);
        // The requested module string is copied onto the result so the response echoes the module
        // that was asked for.
        ultimaAtualizacao.setModulo(modulo);
        return ResponseEntity.ok(ultimaAtualizacao);
    }

    @GetMapping("/consulta-atual")
    public ResponseEntity<UltimaAtualizacaoDTO> getDataConsultaAtual() {
        // Built without the service: the module is fixed to MODULO_OXY_FOLHA_PAGAMENTO and
        // ultimoAcesso is the server clock at the moment the request is handled.
        final UltimaAtualizacaoDTO dto = UltimaAtualizacaoDTO.builder()
                .modulo(ModuloEnum.MODULO_OXY_FOLHA_PAGAMENTO.getValue())
                .ultimoAcesso(LocalDateTime.now()) // Assume que é agora, pois pegou do sistema
                .build();

        return ResponseEntity.ok(dto);
    }

    /**
     * Each last-update endpoint forwards to one service finder and returns its LocalDateTime as
     * the body; none takes headers or filters.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/last-update-diarias")
    public ResponseEntity<java.time.LocalDateTime> getLastUpdateDiaria() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findUltimaAtualizacaoDiaria());
    }

    @RequestMapping(method = RequestMethod.GET, value = "/last-update-receitas")
    public ResponseEntity<java.time.LocalDateTime> getLastUpdateReceitas() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findUltimaAtualizacaoReceitas());
    }

    @RequestMapping(method = RequestMethod.GET, value = "/last-update-despesas")
    public ResponseEntity<java.time.LocalDateTime> getLastUpdateDespesas() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findUltimaAtualizacaoDespesas());
    }

    @RequestMapping(method = RequestMethod.GET, value = "/last-update-adiantamentos")
    public ResponseEntity<java.time.LocalDateTime> getLastUpdateAdiantamento() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findUltimaAtualizacaoAdiantamento());
    }

    @RequestMapping(method = RequestMethod.GET, value = "/last-update-reembolsos")
    public ResponseEntity<java.time.LocalDateTime> getLastUpdateReembolso() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findUltimaAtualizacaoReembolso());
    }

    /**
     * The emendas endpoints follow the same pattern, with one service finder per source:
     * municipais, federais, estaduais and empenhos.
     */
    @GetMapping(value = "/last-update-emendas-municipais")
    public ResponseEntity<LocalDateTime> getLastUpdateEmendasMunicipais() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findlastUpdateEmendasMunicipais());
    }

    @GetMapping(value = "/last-update-emendas-federais")
    public ResponseEntity<LocalDateTime> getLastUpdateEmendasFederais() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findlastUpdateEmendasFederais());
    }

    @GetMapping(value = "/last-update-emendas-estaduais")
    public ResponseEntity<LocalDateTime> getLastUpdateEmendasEstaduais() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findlastUpdateEmendasEstaduais());
    }

    @GetMapping(value = "/last-update-emendas-empenhos")
    public ResponseEntity<LocalDateTime> getLastUpdateEmendasEmpenhos() {
        return ResponseEntity.ok(ultimaAtualizacaoService.findLastUpdateEmendasEmpenhos());
    }
}
