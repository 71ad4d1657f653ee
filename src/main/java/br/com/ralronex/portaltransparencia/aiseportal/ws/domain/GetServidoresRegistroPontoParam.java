/*
 * Parameters of a GetRegistroPonto request, carried as the parameters field of
 * GetServidoresRegistroPontoEnvio. JAXB binds the fields directly, and Lombok supplies the builder
 * used to fill them.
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

@XmlRootElement(name = "GetRegistroPonto", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetServidoresRegistroPontoParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(required = true, name = "ano")
    private Integer ano;

    @XmlElement(required = false, name = "flowInstanceID")
    private String flowInstanceID;

    @XmlElement(required = false, name = "flowName")
    private String flowName;

    /**
     * Together with ano and mes, matricula is one of three required elements. As with ano, the
     * flag does not stop a null value from being marshalled as an absent element.
     */
    @XmlElement(required = true, name = "matricula")
    private Integer matricula;

    @XmlElement(required = true, name = "mes")
    private Integer mes;

}
