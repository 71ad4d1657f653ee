/*
 * Serializable request wrapping a GetServidoresVencimentosEDescontosParam, marshalled as the
 * GetDetalhamentoFinanceiro root element in the services.senior.com.br namespace, and inheriting
 * from GetServidoresAuth.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * JAXB needs the no-arg constructor to unmarshal; callers building a request use the constructor
 * that takes the parameters.
 */
@NoArgsConstructor
@Data
@XmlRootElement(name = "GetDetalhamentoFinanceiro", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresVencimentosEDescontosEnvio extends GetServidoresAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    public GetServidoresVencimentosEDescontosEnvio(final GetServidoresVencimentosEDescontosParam parameters) {
        this.parameters = parameters;
    }
    
    /**
     * With field access and no annotation, this field is written as a child element named
     * parameters.
     */
    private GetServidoresVencimentosEDescontosParam parameters;

}
