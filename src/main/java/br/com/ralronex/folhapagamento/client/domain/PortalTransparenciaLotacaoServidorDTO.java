package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Amount of one payroll event definition paid to one employee of a workplace.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaLotacaoServidorDTO {

	private Long matricula;

	private String nome;

	private String cargo;

	private String codigoLotacao;

	private String descricaoLotacao;

	private BigDecimal valor;
}
