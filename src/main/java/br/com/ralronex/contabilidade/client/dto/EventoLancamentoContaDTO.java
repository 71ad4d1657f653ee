/*
 * Mutable bean for a posted event with its date, history text and amount, the event typed by
 * EventoEnum.
 */
package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.contabilidade.client.enums.EventoEnum;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An accounting entry (lancamento) of an event on a bank account.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EventoLancamentoContaDTO {

    private Long id;
    private EventoEnum evento;
    private LocalDate data;
    private String historico;
    /**
     * The amount is a BigDecimal; EventoLancamentoDTO has the same fields without it.
     */
    private BigDecimal valor;
}
