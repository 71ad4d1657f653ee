package br.com.ralronex.portaltransparencia.comprasportal.service;

import java.util.List;

public interface SituacaoLicitacaoService {

    /**
     * The distinct situations that biddings are in.
     */
    List<String> findDistinctSituacao();
}
