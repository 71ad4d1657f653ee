package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PublicacaoParams;

import java.util.List;

public interface PublicacaoService {

    /**
     * Every publication group of the entity and exercise, with its publications.
     */
    List<PublicacaoGrupo> loadPublicacoes(PublicacaoParams params);

    /**
     * Only the group (and sub-group) named in the params.
     */
    List<PublicacaoGrupo> loadPublicacoesGrupo(PublicacaoParams params);
}
