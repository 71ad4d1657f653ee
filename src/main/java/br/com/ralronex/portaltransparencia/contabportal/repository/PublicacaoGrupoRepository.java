/*
 * Spring Data repository for PublicacaoGrupo with one lookup by description.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;

import java.util.Optional;

import org.springframework.stereotype.Repository;

@Repository
public interface PublicacaoGrupoRepository extends CrudRepository<PublicacaoGrupo, Long> {

    /**
     * Among rows sharing a description, it returns the one with the lowest id, or an empty
     * Optional.
     */
    Optional<PublicacaoGrupo> findFirstByDescricaoOrderById(String descricao);
}
