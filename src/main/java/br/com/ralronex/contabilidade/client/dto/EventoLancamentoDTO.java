/*
 * Posted accounting event without an amount: id, EventoEnum event, date and history text, as a
 * mutable Lombok bean.
 */
package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.contabilidade.client.enums.EventoEnum;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EventoLancamentoDTO {

    private Long id;
    private EventoEnum evento;
    private LocalDate data;
    private String historico;
}
