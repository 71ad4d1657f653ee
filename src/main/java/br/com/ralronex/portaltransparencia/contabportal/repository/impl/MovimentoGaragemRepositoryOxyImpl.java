/*
 * Serves garage movements from a remote patrimonio client instead of the database. For both the
 * paged search and the single lookup, the search params are turned into the client's object with
 * toOxyObject. Every returned item is then converted to the portal DTO with fromOxyObject.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.patrimonio.client.MovimentacaoGaragemClient;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentoGaragemDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentoGaragemRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.MovimentoGaragemParams;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class MovimentoGaragemRepositoryOxyImpl implements MovimentoGaragemRepository {

  private final MovimentacaoGaragemClient client;

  public MovimentoGaragemRepositoryOxyImpl(MovimentacaoGaragemClient client) {
    this.client = client;
  }

  @Override
  public Page<MovimentoGaragemDTO> findMovimentosGaragem(MovimentoGaragemParams params, Pageable pageable) {
    // A null params is replaced by a fresh default instance so that toOxyObject can be called.
    if (params == null) {
      params = new MovimentoGaragemParams();
    }
    EloPage<br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemDTO> oxyPage = client.findMovimentosGaragem(params.toOxyObject(),
        pageable);
    List<MovimentoGaragemDTO> content = oxyPage.getContent().stream()
        .map(MovimentoGaragemDTO::fromOxyObject)
        .collect(Collectors.toList());

    // The content comes from the remote page, but the caller's pageable is reused, with the remote
    // total count as the page total.
    return new PageImpl<>(content, pageable, oxyPage.getTotalElements());
  }

  @Override
  public Optional<MovimentoGaragemDTO> findMovimentoGaragem(MovimentoGaragemParams params) {
    if (params == null) {
      params = new MovimentoGaragemParams();
    }
    Optional<br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemDTO> oxyObject = client.findMovimentoGaragem(
        params.toOxyObject());
    // When the client finds nothing, a new empty DTO is returned inside a present Optional, so the
    // result is never empty.
    MovimentoGaragemDTO movimentoGaragem = oxyObject.map(MovimentoGaragemDTO::fromOxyObject)
        .orElse(new MovimentoGaragemDTO());
    return Optional.of(movimentoGaragem);
  }
}
