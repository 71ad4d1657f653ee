package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An education employee as reported to SIOPE, with the month's pay.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FuncionarioSiopeDTO {

	private Long matricula;

	private String nome;

	private String cpf;

	private String cargo;

	private String lotacao;

	private BigDecimal cargaHoraria;

	private BigDecimal remuneracao;
}
