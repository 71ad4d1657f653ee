/*
 * Serializable transfer object of seven fields, created through a Lombok builder or either
 * constructor, with generated accessors, equality and toString.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ServidorCedidoDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The only numeric field; boxed, so it stays null when built without a value.
	 */
	private Integer matricula;
	private String nome;
	private String cargo;
	private String tipo;
	private String orgaoDestino;
	private String ato;
	private String periodo;

}
