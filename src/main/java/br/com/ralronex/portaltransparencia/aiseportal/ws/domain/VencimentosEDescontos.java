package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One event (earning or deduction) of the GetDetalhamentoFinanceiro answer. valor arrives as
 * dot-decimal text, such as "1234.56".
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
public class VencimentosEDescontos implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigo;
    private String descricao;
    private String valor;

}
