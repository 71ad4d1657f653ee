/*
 * Declares one query for the distinct situacao values as plain strings.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import java.util.List;

public interface SituacaoLicitacaoRepository {

    List<String> findDistinctSituacao();
}
