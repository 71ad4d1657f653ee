/*
 * Holds one permuta reply that JAXB binds through its fields, each mapped to the element named in
 * its annotation; only protocolo is marked required, and any other element may be absent and then
 * stays null.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@XmlAccessorType(XmlAccessType.FIELD)
@Getter
@Setter
@ToString(of = { "protocolo", "matricula", "nome" })
@EqualsAndHashCode
@NoArgsConstructor
public class GetPermutasRespostaResult implements Serializable {
	
	private final static long serialVersionUID = 1L;

	@XmlElement(required = true, name = "protocolo")
	private String protocolo;
	
	@XmlElement(required = false, name = "matricula")
	private Integer matricula;
	
	@XmlElement(required = false, name = "nome")
	private String nome;
	
	@XmlElement(required = false, name = "lotacaoAtual")
	private String lotacaoAtual;	
	
	@XmlElement(required = false, name = "lotacaoDesejada")
	private String lotacaoDesejada;	
	
	@XmlElement(required = false, name = "erroExecucao")
	private String erroExecucao;

	@XmlElement(required = false, name = "solicitacoes")
	private List<Permutas> solicitacoes;	
}
