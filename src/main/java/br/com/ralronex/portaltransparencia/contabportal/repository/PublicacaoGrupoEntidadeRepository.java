/*
 * Spring Data repository for PublicacaoGrupoEntidade keyed by a composite id that holds an entity
 * and a group. Its lookups navigate into that id.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidadePK;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PublicacaoGrupoEntidadeRepository extends CrudRepository<PublicacaoGrupoEntidade, PublicacaoGrupoEntidadePK> {

    /**
     * The explicit JPQL takes precedence over the long method name. It keeps rows whose both flags
     * equal 'S' and orders them by group id.
     */
    @Query("select pge " +
           "from PublicacaoGrupoEntidade pge " +
           "where pge.id.entidade.id = :entidade " +
           "and pge.mostraAcessoRapido = 'S' " +
           "and pge.mostraWeb = 'S' " +
           "order by pge.id.grupo.id")
    List<PublicacaoGrupoEntidade> findByIdEntidadeIdAndMostraAcessoRapidoAndMostraWeb(@Param("entidade") Long entidade);

    Optional<PublicacaoGrupoEntidade> findByIdEntidadeIdAndIdGrupoId(Long entidade, Long idGrupo);
    /**
     * This lookup has no entity filter. If several entities share the group, Spring Data fails on
     * the multiple results instead of returning one.
     */
    Optional<PublicacaoGrupoEntidade> findByIdGrupoId(Long idGrupo);
    Optional<PublicacaoGrupoEntidade> findByIdEntidadeIdAndIdGrupoDescricao(Long entidade, String descricao);

}
