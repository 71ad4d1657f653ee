/*
 * Carries a matricula and nome with horasExtras and valorPago as Doubles, serializable with a
 * fixed version id.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serial;
import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class HorasExtrasDetalhesDTO implements Serializable {

	/**
	 * A fixed id keeps serialized forms compatible while the fields stay the same.
	 */
	@Serial
	private static final long serialVersionUID = 1L;

	private Integer matricula;
	private String nome;
	private Double horasExtras;
	private Double valorPago;

}
