/*
 * Declares route lookups scoped to an entidade, one by the entidade's default template and one by
 * name, which RotaRepository inherits.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.portaltransparencia.admportal.domain.Rota;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RotaRepositoryCustom {
    List<Rota> findRotasAcessiveisByTemplatePadraoDaEntidade(Long entidade);

    List<Rota> findRotasAcessiveisByNome(Long entidade, String nome);
}
