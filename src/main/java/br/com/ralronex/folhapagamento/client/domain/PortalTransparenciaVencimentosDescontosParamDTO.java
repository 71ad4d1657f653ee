package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Which earnings or deductions to list: one employee (matricula) or all, in one month, payroll kind and event kind; irrfPrevidenciaOutrosDescontos groups income tax and social security apart from other deductions.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaVencimentosDescontosParamDTO {

	private Long entidade;

	private Long ano;

	private Long mes;

	private Long matricula;

	private Boolean irrfPrevidenciaOutrosDescontos;

	private String tipoEvento;

	private Long tipoFolha;
}
