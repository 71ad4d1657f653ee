/*
 * Cancellation of an empenho within an exercicio, recording its date and reason. saldoAnulado
 * holds the amount cancelled as a BigDecimal.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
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
public class AnulacaoEmpenhoDTO {

    private Long id;
    private ExercicioDTO exercicio;
    private EmpenhoDTO empenho;
    private LocalDate data;
    private String motivoAnulacao;
    private BigDecimal saldoAnulado;
}
