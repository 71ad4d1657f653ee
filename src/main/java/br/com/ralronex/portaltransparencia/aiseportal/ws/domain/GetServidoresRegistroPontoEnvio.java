/*
 * Envelope for a GetRegistroPonto call. It adds a parameters element to whatever GetServidoresAuth
 * contributes, and it uses the same root element name as GetServidoresRegistroPontoParam.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@XmlRootElement(name = "GetRegistroPonto", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class GetServidoresRegistroPontoEnvio extends GetServidoresAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With no XmlElement annotation, this field is bound under its own name, parameters.
     */
    private GetServidoresRegistroPontoParam parameters;

}
