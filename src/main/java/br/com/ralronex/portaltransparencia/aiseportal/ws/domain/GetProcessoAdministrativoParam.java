/*
 * Carries the dataInicio and dataFim filter values nested in a GetProcessoAdministrativoEnvio
 * request, built through the Lombok builder or either constructor.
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
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@XmlRootElement(name = "GetProcessosAdministrativos", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@EqualsAndHashCode(callSuper = false)
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString(includeFieldNames=true)
public class GetProcessoAdministrativoParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Dates travel as plain strings, so no format is checked here; both elements are optional and
	 * stay null when unset.
	 */
	@XmlElement(required = false, name = "dataInicio")
	private String dataInicio;

	@XmlElement(required = false, name = "dataFim")
	private String dataFim;
	
}
