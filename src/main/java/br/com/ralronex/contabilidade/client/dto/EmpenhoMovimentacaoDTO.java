package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One accounting movement of an empenho: idEventoLancamento is the posted entry (null while not posted), codigoEvento is the EventoEnum code and rotina its description; valorLiquidar and
 * valorPagar are the empenho's balances to liquidate and to pay after the movement.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoMovimentacaoDTO {

    private Long id;
    private Long idEventoLancamento;
    private Long codigoEvento;
    private String rotina;
    private LocalDate data;
    private String numeroDocumento;
    private BigDecimal valor;
    private BigDecimal valorLiquidar;
    private BigDecimal valorPagar;
}
