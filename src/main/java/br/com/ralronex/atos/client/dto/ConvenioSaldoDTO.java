package br.com.ralronex.atos.client.dto;

import br.com.ralronex.atos.client.enums.TipoMovimentoValor;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A value movement (transfer or payment) on the balance of a convenio.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConvenioSaldoDTO {

	private Long id;

	private LocalDate data;

	private String historico;

	private BigDecimal valor;

	private TipoMovimentoValor tipoMovimentoValor;
}
