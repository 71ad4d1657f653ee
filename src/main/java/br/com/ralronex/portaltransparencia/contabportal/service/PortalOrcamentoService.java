/*
 * Manages budget records. Lookups, paging by entity or by entity and exercise, saving and deleting
 * all go to PortalOrcamentoRepository. The listing query also takes the file schema name from
 * ArquivoService and hands it to the repository along with the search parameters.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.Orcamento;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PortalOrcamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.PortalOrcamentoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PortalOrcamentoParams;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class PortalOrcamentoService {

  private final PortalOrcamentoRepository portalOrcamentoRepository;

  private final ArquivoService arquivoService;

  @Autowired
  public PortalOrcamentoService(final PortalOrcamentoRepository portalOrcamentoRepository,
                                final ArquivoService arquivoService) {
    this.portalOrcamentoRepository = portalOrcamentoRepository;
    this.arquivoService = arquivoService;
  }

  /**
   * The schema name is read from ArquivoService on every call, not stored in this service.
   */
  public List<PortalOrcamentoDTO> findOrcamentos(final PortalOrcamentoParams params) {
    return portalOrcamentoRepository.findOrcamentos(params, arquivoService.getNomeSchemaEloArquivo());
  }

  public Orcamento findOne(final Long id) {
    return portalOrcamentoRepository.findOne(id);
  }

  /**
   * A record without an id is treated as new and stamped with today's date and the current time
   * formatted as "HH:mm", for example 14:05. A record with an id is saved with whatever stamp it
   * already carries, so editing does not rewrite its registration time.
   */
  public Orcamento save(final Orcamento orcamento) {
    if (Objects.isNull(orcamento.getId())) {
      orcamento.setDataCadastro(LocalDate.now());
      orcamento.setHoraCadastro(LocalDateTime.now().toString("HH:mm"));
    }
    return portalOrcamentoRepository.save(orcamento);
  }

  public void remove(final Orcamento orcamento) {
    portalOrcamentoRepository.delete(orcamento);
  }

  public Page<Orcamento> findByEntidadeId(final Long entidade, final Pageable pageable) {
    return portalOrcamentoRepository.findByEntidade(entidade, pageable);
  }

  /**
   * get() is called on both entidade and exercicio without any check, so callers must fill both
   * before requesting this page.
   */
  public Page<Orcamento> findByEntidadeIdAndExercicio(final PortalOrcamentoParams params, final Pageable pageable) {
    return portalOrcamentoRepository.findByEntidadeAndExercicio(params.getEntidade().get(), params.getExercicio().get(), pageable);
  }
}
