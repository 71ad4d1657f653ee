/*
 * Holds one record of an employee lent to or from another body, with the act behind it; Lombok
 * generates getters, setters, equals, hashCode, toString, a builder and both an empty and an
 * all-field constructor.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An employee lent to or from another body, with the act that did it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaCedidoDTO {

	private Long matricula;

	private Long tipoMovimentacao;

	private String nome;

	private String cargoCedido;

	private Long numeroAto;

	private String tipoAto;

	private Long anoAto;

	private String localCedido;

	private String tipoCedido;

	private LocalDate dataInicio;

	/**
	 * Every field is a boxed or reference type, so any of them, this end date included, is null
	 * when the builder leaves it unset.
	 */
	private LocalDate dataFim;

	private String descricaoLotacao;

	private LocalDate dataAdmissao;

	private LocalDate dataFimContrato;

	private Integer horasSemanais;
}
