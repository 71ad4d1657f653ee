/*
 * Read-only service for notifications that adds one query on top of what it inherits from
 * ReadOnlyService. The query delegates to the repository to fetch the notifications for an entity,
 * an exercise and a portal path, returning the list unchanged.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.service.support.ReadOnlyService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Notificacao;
import br.com.ralronex.portaltransparencia.contabportal.repository.NotificacaoRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class NotificacaoService extends ReadOnlyService<Notificacao, Long> {

  private final NotificacaoRepository notificacaoRepository;

  public List<Notificacao> findNotificacao(final Long entidade, final Long exercicio, final String caminhoPortal) {
    return notificacaoRepository.findNotificacao(entidade, exercicio, caminhoPortal);
  }
}
