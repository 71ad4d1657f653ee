/*
 * Carries an overtime-details reply that JAXB binds through its fields directly, so each field
 * maps to the element named in its annotation whatever the Lombok accessors do. Wrapper types let
 * absent elements stay null.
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
@ToString(of = { "ano", "mes", "secretaria" })
@EqualsAndHashCode
@NoArgsConstructor
public class GetHorasExtrasDetalhesRespostaResult implements Serializable {
	
	private final static long serialVersionUID = 1L;

	// required only shapes a generated schema; unmarshalling still accepts a missing element
	// unless schema validation is switched on.
	@XmlElement(required = true, name = "erroExecucao")
	private String erroExecucao;
	
	@XmlElement(required = true, name = "ano")
	private Integer ano;

	@XmlElement(required = true, name = "mes")
	private Integer mes;
	
	@XmlElement(required = true, name = "secretaria")
	private String secretaria;
	
	@XmlElement(required = false, name = "servidores")
	private List<HorasExtrasDetalhes> servidores;
	
	@XmlElement(required = false, name = "matricula")
	private Integer matricula;
	
	@XmlElement(required = false, name = "nome")
	private String nome;

	@XmlElement(required = false, name = "horasExtras")
	private Double horasExtras;

	@XmlElement(required = false, name = "valorPago")
	private Double valorPago;

}
