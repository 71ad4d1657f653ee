package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A payment order of the central de pagamentos: the payments it groups share its number and date.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CentralPagamentoDTO {

    private Long id;
    private ExercicioDTO exercicio;
    private Long numeroCentral;
    private LocalDate data;
    private String complemento;
}
