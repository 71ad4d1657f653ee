/*
 * Parameter object carrying the ano and matricula to query, built through its builder or
 * constructors and marshalled by field.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The class's own root element applies only when it is marshalled alone; inside a request envelope
 * it appears as the parameters element.
 */
@XmlRootElement(name = "GetDadosFinanceiros", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder
public class GetServidoresDadosFinanceirosParam implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The field is a boxed Integer, so it may be null; required only marks it as mandatory in a
	 * generated schema.
	 */
	@XmlElement(name = "ano", required = true)
	private Integer ano;
	
	@XmlElement(name = "matricula", required = true)
	private Integer matricula;

}
