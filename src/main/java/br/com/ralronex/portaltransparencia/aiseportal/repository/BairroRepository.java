/*
 * Declares one unpaged lookup that returns plain String values selected by a BairroParams filter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.resource.params.BairroParams;

import java.util.List;

public interface BairroRepository {
    List<String> findBairros(BairroParams params);
}
