/*
 * Serializable, JAXB-bound response result holding a year, month and matricula, an erroExecucao
 * text and a list of RegistroPontoDias entries.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;
import lombok.ToString;

/**
 * Field access makes JAXB bind the private fields directly, so the Lombok accessors do not change
 * the XML mapping; toString prints only ano, matricula and mes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@ToString(of = {"ano", "matricula", "mes"})
public class GetServidoresRegistroPontoRespostaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer ano;
    private String erroExecucao;
    private Integer matricula;
    private Integer mes;
    private List<RegistroPontoDias> dias;
    
}
