package br.com.ralronex.custos.client.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of a cost view: entity, period and the registers chosen by the user.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VisaoCustoParamsDTO {

	private Long entidade;

	private Long exercicio;

	private Long mesInicial;

	private Long mesFinal;

	private List<Long> centrosCusto;

	private List<Long> objetosCusto;

	private List<Long> divisores;

	private List<Long> indicadoresOficiais;
}
