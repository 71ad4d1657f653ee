package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An acquisition period (vacation or premium leave) and its days.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalAquisitivoDTO {

	private Long id;

	private LocalDate inicio;

	private LocalDate fim;

	private Long diasDireito;

	private Long diasGozados;

	private Long diasSaldo;

	private String situacao;
}
