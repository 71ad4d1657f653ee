/*
 * Contract for three read queries that all take the same ArrecadacaoParams filter: a list of
 * ArrecadacaoDTO rows, one InadimplenciaDTO of values, and a list of ArrecadacaoBairroDTO rows.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoBairroDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.InadimplenciaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.ArrecadacaoParams;

import java.util.List;

public interface ArrecadacaoService {

    List<ArrecadacaoDTO> findReceitasArrecadacao(ArrecadacaoParams params);

    InadimplenciaDTO loadValoresInadimplencia(ArrecadacaoParams params);

    List<ArrecadacaoBairroDTO> findReceitasArrecadacaoPorBairros(ArrecadacaoParams params);

}
