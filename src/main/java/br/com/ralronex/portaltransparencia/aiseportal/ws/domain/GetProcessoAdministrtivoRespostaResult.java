/*
 * Holds the result of an administrative-process query, bound by JAXB directly from its fields. It
 * has no root element, so it is only read or written nested inside an enclosing element. Equality
 * and hash code cover every field. toString leaves out the process list, the andamento text and
 * the execution error.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@XmlAccessorType(XmlAccessType.FIELD)
@ToString(exclude = { "processos", "andamento", "erroExecucao" })
@Getter
@Setter
@EqualsAndHashCode
public class GetProcessoAdministrtivoRespostaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "erroExecucao", required = false)
    private String erroExecucao;

    @XmlElement(name = "assunto", required = false)
    private String assunto;

    @XmlElement(name = "andamento", required = false)
    private String andamento;

    @XmlElement(name = "dataAbertura", required = false)
    private Date dataAbertura;

    // compared and hashed before the other fields
    @EqualsAndHashCode.Include(rank = 1)
    @XmlElement(name = "numeroProcesso", required = false)
    private Long numeroProcesso;

    // This field has no annotation, so it binds to repeated elements named processos and stays
    // null when none arrive.
    private List<Processos> processos;

}
