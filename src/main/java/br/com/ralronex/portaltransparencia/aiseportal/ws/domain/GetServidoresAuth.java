package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Credentials that every request of the Senior web service carries before its parameters. A null
 * field is left out of the message.
 */
@Data
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(required = false, name = "user")
    private String user;

    @XmlElement(required = false, name = "password")
    private String password;

    @XmlElement(required = false, name = "encryption")
    private Integer encryption;

}
