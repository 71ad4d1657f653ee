/*
 * Repository for the subgroups within a report group.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupo;

import java.util.List;
import java.util.Optional;

public interface PublicacaoSubGrupoRepository extends CrudRepository<PublicacaoSubGrupo, Long> {
    List<PublicacaoSubGrupo> findByIdGrupoRelatorio(Long idGrupoRelatorio);

    /**
     * When several subgroups in the group share a description, the one with the lowest id wins;
     * the Optional is empty when none match.
     */
    Optional<PublicacaoSubGrupo> findFirstByDescricaoAndIdGrupoRelatorioOrderById(String descricao, Long idGrupoRelatorio);
}
