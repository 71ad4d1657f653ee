package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One servant of the GetServidores answer. Every value arrives as text: dates as dd/MM/yyyy and
 * ultimoSalario as dot-decimal text; ServidorWsToDTO converts them.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
public class Servidores implements Serializable {

    private static final long serialVersionUID = 1L;

    private String matricula;
    private String nome;
    private String cargo;
    private String classe;
    private String lotacao;
    private String natureza;
    private String situacao;
    private String vinculo;
    private String exibePonto;
    private String dataAdmissao;
    private String dataDemissao;
    private String ultimoSalario;

}
