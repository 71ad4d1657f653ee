/*
 * Spring Data read-only repository for Notificacao keyed by Long.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Notificacao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface NotificacaoRepository extends ReadOnlyRepository<Notificacao, Long> {
  
  /**
   * Returns only active notifications (ativo = 'S') that match the entity, exercise and path
   * exactly, and an empty list when none match.
   */
  @Query("SELECT p FROM Notificacao p where entidade = :entidade and exercicio = :exercicio and path = :path and p.ativo = 'S'")
  List<Notificacao> findNotificacao(@Param("entidade") Long entidade, @Param("exercicio") Long exercicio, @Param("path") String path);
}
