/*
 * Response for the overtime query: the year, the month as text and a list of SecretariaHoraExtra
 * entries, bound by JAXB through fields.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;
import lombok.ToString;

@Data
@ToString(of = {"ano", "mes"})
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresHoraExtraRespostaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer ano;
    private String mes;

    private List<SecretariaHoraExtra> secretarias;
}
