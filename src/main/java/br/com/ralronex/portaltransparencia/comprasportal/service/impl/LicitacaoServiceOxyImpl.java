/*
 * Serves tender data for the portal through LicitacaoRepository, but reads a tender's files from
 * LicitacaoClient rather than local repositories. Most finders pass ArquivoService's schema name
 * to the repository unchanged. Compared with LicitacaoServiceImpl, totals are returned without any
 * cap, findAtas merges only the registro de preço and licitação atas, and findPrecos attaches no
 * file entries. findArquivos sorts the client's results by file id before mapping them to
 * LicitacaoArquivo.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.adm.compras.client.LicitacaoClient;
import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoArquivoPortalDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.LicitacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AtaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CertidaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CotacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoSeiDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.MidiaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ParecerDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PrecoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PublicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;

public class LicitacaoServiceOxyImpl implements LicitacaoService {

  private final LicitacaoRepository licitacaoRepository;
  private final ArquivoService arquivoService;
  private final LicitacaoClient licitacaoClient;

  @Autowired
  public LicitacaoServiceOxyImpl(
      LicitacaoRepository licitacaoRepository,
      ArquivoService arquivoService,
      LicitacaoClient licitacaoClient) {
    this.licitacaoRepository = licitacaoRepository;
    this.arquivoService = arquivoService;
    this.licitacaoClient = licitacaoClient;
  }

  @Override
  public Page<LicitacaoDTO> findLicitacoes(
      FindLicitacaoParams findLicitacaoParams, Pageable pageable) {
    // Totals are returned as the repository builds them, with no cap against the maximum value.
    return licitacaoRepository.findLicitacoes(findLicitacaoParams, pageable);
  }

  @Override
  public LicitacaoDTO findLicitacao(FindLicitacaoParams params) {
    // No judgment-type check is made here, so totalVencido and valorMaximo reach the caller
    // unchanged.
    return licitacaoRepository.findLicitacao(params);
  }

  @Override
  public List<ParecerDTO> findPareceres(FindLicitacaoParams params) {
    return licitacaoRepository.findPareceres(params, arquivoService.getNomeSchemaEloArquivo());
  }

  @Override
  public List<MidiaLicitacaoDTO> findMidia(FindLicitacaoParams params) {
    return licitacaoRepository.findMidia(params);
  }

  @Override
  public List<CotacaoLicitacaoDTO> findCotacoes(FindLicitacaoParams params) {
    return licitacaoRepository.findCotacoes(params, arquivoService.getNomeSchemaEloArquivo());
  }

  @Override
  public List<PublicacaoLicitacaoDTO> findPublicacoes(FindLicitacaoParams params) {
    return licitacaoRepository.findPublicacoes(params, arquivoService.getNomeSchemaEloArquivo());
  }

  @Override
  public List<AtaLicitacaoDTO> findAtas(FindLicitacaoParams params) {
    // Only two ata queries are merged here, and the combined list is ordered by AtaLicitacaoDTO's
    // natural ordering.
    String nomeSchemaEloArquivo = arquivoService.getNomeSchemaEloArquivo();
    List<AtaLicitacaoDTO> list = new ArrayList<>();
    list.addAll(licitacaoRepository.findAtasRegistroPreco(params, nomeSchemaEloArquivo));
    list.addAll(licitacaoRepository.findAtasLicitacao(params, nomeSchemaEloArquivo));
    Collections.sort(list);
    return list;
  }

  @Override
  public List<LicitacaoArquivo> findArquivos(FindLicitacaoParams params) {
    // Both the tender type and the tender number must be present. Otherwise an empty list comes
    // back without calling the client.
    if (!params.getTipoLicitacao().isPresent() || !params.getLicitacao().isPresent()) {
      return new ArrayList<>();
    }
    // The client receives the entity, exercise, tender type and tender number. No confidentiality
    // filter and no size or date lookup are applied in this method.
    List<LicitacaoArquivoPortalDTO> arquivosOxy =
        licitacaoClient.findArquivos(
            params.getEntidade(),
            params.getExercicio(),
            params.getTipoLicitacao().get(),
            params.getLicitacao().get());

    // Sorting by arquivoId ascending gives a fixed order whatever order the client returns. Every
    // arquivoId must be non-null for Comparator.comparing to compare them.
    List<LicitacaoArquivo> licitacaoArquivos =
        arquivosOxy.stream()
            .sorted(Comparator.comparing(LicitacaoArquivoPortalDTO::getArquivoId))
            .map(LicitacaoArquivo::fromLicitacaoArquivoOxy)
            .collect(Collectors.toList());

    return licitacaoArquivos;
  }

  /**
   * findCertidoes is the only finder in this class that runs inside a transaction.
   */
  @Override
  @Transactional
  public List<CertidaoLicitacaoDTO> findCertidoes(FindLicitacaoParams params) {
    return licitacaoRepository.findCertidoes(params, arquivoService.getNomeSchemaEloArquivo());
  }

  @Override
  public List<PrecoLicitacaoDTO> findPrecos(FindLicitacaoParams params) {
    // Price rows are returned as the repository builds them, with no file entry added to their
    // arquivos list.
    return licitacaoRepository.findPrecos(params, arquivoService.getNomeSchemaEloArquivo());
  }

  @Override
  public List<RecursoLicitacaoDTO> findRecursos(FindLicitacaoParams params) {
    return licitacaoRepository.findRecursos(params, arquivoService.getNomeSchemaEloArquivo());
  }

  /**
   * This finder and the ones below pass their arguments straight to the repository with no
   * post-processing.
   */
  @Override
  public List<UltimaAtualizacaoDTO> findUltimasAtualizacoes(FindExercicioParams params) {
    return licitacaoRepository.findUltimaAtualizacao(params);
  }

  @Override
  public List<LicitacaoSeiDTO> findSei(FindLicitacaoParams params) {
    return licitacaoRepository.findSei(params);
  }

  @Override
  public List<LicitacaoParticipanteDTO> findAllByLicitacao(FindLicitacaoParams params) {
    return licitacaoRepository.findAllByLicitacao(params);
  }

  @Override
  public Page<LicitacaoParticipanteDTO> findAllParticipantes(
      FindLicitacaoParticipanteParamsDTO params, Pageable pageable) {
    return licitacaoRepository.findAllParticipantes(params, pageable);
  }

  @Override
  public LicitacaoParticipanteDTO findAllLicitacoesByParticipante(Long participante, Long entidade, Long exercicio) {
    return licitacaoRepository.findAllLicitacoesByParticipante(participante, entidade, exercicio);
  }
}
