/*
 * Contract that takes a Long codigoEntidade and returns a matching Long code.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

public interface EntidadeProtocoloService {

    Long getCodigoEntidadeProtocolo(Long codigoEntidade);

}
