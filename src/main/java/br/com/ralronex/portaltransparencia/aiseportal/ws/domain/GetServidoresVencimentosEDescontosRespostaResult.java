/*
 * Holds one financial-detail reply for a registration: the echoed period and calculation keys, an
 * error text, the list of earning and deduction events and their total.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;
import lombok.ToString;

@Data
@ToString(of = {"ano", "matricula"})
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresVencimentosEDescontosRespostaResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer ano;
    private Integer codigoCalculo;
    
    private String erroExecucao;
    
    private List<VencimentosEDescontos> eventos;
    
    private Integer matricula;
    private Integer mes;
    private Integer tipoConsulta;
    private Double total;
}
