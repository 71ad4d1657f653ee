/*
 * Request body for a SOAP-style XML call: JAXB maps the fields directly to a GetServidoresCedidos
 * root element in a fixed namespace, carrying one required dataReferencia element with a date
 * string.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@XmlRootElement(name = "GetServidoresCedidos", namespace = "http://services.senior.com.br")
@XmlAccessorType(XmlAccessType.FIELD)
@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class ServidorCedidoDataParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /**
     * Objects made by the no-arg constructor, which JAXB uses when unmarshalling, start with
     * today's date as day/month/four-digit year; an element read from XML replaces it.
     */
    @XmlElement(required = true, name = "dataReferencia")
    private String dataReferencia = LocalDate.now().format(FORMATTER);
}
