/*
 * Serializable record of four text fields, with Lombok-generated accessors, equality, toString,
 * and both an empty and a full constructor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The full constructor takes its arguments in field declaration order, so reordering the fields
 * changes which value lands where.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class RegistroPontoDias implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String data;
	private String diaSemana;
	private String observacao;
	private String registros;

}
