/*
 * Request body sent as the GetSolicitacoesPermuta root element, pairing the authentication data
 * inherited from GetServidoresAuth with one parameters object.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@XmlRootElement(name = "GetSolicitacoesPermuta", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
@ToString(includeFieldNames=true)
public class GetPermutasEnvio extends GetServidoresAuth implements Serializable {
	
	private final static long serialVersionUID = 1L;
	
	private br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresParam parameters;	

}
