/*
 * Serializable, JAXB-bound response result describing a query over servidores: year, cargo,
 * natureza, nome, situacao, vinculo and salarioCargo, plus limiteInicial, limiteFinal and
 * totalServidores counts, an erroExecucao text and the list of matching Servidores. Each field
 * maps to an XML element named explicitly after itself, and Lombok supplies the accessors, equals
 * and hashCode.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;
import lombok.ToString;

/**
 * toString prints only ano, cargoServidor, naturezaServidor and nomeServidor, so the servidores
 * list and the other fields never appear in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@ToString(of = {"ano", "cargoServidor", "naturezaServidor", "nomeServidor"})
public class GetServidoresRespostaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    // ano is the only element marked required; every other element may be absent, and its field
    // then stays null.
    @XmlElement(required = true, name = "ano")
    private Integer ano;

    @XmlElement(required = false, name = "cargoServidor")
    private String cargoServidor;

    @XmlElement(required = false, name = "erroExecucao")
    private String erroExecucao;

    @XmlElement(required = false, name = "limiteFinal")
    private Integer limiteFinal;

    @XmlElement(required = false, name = "limiteInicial")
    private Integer limiteInicial;

    @XmlElement(required = false, name = "naturezaServidor")
    private String naturezaServidor;

    @XmlElement(required = false, name = "nomeServidor")
    private String nomeServidor;

    // Each repeated servidores element becomes one Servidores entry in this list.
    @XmlElement(required = false, name = "servidores")
    private List<Servidores> servidores;

    @XmlElement(required = false, name = "situacaoServidor")
    private String situacaoServidor;

    @XmlElement(required = false, name = "totalServidores")
    private Integer totalServidores;

    @XmlElement(required = false, name = "vinculo")
    private String vinculo;

    @XmlElement(required = false, name = "salarioCargo")
    private Integer salarioCargo;

}
