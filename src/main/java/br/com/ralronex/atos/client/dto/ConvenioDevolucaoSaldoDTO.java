package br.com.ralronex.atos.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A balance returned by the beneficiary of a convenio.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConvenioDevolucaoSaldoDTO {

	private Long id;

	private LocalDate data;

	private String historico;

	private BigDecimal valor;
}
