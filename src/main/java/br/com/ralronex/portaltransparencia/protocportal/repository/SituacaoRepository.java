/*
 * Reads status records, including the active statuses used by some process of a given entity, year
 * and optional type, sorted by description.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.Situacao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface SituacaoRepository extends CrudRepository<Situacao, Long> {

  Situacao findTopByIdOrderByIdDesc(Long id);

  /**
   * A null tipo makes coalesce compare each process type with itself, so any type matches, while
   * tipo 3 keeps only type-3 processes.
   */
  @Query("from Situacao s " +
      " where s.ativa = 'S' " +
      "   and exists ( " +
      "     from Processo p " +
      "     where p.situacao = s " +
      "       and p.id.entidade.id = ?1 " +
      "       and p.id.ano = ?2 " +
      "       and coalesce(?3, p.id.tipo.id) = p.id.tipo.id " +
      "   ) " +
      " order by s.descricao")
  List<Situacao> findWhereExistsProcessoByEntidade(Long entidade, Long ano, Long tipo);

}
