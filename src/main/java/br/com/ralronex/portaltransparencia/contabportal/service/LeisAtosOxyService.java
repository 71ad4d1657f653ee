/*
 * Implements LeisAtosService by calling remote Feign clients rather than a local repository.
 * Search parameters and sort are first translated by LeisAtosOxyUtils into the client's form. The
 * returned LeiAtoDTO records are then converted with LeisAtosDTO.ofLeiUnico. The nature, legal
 * document type and scope catalogs are each reshaped into LeisAtosNaturezaDTO. The four clients
 * are final fields filled by the Lombok-generated constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosNaturezaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;
import br.com.ralronex.portaltransparencia.contabportal.utils.LeisAtosOxyUtils;
import br.com.ralronex.unico.client.LeiAtoFeignClient;
import br.com.ralronex.unico.client.TipoLeiDocumentoFeignClient;
import br.com.ralronex.unico.client.TipoLeiEscopoFeignClient;
import br.com.ralronex.unico.client.TipoLeiNaturezaFeignClient;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class LeisAtosOxyService implements LeisAtosService {

  private final LeiAtoFeignClient leiAtoFeignClient;

  private final TipoLeiDocumentoFeignClient leiDocumentoFeignClient;

  private final TipoLeiNaturezaFeignClient leiNaturezaFeignClient;

  private final TipoLeiEscopoFeignClient leiEscopoFeignClient;

  /**
   * Rebuilds a Spring page from the remote EloPage: the content is mapped item by item and the
   * caller's pageable is kept. The total comes from the remote side, so the page count reflects
   * every matching law, not only the ones in this slice.
   */
  @Override
  public Page<LeisAtosDTO> findLeisAtos(LeisAtosParams params, Pageable pageable) {
    final EloPage<LeiAtoDTO> leis = leiAtoFeignClient.findAll(LeisAtosOxyUtils.translateSearchToOxy(params), LeisAtosOxyUtils.translateSortToOxy(pageable));
    return new PageImpl<>(leis.getContent().stream().map(LeisAtosDTO::ofLeiUnico).collect(Collectors.toList()), pageable, leis.getTotalElements());
  }

  /**
   * Returns null when params carries no id, and also when the remote lookup finds nothing.
   * Otherwise the single law is converted with ofLeiUnico.
   */
  @Override
  public LeisAtosDTO findOneLeiAto(LeisAtosParams params) {
    return params.getId().map(id -> leiAtoFeignClient.findOne(params.getId().get()).map(LeisAtosDTO::ofLeiUnico).orElse(null)).orElse(null);
  }

  /**
   * The params argument is not read. The whole nature catalog is copied field by field (id,
   * codigo, descricao) into the shared DTO type.
   */
  @Override
  public List<LeisAtosNaturezaDTO> findLeisAtosNatureza(LeisAtosParams params) {
    return leiNaturezaFeignClient.findTiposNatureza().stream()
      .map(n -> LeisAtosNaturezaDTO.builder()
        .id(n.getId())
        .codigo(n.getCodigo())
        .descricao(n.getDescricao())
        .build())
      .collect(Collectors.toList());
  }

  /**
   * Applies the same field-by-field mapping to the legal document types, so this list and the
   * nature list share one DTO shape.
   */
  @Override
  public List<LeisAtosNaturezaDTO> findTiposDocumentoLegal(LeisAtosParams params) {
    return leiDocumentoFeignClient.findTiposDocumentoLegal().stream()
      .map(d -> LeisAtosNaturezaDTO.builder()
        .id(d.getId())
        .codigo(d.getCodigo())
        .descricao(d.getDescricao())
        .build())
      .collect(Collectors.toList());
  }

  /**
   * Applies the same mapping again to the scope types; params is not read here either.
   */
  @Override
  public List<LeisAtosNaturezaDTO> findTiposEscopo(LeisAtosParams params) {
    return leiEscopoFeignClient.findTiposEscopo().stream()
      .map(e -> LeisAtosNaturezaDTO.builder()
        .id(e.getId())
        .codigo(e.getCodigo())
        .descricao(e.getDescricao())
        .build())
      .collect(Collectors.toList());
  }

  @Override
  public ArquivoDTO findArquivoLegislacao(Long id, Long idArquivo, Long anoLei, String natureza, Long tipo, String tabela) {
    return null;
  }

  @Override
  public ArquivoDTO findArquivoLegislacao(Long id, Long idArquivo, Long anoLei, String natureza, String tabela) {
    return null;
  }
}
