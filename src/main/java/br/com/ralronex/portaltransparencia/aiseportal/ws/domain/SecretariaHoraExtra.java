/*
 * Value holder of one text field and two numeric fields, created through a Lombok builder or
 * either constructor, with generated accessors and equality.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SecretariaHoraExtra implements Serializable {

	private String secretaria;
	/**
	 * Boxed, so it stays null when the builder does not set it.
	 */
	private Double horasExtras;
	private Double valorPago;

}
