/*
 * JAXB root element GetHorasExtrasDetalhes in the services.senior.com.br namespace, adding a
 * parameters element to whatever GetServidoresAuth declares. With field access, JAXB reads fields
 * directly instead of the Lombok getters.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@XmlRootElement(name = "GetHorasExtrasDetalhes", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class GetHorasExtrasDetalhesEnvio extends GetServidoresAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Marshals as the parameters element, filled from GetHorasExtrasDetalhesParam's fields.
     * Lombok's generated equals and hashCode cover only this field, not inherited ones.
     */
    private GetHorasExtrasDetalhesParam parameters;

}
