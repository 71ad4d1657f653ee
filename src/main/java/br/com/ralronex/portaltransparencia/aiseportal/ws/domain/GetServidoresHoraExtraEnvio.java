/*
 * Request marshalled as the root element GetHorasExtras in the service namespace. It is built from
 * web-layer ServidorParams by copying the competence year and month into a
 * GetServidoresHoraExtraParam.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "GetHorasExtras", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresHoraExtraEnvio extends GetServidoresAuth  implements Serializable {

    private static final long serialVersionUID = 1L;

    private GetServidoresHoraExtraParam parameters;

    /**
     * Both Long values pass through intValue in the param constructor, so a null year or month, or
     * null params, throws NullPointerException before any request exists.
     */
    public GetServidoresHoraExtraEnvio(ServidorParams params) {
        this.parameters = new GetServidoresHoraExtraParam(params.getAnoCompetencia(), params.getMesCompetencia());
    }

}
