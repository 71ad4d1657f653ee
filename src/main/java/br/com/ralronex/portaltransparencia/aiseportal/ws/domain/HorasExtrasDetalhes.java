/*
 * Flat serializable row that pairs a registration and name with overtime hours and the amount
 * paid; Lombok supplies accessors and both constructors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HorasExtrasDetalhes implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Integer matricula;
	private String nome;
	private Double horasExtras;
	private Double valorPago;
	
}
