/*
 * Declares the ticket queries driven by FindPessoalParams. It covers the ticket types as
 * code-description pairs, a paged ticket search, and a single ticket lookup that returns an
 * Optional because the ticket may be absent. It also covers the files attached to a ticket.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaMovimentacaoPassagensDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PassagemService {
  List<EnumCodigoDescricaoDTO<Long>> getTiposPassagem();
  Page<DiariaMovimentacaoPassagensDTO> findPassagens(final FindPessoalParams params, final Pageable pageable);
  Optional<DiariaMovimentacaoPassagensDTO> findPassagem(final FindPessoalParams params);
  List<ArquivoPessoalDTO> findArquivos(final FindPessoalParams params);
}
