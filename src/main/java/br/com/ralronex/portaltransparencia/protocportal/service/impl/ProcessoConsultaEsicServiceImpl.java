/*
 * Serves the e-SIC public query against the local protocol database. It looks up one process by
 * number, or by number plus access password, and pages through processes of the configured
 * protocol type. It also returns that type and hands e-SIC and contact e-mails to
 * ProcessoMailService. Per-entity parameters read through ParametroService supply the process type
 * and the cancelled-situation code as strings, which are parsed to Long here. A class-level Spring
 * transaction wraps each public call.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.portaltransparencia.contabportal.service.ProcessoMailService;
import br.com.ralronex.portaltransparencia.protocportal.domain.Processo;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.mapper.ProcessoToDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoEsicParams;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.repository.ProcessoRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.TipoProcessoRepository;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoConsultaEsicService;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;

import com.google.common.base.Strings;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class ProcessoConsultaEsicServiceImpl implements ProcessoConsultaEsicService {

  private final ProcessoRepository processoRepository;
  private final TipoProcessoRepository tipoProcessoRepository;
  private final ParametroService parametroService;
  private final ProcessoMailService processoMailService;

  /**
   * The constructor's parameter order differs from the field order (the type repository comes
   * last), so positional callers must follow this signature.
   */
  public ProcessoConsultaEsicServiceImpl(
      ProcessoRepository processoRepository,
      ParametroService parametroService,
      ProcessoMailService processoMailService,
      TipoProcessoRepository tipoProcessoRepository) {
    this.processoRepository = processoRepository;
    this.parametroService = parametroService;
    this.processoMailService = processoMailService;
    this.tipoProcessoRepository = tipoProcessoRepository;
  }

  @Override
  public ProcessoDTO consultaProcesso(ConsultaProcessoParams params) {
    Long entidade = params.getEntidade();
    Long exercicio = params.getExercicio();
    Long numero = params.getNumero();
    Long tipo = params.getTipo();
    String senha = params.getSenha();

    final Optional<Processo> processo;

    // A non-empty password selects the lookup that also matches the password. A null or empty one
    // falls back to lookup by number alone, so an empty password gives the same result as a
    // number-only query.
    if (!Strings.isNullOrEmpty(senha)) {
      processo =
          processoRepository.findByEntidadeExercicioTipoSenha(
              entidade, exercicio, numero, tipo, senha);
    } else {
      processo =
          processoRepository.findByEntidadeExercicioTipoNumero(entidade, exercicio, numero, tipo);
    }

    if (processo.isPresent()) {
      // The cancelled-situation code is read per entity only, not per exercise, and is handed to
      // the converter as a Long. A non-numeric value makes Long.parseLong throw
      // NumberFormatException.
      String codigoSituacaoCancelado =
          parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.SITUACAOCANCELAMENTO);
      if (StringUtils.isNotBlank(codigoSituacaoCancelado)) {
        return new ProcessoToDTO()
            .convert(processo.get(), Long.valueOf(Long.parseLong(codigoSituacaoCancelado)));
      }
      // Reached only when a process was found but the cancelled-situation parameter is null or
      // blank. A found process is then never returned without that code.
      throw new IllegalArgumentException("O param\u00eatro 91 n\u00e3o foi configurado.");
    }

    // No matching process gives null to the caller, not an exception.
    return null;
  }

  /**
   * Parses the protocol process-type parameter for the entity and exercise. Non-numeric text makes
   * Long.parseLong throw NumberFormatException.
   */
  private Long tipoProcessoProtocolo(Long entidade, Long exercicio) {
    return Long.parseLong(parametroService.findTipoProcessoProtocoloOrThrow(entidade, exercicio));
  }

  public Future<MailResultInfo> enviaeSicEmail(ProcessoDTO processo) {
    return processoMailService.enviaeSicEmail(processo);
  }

  public Future<MailResultInfo> enviaContatoEmail(ProcessoDTO processo) {
    return processoMailService.enviaContatoEmail(processo);
  }

  @Override
  public Page<ProcessoDTO> findProcessoByTipo(
      ConsultaProcessoEsicParams params, Pageable pageable) {
    // The configured type is written into the caller's params object before the query, replacing
    // any tipo already set there. The listing is therefore limited to the configured type.
    Long tipo = tipoProcessoProtocolo(params.getEntidade(), params.getExercicio());
    if (Objects.nonNull(tipo)) {
      params.setTipo(tipo);
    }

    return processoRepository.findProcessoByTipo(params, pageable);
  }

  @Override
  public List<TipoProcessoDTO> findTipoProcesso(Long entidade, Long exercicio) {
    // Only the single configured type is returned, as a one-element immutable list. The entity
    // from findOne is converted with toDTO directly.
    Long tipoProcessoPadrao =
        Long.parseLong(parametroService.findTipoProcessoProtocoloOrThrow(entidade, exercicio));
    if (Objects.isNull(tipoProcessoPadrao)) {
      throw new IllegalArgumentException("O param\u00eatro 83 n\u00e3o foi configurado.");
    }
    return Collections.singletonList(tipoProcessoRepository.findOne(tipoProcessoPadrao).toDTO());
  }
}
