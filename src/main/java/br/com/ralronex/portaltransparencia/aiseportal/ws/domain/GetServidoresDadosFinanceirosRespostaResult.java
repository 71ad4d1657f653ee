/*
 * Carries one record returned by the financial-data query: identity, job and workplace fields plus
 * a list of DadosFinanceiros entries. JAXB fills the fields directly, and Lombok supplies
 * accessors, equals and hashCode.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;
import lombok.ToString;

@Data
@ToString(of = {"ano", "matricula", "nome"})
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresDadosFinanceirosRespostaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer ano;
    private String cargo;
    private String cedidoDe;
    private String cedidoPara;
    private String classe;
    // JAXB leaves this null when no entries arrive in the response.
    private List<DadosFinanceiros> dadosFinanceiros;
    private String dataAdmissao;
    private String dataDemissao;
    private String dataTransposicao;
    private String erroExecucao;
    private String horarioTrabalho;
    private Integer horasSemanais;
    private String localTrabalho;
    private String lotacao;
    private Integer matricula;
    private String natureza;
    private String nome;
    private String nomeacao;
    private String situacao;
    private String vinculo;

}
