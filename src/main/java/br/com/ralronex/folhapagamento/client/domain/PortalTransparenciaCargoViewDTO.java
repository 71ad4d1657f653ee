package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One salary band (faixa/nível) of a job position in the salary matrix in force.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaCargoViewDTO {

	private Long cargoId;

	private String cargoDescricao;

	private String matrizSalarialNome;

	private String vigencia;

	private String faixa;

	private String nivel;

	private BigDecimal valor;
}
