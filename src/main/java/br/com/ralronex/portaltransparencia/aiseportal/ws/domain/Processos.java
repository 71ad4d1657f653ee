/*
 * Serializable record of four text fields, with Lombok-generated accessors, equality, toString,
 * and both an empty and a full constructor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class Processos implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String andamento;
	private String assunto;
	/**
	 * Kept as text; nothing here parses or checks its format.
	 */
	private String dataAbertura;
	private String numeroProcesso;

}
