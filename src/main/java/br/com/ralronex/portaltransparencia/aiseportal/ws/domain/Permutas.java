/*
 * Serializable record of a swap request holding a protocol, registration, name, role, and current
 * and desired placements, with Lombok accessors and constructors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Permutas implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String protocolo;
	private Integer matricula;
	private String nome;
	private String lotacaoAtual;
	private String lotacaoDesejada;
	/**
	 * The request date is kept as unparsed text.
	 */
	private String dataSolicitacao;
	private String cargo;
	
}
