package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A payroll provision (vacation, 13th salary) to book in the accounting system.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IntegracaoContabilProvisaoDTO {

	private Long lotacao;

	private String tipoProvisao;

	private String despesa;

	private BigDecimal valor;
}
