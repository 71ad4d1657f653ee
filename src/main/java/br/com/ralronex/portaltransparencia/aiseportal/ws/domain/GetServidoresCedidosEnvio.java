/*
 * Request body sent as the GetServidoresCedidos root element, combining the inherited
 * GetServidoresAuth fields with the query parameters.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoDataParams;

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

@XmlRootElement(name = "GetServidoresCedidos", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper=false)
public class GetServidoresCedidosEnvio extends GetServidoresAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the only field the class declares, so the all-args constructor takes just this one,
     * and equals, hashCode and toString ignore the inherited fields.
     */
    private ServidorCedidoDataParams parameters;
    
}
