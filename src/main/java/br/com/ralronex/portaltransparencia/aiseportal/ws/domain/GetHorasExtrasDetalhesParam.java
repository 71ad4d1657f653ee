/*
 * Carries ano, mes and secretaria for the GetHorasExtrasDetalhes request, built with the Lombok
 * builder and placed in GetHorasExtrasDetalhesEnvio.parameters. It also declares the same root
 * element name and namespace as the envelope class.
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
@XmlRootElement(name = "GetHorasExtrasDetalhes", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetHorasExtrasDetalhesParam implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * required = true only shapes generated schema metadata; JAXB does not enforce it when
     * marshalling, so a null ano produces no ano element rather than an error.
     */
    @XmlElement(required = true, name = "ano")
    private Integer ano;
    @XmlElement(required = true, name = "mes")
    private Integer mes;
    @XmlElement(required = true, name = "secretaria")
    private String secretaria;

}
