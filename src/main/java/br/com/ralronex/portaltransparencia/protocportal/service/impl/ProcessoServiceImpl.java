/*
 * Registers e-SIC requests as protocol processes in the local database and serves related lookups.
 * Saving builds a Processo whose type, situation, subject code and origin and destination
 * locations come from per-entity parameters read through ParametroService. It attaches requester
 * data resolved by PessoaService, a generated numeric password, a UUID and the repository's next
 * number. It then adds an origin and a destination tramite before saving and converting to a DTO.
 * Other methods list schooling levels, situations, and paged processes filtered by an RSQL
 * expression with passwords cleared, and pass e-mails to ProcessoMailService.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.core.rsql.RsqlUtils;
import br.com.ralronex.portaltransparencia.contabportal.service.ProcessoMailService;
import br.com.ralronex.portaltransparencia.exception.SituacaoProcessoNaoEncontradoException;
import br.com.ralronex.portaltransparencia.exception.TipoProcessoNaoEncontradoException;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.Escolaridade;
import br.com.ralronex.portaltransparencia.protocportal.domain.Local;
import br.com.ralronex.portaltransparencia.protocportal.domain.PROTOCEntidade;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.Processo;
import br.com.ralronex.portaltransparencia.protocportal.domain.ProcessoPK;
import br.com.ralronex.portaltransparencia.protocportal.domain.Sexo;
import br.com.ralronex.portaltransparencia.protocportal.domain.Situacao;
import br.com.ralronex.portaltransparencia.protocportal.domain.TipoProcesso;
import br.com.ralronex.portaltransparencia.protocportal.domain.Tramite;
import br.com.ralronex.portaltransparencia.protocportal.domain.TramitePK;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SituacaoDTO;
import br.com.ralronex.portaltransparencia.protocportal.mapper.ProcessoToDTO;
import br.com.ralronex.portaltransparencia.protocportal.mapper.SituacaoToDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.params.SalvaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.repository.EscolaridadeRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.LocalRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.ProcessoRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.SituacaoRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.TipoProcessoRepository;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;
import br.com.ralronex.portaltransparencia.protocportal.service.PessoaService;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoService;
import br.com.ralronex.protocolo.dto.AssuntoDTO;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class ProcessoServiceImpl implements ProcessoService {

  /**
   * Recorded as the registering user of each process this service creates.
   */
  private static final String ESIC = "e-SIC";
  private static final String EMPTY = "";
  /**
   * Inclusive bounds for the generated password, so every password is a number from 21311 to
   * 88888.
   */
  private static final int MAX_VALUE = 88888;
  private static final int MIN_VALUE = 21311;

  private final TipoProcessoRepository tipoProcessoRepository;
  private final ProcessoRepository processoRepository;
  private final SituacaoRepository situacaoRepository;
  private final ParametroService parametroService;
  private final PessoaService pessoaService;
  private final ProcessoMailService processoMailService;
  private final LocalRepository localRepository;
  private final EscolaridadeRepository escolaridadeRepository;

  /**
   * Used only to turn the RSQL filter into a JPA Specification in findAll.
   */
  private final EntityManager em;

  public ProcessoServiceImpl(
      TipoProcessoRepository tipoProcessoRepository,
      ProcessoRepository processoRepository,
      SituacaoRepository situacaoRepository,
      ParametroService parametroService,
      PessoaService pessoaService,
      ProcessoMailService processoMailService,
      LocalRepository localRepository,
      EscolaridadeRepository escolaridadeRepository,
      EntityManager em) {
    this.tipoProcessoRepository = tipoProcessoRepository;
    this.processoRepository = processoRepository;
    this.situacaoRepository = situacaoRepository;
    this.parametroService = parametroService;
    this.pessoaService = pessoaService;
    this.processoMailService = processoMailService;
    this.localRepository = localRepository;
    this.escolaridadeRepository = escolaridadeRepository;
    this.em = em;
  }

  @Override
  @Transactional
  public ProcessoDTO salvaProcesso(SalvaProcessoParams params) {
    Processo processo = buildProcesso(params);

    // Sequence 1 with code C sits at the origin location and sequence 2 with code E at the
    // destination. Both keys derive from the process key, whose number buildProcesso has already
    // filled in.
    Tramite tramiteOrigem =
        new Tramite(TramitePK.of(processo, 1L), processo, "C", processo.getLocalOrigem());
    processo.addTramite(tramiteOrigem);

    Tramite tramiteDestino =
        new Tramite(TramitePK.of(processo, 2L), processo, "E", processo.getLocalDestino());

    processo.addTramite(tramiteDestino);

    // saveAndFlush writes at once and its returned entity is converted. The DTO's entity is then
    // set from params.getEntidade(), not from the protocol entity used in the key.
    ProcessoDTO processoDTO = new ProcessoToDTO().convert(processoRepository.saveAndFlush(processo));
    if (processoDTO != null) {
      processoDTO.setEntidade(params.getEntidade().toString());
    }

    return processoDTO;
  }

  /**
   * Steps run in a fixed order: the key starts with number 0, person data is resolved midway, and
   * getNextSequence runs last, on the otherwise complete process.
   */
  private Processo buildProcesso(SalvaProcessoParams params) {
    Long entidade = params.getEntidadeProtocolo();
    Long exercicio = params.getExercicio();
    Pessoa pessoa = params.getPessoa();
    EnderecoPessoa endereco = params.getEndereco();
    String assunto = params.getAssunto();
    String formaRecebimento = params.getFormaRecebimento();
    String digitacao = params.getDigitacao();
    String processoReferencia = params.getProcessoReferencia();
    Long escolaridade = params.getEscolaridade();
    String sexo = params.getSexo();
    LocalDate dataNascimento = params.getDataNascimento();

    PROTOCEntidade entidadeObj = new PROTOCEntidade(entidade);
    TipoProcesso tipo = findTipoProcessoProtocolo(entidade, exercicio);

    Processo processo = new Processo();

    // The number starts at 0 and is replaced by getNextSequence near the end of this method.
    ProcessoPK id = ProcessoPK.of(entidadeObj, tipo, 0L, exercicio);

    processo.setId(id);
    processo.setDigitacao(digitacao);
    processo.setProcessoReferencia(processoReferencia);
    processo.setDataNascimento(dataNascimento);
    // Sexo is set only for a non-null, non-empty code.
    if (sexo != null && !sexo.isEmpty()) {
      processo.setSexo(Sexo.fromValue(sexo));
    }
    processo.setEscolaridade(getEscolaridade(escolaridade));
    processo.setSituacao(findSituacao(entidade));
    processo.setCodAssunto(codAssunto(entidade));
    processo.setLocalOrigem(localOrigem(entidade));
    processo.setLocalDestino(localDestino(entidade));
    // The current location starts at the destination and is read through a second parameter
    // lookup.
    processo.setLocalAtual(localDestino(entidade));
    processo.setSenha(createSenha());
    processo.setAssunto(assunto);
    // outrosDados stores the receiving form behind a fixed label; null stays null.
    processo.setOutrosDados(formaRecebimento(formaRecebimento));
    processo.setStatus("E");
    processo.setDataprocesso(LocalDate.now());
    processo.setDataOrigem(LocalDate.now());
    processo.setDataDestino(LocalDate.now());

    // An e-mail given with the request takes precedence. The resolved person's e-mail is used only
    // when the request left it blank.
    if (pessoa != null) {
      String email = pessoa.fetchEmail();
      if (StringUtils.isNotBlank(email)) {
        processo.setEmail(email);
      }
    }

    // The resolved person replaces the request's one and is read at once for phone, RG, e-mail,
    // mobile and CPF/CNPJ, so this call must return a non-null Pessoa.
    pessoa = pessoaService.fetchPessoa(entidade, exercicio, pessoa, endereco);
    processo.setPessoa(pessoa);
    processo.setTelefone(pessoa.fetchTelefone());
    processo.setRg(pessoa.getRg());
    if (StringUtils.isBlank(processo.getEmail())) {
      processo.setEmail(pessoa.fetchEmail());
    }
    processo.setCelular(pessoa.fetchCelular());
    processo.setCnpjCpf(pessoa.getCnpjCpf());

    // Address fields are copied only when an address was supplied.
    if (Objects.nonNull(endereco)) {
      setEndereco(processo, endereco);
    }

    processo.setUsuarioReg(ESIC);

    // The number comes from the repository for this process only after its other fields are set;
    // the UUID is random per call.
    processo.getId().setNumero(processoRepository.getNextSequence(processo));
    processo.setUuid(UUID.randomUUID().toString());

    return processo;
  }

  private Escolaridade getEscolaridade(Long escolaridade) {
    if (Objects.nonNull(escolaridade)) {
      return findEscolaridade(escolaridade);
    } else {
      return null;
    }
  }

  private void setEndereco(Processo processo, EnderecoPessoa endereco) {
    processo.setComplemento(endereco.getComplemento());
    processo.setCep(endereco.getCep());
    processo.setNumeroEndereco(endereco.getNumero());
    processo.setCidadeAux(endereco.getCidadeAux());
    processo.setBairroAux(endereco.getBairroAux());
    processo.setEndereco(endereco.getEndereco());
    // UF goes into both uf and unidadeFederacao, but only when it is neither null nor equal to the
    // empty string.
    if (!isEmptyOrNull(endereco.getUfId())) {
      processo.setUf(endereco.getUfId());
      processo.setUnidadeFederacao(endereco.getUfId());
    }
  }

  private Boolean isEmptyOrNull(Object obj) {
    return Objects.isNull(obj) || obj.equals(EMPTY);
  }

  /**
   * For example, "e-mail" becomes "Forma de recebimento da resposta: e-mail".
   */
  private String formaRecebimento(String formaRecebimento) {
    if (Objects.nonNull(formaRecebimento)) {
      String prefix = "Forma de recebimento da resposta: ";
      return prefix.concat(formaRecebimento);
    }
    return formaRecebimento;
  }

  /**
   * Redraws from the full int range until a value falls in [21311, 88888]. That range holds 67578
   * of 2^32 values, so about 63,500 draws are needed on average.
   */
  private String createSenha() {
    Random generator = new SecureRandom();
    int numero = generator.nextInt();
    while (numero < MIN_VALUE || numero > MAX_VALUE) {
      numero = generator.nextInt();
    }
    return Integer.toString(numero);
  }

  /**
   * Location parameters are parsed as ids and looked up within the same entity. A missing
   * parameter gives a null location; a non-numeric one throws NumberFormatException.
   */
  private Local localOrigem(Long entidade) {
    String origem = parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.LOCALORIGEMPROTOCOLO);
    if (Objects.nonNull(origem)) {
      return localRepository.findOneByIdIdAndIdEntidadeId(Long.parseLong(origem), entidade);
    }
    return null;
  }

  private Local localDestino(Long entidade) {
    String destino = parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.LOCALDESTINOPROTOCOLO);
    if (Objects.nonNull(destino)) {
      return localRepository.findOneByIdIdAndIdEntidadeId(Long.parseLong(destino), entidade);
    }
    return null;
  }

  /**
   * A missing subject parameter leaves the subject code null.
   */
  private Long codAssunto(Long entidade) {
    String assunto = parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.ASSUNTOPROTOCOLO);
    if (Objects.nonNull(assunto)) {
      return Long.parseLong(assunto);
    }
    return null;
  }

  /**
   * Unlike the location lookups, a missing situation parameter throws
   * SituacaoProcessoNaoEncontradoException, which receives the null value.
   */
  private Situacao findSituacao(Long entidade) {
    String situacao = parametroService.findParametroPorEntidadeEExercicio(entidade, ParametrosESIC.SITUACAOPROTOCOLO);
    if (Objects.nonNull(situacao)) {
      return situacaoRepository.findTopByIdOrderByIdDesc(Long.parseLong(situacao));
    }
    throw new SituacaoProcessoNaoEncontradoException(situacao);
  }

  /**
   * Turns the configured type id into its entity through findOne.
   */
  private TipoProcesso findTipoProcessoProtocolo(Long entidade, Long exercicio) {
    Long tipo = tipoProcessoProtocolo(entidade, exercicio);
    if (Objects.nonNull(tipo)) {
      return tipoProcessoRepository.findOne(tipo);
    }
    throw new TipoProcessoNaoEncontradoException(tipo);
  }

  private Escolaridade findEscolaridade(Long escolaridade) {
    return escolaridadeRepository.findOne(escolaridade);
  }

  /**
   * Non-numeric parameter text makes Long.parseLong throw NumberFormatException.
   */
  private Long tipoProcessoProtocolo(Long entidade, Long exercicio) {
    return Long.parseLong(parametroService.findTipoProcessoProtocoloOrThrow(entidade, exercicio));
  }

  @Override
  public Future<MailResultInfo> enviaeSicEmail(ProcessoDTO processo) {
    return processoMailService.enviaeSicEmail(processo);
  }

  @Override
  public Future<MailResultInfo> enviaContatoEmail(ProcessoDTO processo) {
    return processoMailService.enviaContatoEmail(processo);
  }

  @Override
  public List<Escolaridade> loadEscolaridades() {
    return escolaridadeRepository.findAll();
  }

  /**
   * Returns a new empty, mutable list whatever the entity or search text.
   */
  @Override
  public List<AssuntoDTO> loadAssuntos(Long entidade, String search) {
    return new ArrayList<>();
  }

  @Override
  public List<SituacaoDTO> loadSituacoes(Long entidade, Long exercicio) {
    // The repository query takes entity, exercise and the configured type, and each situation is
    // mapped with a new SituacaoToDTO.
    Long tipo = tipoProcessoProtocolo(entidade, exercicio);
    return situacaoRepository.findWhereExistsProcessoByEntidade(entidade, exercicio, tipo).stream()
        .map(situacao -> new SituacaoToDTO().convert(situacao))
        .collect(Collectors.toList());
  }

  @Override
  @Transactional(transactionManager = "transactionManagerProtocolo", readOnly = true)
  public Page<ProcessoDTO> findAll(ConsultaProcessoParams params, Pageable pageable) {
    // The RSQL text from params becomes a Specification bound to this EntityManager.
    Specification<Processo> specification =
        RsqlUtils.createSpecFrom(em, params.getRSqlWhere());

    Page<Processo> page = processoRepository.findAll(specification, pageable);
    // Passwords are set to null on the loaded entities before conversion, so no DTO from this
    // listing carries one. The result keeps the repository's total count and the caller's
    // Pageable.
    page.getContent().forEach(processo -> processo.setSenha(null));
    return new PageImpl<>(
        page.getContent().stream()
            .map(processo -> new ProcessoToDTO().convert(processo))
            .collect(Collectors.toList()),
        pageable,
        page.getTotalElements());
  }
}
