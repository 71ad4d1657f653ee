/*
 * Response payload carrying the list of ceded servants, bound by field with no root element, so it
 * is read nested inside an enclosing response element.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@XmlAccessorType(XmlAccessType.FIELD)
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class GetServidoresCedidosRespostaResult implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private List<ServidorCedidoDTO> servidores;

}
