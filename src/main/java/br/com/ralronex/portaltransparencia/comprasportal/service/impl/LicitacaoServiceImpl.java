/*
 * Serves tender data for the portal, mostly by delegating to LicitacaoRepository and passing
 * ArquivoService's file schema name to the queries that take it. findLicitacoes and findLicitacao
 * cap the won total at the maximum value unless the judgment type is "L". findArquivos loads a
 * tender's files, drops confidential ones, and fills in size and date from EloArquivoRepository.
 * findAtas merges three ata queries into one sorted list. findPrecos attaches one file entry to
 * each price row.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.oxy.adm.compras.client.portal.FindLicitacaoParticipanteParamsDTO;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.LicitacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AtaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CertidaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.CotacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoSeiDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.MidiaLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ParecerDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PrecoArquivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PrecoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PublicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.RecursoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoParticipanteService;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;

public class LicitacaoServiceImpl implements LicitacaoService {

  private final LicitacaoRepository licitacaoRepository;
  private final LicitacaoArquivoRepository licitacaoArquivoRepository;
  private final EloArquivoRepository eloArquivoRepository;
  private final ArquivoService arquivoService;
  private final LicitacaoParticipanteService participanteService;

  @Autowired
  public LicitacaoServiceImpl(
      LicitacaoRepository licitacaoRepository,
      LicitacaoArquivoRepository licitacaoArquivoRepository,
      EloArquivoRepository eloArquivoRepository,
      ArquivoService arquivoService,
      LicitacaoParticipanteService participanteService) {
    this.licitacaoRepository = licitacaoRepository;
    this.licitacaoArquivoRepository = licitacaoArquivoRepository;
    this.eloArquivoRepository = eloArquivoRepository;
    this.arquivoService = arquivoService;
    this.participanteService = participanteService;
  }

  @Override
  public Page<LicitacaoDTO> findLicitacoes(FindLicitacaoParams findLicitacaoParams, Pageable pageable) {
    // A row whose tipoJulgamento equals this letter is left uncapped.
    String TIPO_JULGAMENTO_MAIOR_VALOR = "L";
    // The DTOs on the page are changed in place through the stream: peek does the update and the
    // empty forEach only triggers the terminal operation. For example, a total of 150 with a
    // maximum of 100 and type "P" becomes 100, while the same numbers with type "L" stay at 150.
    Page<LicitacaoDTO> licitacaoDTOPage =
            licitacaoRepository.findLicitacoes(findLicitacaoParams, pageable);

    // Caps the won total at the maximum value, except for "maior valor" judgments
    licitacaoDTOPage.stream()
            .filter(l -> !TIPO_JULGAMENTO_MAIOR_VALOR.equals(l.getTipoJulgamento()) && l.getTotalVencido().compareTo(l.getValorMaximo()) > 0)
            .peek(l -> l.setTotalVencido(l.getValorMaximo()))
            .forEach(l -> {});

    // The same page object is returned, now holding the capped values.
    return licitacaoDTOPage;
  }

  @Override
  public LicitacaoDTO findLicitacao(FindLicitacaoParams params) {
    String TIPO_JULGAMENTO_MAIOR_VALOR = "L";
    LicitacaoDTO licitacaoDTO = licitacaoRepository.findLicitacao(params);

    // A "L" judgment returns early, so its total is never compared with the maximum.
    if (TIPO_JULGAMENTO_MAIOR_VALOR.equals(licitacaoDTO.getTipoJulgamento())) {
      return licitacaoDTO;
    }

    // Null amounts count as zero. A null maximum therefore caps a non-negative total at 0, for
    // example 150 with a null maximum gives 0.
    BigDecimal totalVencido = Optional.ofNullable(licitacaoDTO.getTotalVencido()).orElse(BigDecimal.ZERO);
    BigDecimal valorMaximo = Optional.ofNullable(licitacaoDTO.getValorMaximo()).orElse(BigDecimal.ZERO);

    // The total becomes the smaller of the two amounts: 80 against 100 stays 80, and 120 against
    // 100 becomes 100.
    licitacaoDTO.setTotalVencido(totalVencido.min(valorMaximo));

    return licitacaoDTO;
  }

  @Override
  public List<ParecerDTO> findPareceres(FindLicitacaoParams params) {
    // The schema name is fetched from ArquivoService on each call and passed with the params. The
    // other finders that take a schema argument follow the same pattern.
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
    // The schema name is read once and shared by all three ata queries.
    String nomeSchemaEloArquivo = arquivoService.getNomeSchemaEloArquivo();
    List<AtaLicitacaoDTO> list = new ArrayList<>();

    list.addAll(licitacaoRepository.findAtasRegistroPreco(params, nomeSchemaEloArquivo));
    list.addAll(licitacaoRepository.findAtasLicitacao(params, nomeSchemaEloArquivo));
    list.addAll(licitacaoRepository.findAtasSessaoPregao(params, nomeSchemaEloArquivo));

    // Collections.sort relies on AtaLicitacaoDTO's natural ordering. Entries from the registro de
    // preço, licitação and sessão de pregão queries end up interleaved by that order rather than
    // grouped by source.
    Collections.sort(list);

    return list;
  }

  @Override
  public List<LicitacaoArquivo> findArquivos(FindLicitacaoParams params) {
    // Both the tender type and the tender number must be present. Otherwise an empty list comes
    // back without any repository call.
    if (!params.getTipoLicitacao().isPresent() || !params.getLicitacao().isPresent()) {
      return new ArrayList<>();
    }

    // Confidential files are removed before enrichment, so they never trigger the file-store
    // lookups below.
    List<LicitacaoArquivo> licitacaoArquivos = licitacaoArquivoRepository.findByEntidadeAndExercicioAndTipoLicitacaoAndLicitacao(
            params.getEntidade(),
            params.getExercicio(),
            params.getTipoLicitacao().get(),
            params.getLicitacao().get()).stream()
            .filter(LicitacaoArquivo::arquivoNaoSigiloso)
            .collect(Collectors.toList());

    // For files linked to the file store, the ArquivoCompras objects are updated in place, so the
    // changes show up in the returned list. Each such file costs two repository calls: one for the
    // size by arquivo.getArquivo().getId() and one getOne by getIdArquivo().
    licitacaoArquivos.stream()
            .filter(LicitacaoArquivo::possuiEloArquivo)
            .map(LicitacaoArquivo::getArquivoCompras)
            .forEach(arquivo -> {
              arquivo.setTamanhoArquivo(eloArquivoRepository.getTamanhoArquivo(arquivo.getArquivo().getId()));
              Arquivo arq = eloArquivoRepository.getOne(arquivo.getIdArquivo());
              // The creation date is used only as a fallback: a file's own date is kept, and a
              // null creation date changes nothing.
              if (Objects.isNull(arquivo.getData()) && Objects.nonNull(arq.getDataCriacao())) {
                arquivo.setData(arq.getDataCriacao());
              }
            });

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
    List<PrecoLicitacaoDTO> precos = licitacaoRepository.findPrecos(params, arquivoService.getNomeSchemaEloArquivo());
    // Each price row gets exactly one PrecoArquivoDTO, built from its own idArquivo, dataArquivo
    // and nomeArquivo and appended to its arquivos list, which must therefore be mutable.
    precos.forEach(preco -> preco.getArquivos()
            .add(PrecoArquivoDTO.of(preco.getIdArquivo(), preco.getDataArquivo(), preco.getNomeArquivo())));
    return precos;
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
