/*
 * Declares one parameterless query that returns a list of UltimaAtualizacaoDTO entries for
 * Servidor data.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.List;

public interface UltimaAtualizacaoServidoresRepository {
    List<UltimaAtualizacaoDTO> ultimaAtualizacaoServidores();

}
