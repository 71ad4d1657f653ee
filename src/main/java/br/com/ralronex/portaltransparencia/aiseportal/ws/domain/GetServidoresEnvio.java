/*
 * Request marshalled by JAXB as the root element GetServidores in the service namespace, with
 * parameters written as a child element after the members inherited from GetServidoresAuth.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's generated equals and hashCode compare only parameters, not inherited members.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "GetServidores", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresEnvio extends GetServidoresAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    private GetServidoresParam parameters;

}
