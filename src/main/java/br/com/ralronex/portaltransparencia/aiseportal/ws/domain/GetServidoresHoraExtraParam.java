/*
 * Year and month pair sent as the parameters of the overtime request. It can be created through
 * the Lombok builder, the all-args Integer constructor or the Long constructor below.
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
@AllArgsConstructor
@NoArgsConstructor
@Builder
@XmlRootElement(name = "GetHorasExtras", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresHoraExtraParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * required marks ano and mes as mandatory elements in any schema generated from this class.
     */
    @XmlElement(required=true, name="ano")
    private Integer ano;
    @XmlElement(required=true, name="mes")
    private Integer mes;

    /**
     * Long.intValue keeps only the low 32 bits, so values outside the int range wrap silently.
     */
    public GetServidoresHoraExtraParam(Long ano, Long mes) {
        this.ano = ano.intValue();
        this.mes = mes.intValue();
    }

}
