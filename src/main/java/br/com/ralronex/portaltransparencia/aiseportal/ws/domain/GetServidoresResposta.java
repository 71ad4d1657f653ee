/*
 * JAXB fills this wrapper from the servants reply, and ServidoresResponse typed with
 * GetServidoresRespostaResult exposes its one result. Code using the interface treats it like
 * every other answer type here. Field access binds the field directly and bypasses the Lombok
 * accessors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.interfaces.ServidoresResponse;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Answer of the GetServidores operation: the GetServidoresResponse element in the services.senior.com.br namespace,
 * holding one result element.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@XmlRootElement(name = "GetServidoresResponse", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetServidoresResposta implements ServidoresResponse<GetServidoresRespostaResult>, Serializable {

    /**
     * A fixed serialVersionUID keeps serialization from computing one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Not required: a reply with no result element leaves this null.
     */
    @XmlElement(required = false, name = "result")
    private GetServidoresRespostaResult result;

}
