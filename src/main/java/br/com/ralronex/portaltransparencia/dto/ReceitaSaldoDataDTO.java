/*
 * Pairs a date with that day's revenue values; ReceitaSaldoLoadedDTO keeps its day-by-day movement
 * as a list of these.
 */
package br.com.ralronex.portaltransparencia.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The revenue movement of one day.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ReceitaSaldoDataDTO {
    private LocalDate data;
    private ReceitaSaldoDataValoresDTO valores;
}
