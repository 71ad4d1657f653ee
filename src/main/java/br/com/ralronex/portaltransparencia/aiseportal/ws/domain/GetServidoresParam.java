/*
 * Request payload for a GetServidores call. JAXB marshals it straight from its fields into a
 * namespaced root element, and Lombok supplies the accessors, a builder and both constructors.
 * Only ano is marked required; every other filter may be left null.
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

@XmlRootElement(name = "GetServidores", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetServidoresParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The required flag only shapes a generated schema. JAXB still leaves the element out when ano
     * is null, so callers must set it themselves.
     */
    @XmlElement(required = true, name = "ano")
    private Integer ano;

    @XmlElement(required = false, name = "cargoServidor")
    private String cargoServidor;

    @XmlElement(required = false, name = "flowInstanceID")
    private String flowInstanceID;

    @XmlElement(required = false, name = "flowName")
    private String flowName;

    @XmlElement(required = false, name = "limiteFinal")
    private Integer limiteFinal;

    @XmlElement(required = false, name = "limiteInicial")
    private Integer limiteInicial;

    @XmlElement(required = false, name = "naturezaServidor")
    private String naturezaServidor;

    @XmlElement(required = false, name = "nomeServidor")
    private String nomeServidor;

    @XmlElement(required = false, name = "situacaoServidor")
    private String situacaoServidor;

    @XmlElement(required = false, name = "empresa")
    private String empresa;

}
