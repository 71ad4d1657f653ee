/*
 * Request body sent as the GetDadosFinanceiros root element, pairing the inherited
 * GetServidoresAuth fields with the ano and matricula parameter object.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@XmlRootElement(name = "GetDadosFinanceiros", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper=false)
public class GetServidoresDadosFinanceirosEnvio extends GetServidoresAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is marshalled as a nested parameters element, and equals, hashCode, toString and the
     * one-argument all-args constructor cover only this field, not the inherited ones.
     */
    private GetServidoresDadosFinanceirosParam parameters;
    
}
