/*
 * Carries the parameters of a financial-detail request, marshalled by JAXB into a root element
 * named GetDetalhamentoFinanceiro in a fixed namespace, with each field mapped directly through
 * field access. Lombok supplies accessors, equals, hashCode, a builder and both constructors.
 * Callers can build the request fluently, and JAXB can create it through the no-argument
 * constructor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "GetDetalhamentoFinanceiro", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresVencimentosEDescontosParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * required = true marks the element as mandatory in the schema derived from this class. It
	 * adds no check of its own, so a null here is left out when marshalling.
	 */
	@XmlElement(required = true, name = "ano")
    private Integer ano;
    
	/**
	 * The two flow fields are the only optional elements and may stay null.
	 */
	@XmlElement(required = false, name = "flowInstanceID")
    private String flowInstanceID;
    
	@XmlElement(required = false, name = "flowName")
    private String flowName;
    
	@XmlElement(required = true, name = "codigoCalculo")
    private Integer codigoCalculo;
    
	@XmlElement(required = true, name = "matricula")
    private Integer matricula;
    
	@XmlElement(required = true, name = "mes")
    private Integer mes;
    
	@XmlElement(required = true, name = "tipoConsulta")
    private Integer tipoConsulta;
    
}
