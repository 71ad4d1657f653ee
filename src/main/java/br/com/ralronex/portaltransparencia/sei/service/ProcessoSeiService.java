/*
 * Opens an information-access process through remote clients for one entity and year. Per-entity
 * parameters are loaded and checked, then used to build the create request. An HTML template is
 * filled with the requester's data, rendered to PDF and attached as the first document, and each
 * uploaded file follows as a further document through the async client. The parameter map built
 * once in salvarProcesso is passed on to the helpers, so its required entries must be validated
 * before any of them read it. findProcesso is a separate read path.
 */
package br.com.ralronex.portaltransparencia.sei.service;

import br.com.ralronex.gatewayprocessos.client.dto.IncluirDocumentoByteAsyncDTO;
import br.com.ralronex.gatewayprocessos.client.dto.IncluirDocumentoByteDTO;
import br.com.ralronex.gatewayprocessos.client.dto.IncluirProcessoSEIDTO;
import br.com.ralronex.gatewayprocessos.client.dto.InteressadoDTO;
import br.com.ralronex.gatewayprocessos.client.dto.NivelAcesso;
import br.com.ralronex.gatewayprocessos.client.dto.NovoProcessoDTO;
import br.com.ralronex.gatewayprocessos.client.dto.ProcessoDTO;
import br.com.ralronex.gatewayprocessos.client.dto.ProcessoParams;
import br.com.ralronex.gatewayprocessos.client.feign.DocumentoSEIAsyncFeignClient;
import br.com.ralronex.gatewayprocessos.client.feign.ProcessoFeignClient;
import br.com.ralronex.gatewayprocessos.client.feign.ProcessoSEIFeignClient;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.exception.ParametroMalConfiguradoException;
import br.com.ralronex.portaltransparencia.protocportal.domain.enums.EscolaridadeEsic;
import br.com.ralronex.portaltransparencia.protocportal.params.SalvaProcessoParams;
import br.com.ralronex.portaltransparencia.sei.ProcessoSeiDTO;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.validation.Valid;
import javax.ws.rs.BadRequestException;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.StringSubstitutor;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextRenderer;

@Service
@RequiredArgsConstructor
public class ProcessoSeiService {

  private final ProcessoSEIFeignClient processoSEIFeignClient;
  private final ProcessoFeignClient processoFeignClient;
  private final DocumentoSEIAsyncFeignClient documentoSEIAsyncFeignClient;
  private final PortalParametroRepository portalParametroRepository;

  /**
   * Ids of every parameter the save flow reads. The first four are required by validarParametros;
   * access level, legal hypothesis and interessados are applied only when present.
   */
  private static final List<Long> PARAMETROS_ESIC = List.of(
          Parametros.PARAM_ID_UNIDADE_SEI,
          Parametros.PARAM_ID_TIPO_PROCEDIMENTO_SEI,
          Parametros.PARAM_CODIGO_TIPO_SERIE_SEI,
          Parametros.PARAM_TEMPLATE_DOCUMENTO_SEI,
          Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI,
          Parametros.PARAM_ID_HIPOTESE_LEGAL_SEI,
          Parametros.PARAM_INTERESSADOS_PROCESSO_SEI
  );

  /**
   * Steps run in a fixed order: e-mail check, parameter load and check, process creation,
   * generated form upload, then user files. An exception in a later step does not undo the process
   * already created remotely.
   */
  public ProcessoSeiDTO salvarProcesso(@Valid SalvaProcessoParams params, MultipartFile[] arquivos) {
    validarEmail(params.getPessoa().getContato().getEmail());

    // Rows are keyed by parameter id, and ids with no row are simply absent from the map.
    // Collectors.toMap throws IllegalStateException if two rows share the same id.
    Map<Long, PortalParametroContabil> parametrosSei = portalParametroRepository.findAllByEntidadeExercicioAndIdsParametrosIn(
                    params.getEntidade(),
                    params.getExercicio(),
                    PARAMETROS_ESIC
            )
            .stream()
            .collect(Collectors.toMap(
                    PortalParametroContabil::getIdParametro,
                    Function.identity()
            ));

    // Must run before the unchecked get(...).getValor() calls below, which would throw
    // NullPointerException for a missing required row.
    validarParametros(parametrosSei, params.getEntidade(), params.getExercicio());

    IncluirProcessoSEIDTO incluirProcessoSEIDTO = new IncluirProcessoSEIDTO();
    incluirProcessoSEIDTO.setIdEntidade(params.getEntidade());
    incluirProcessoSEIDTO.setIdUnidadeSei(parametrosSei.get(Parametros.PARAM_ID_UNIDADE_SEI).getValor());
    incluirProcessoSEIDTO.setIdTipoProcedimento(parametrosSei.get(Parametros.PARAM_ID_TIPO_PROCEDIMENTO_SEI).getValor());

    incluirProcessoSEIDTO.setEspecificacao(params.getAssunto());

    // When the access level is set, its stored text is converted by NivelAcesso.from. The legal
    // hypothesis id is then sent only for a non-public level and only if its row exists; its value
    // may still be blank.
    PortalParametroContabil paramNivelAcesso = parametrosSei.get(Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI);
    if (Objects.nonNull(paramNivelAcesso) && StringUtils.isNotBlank(parametrosSei.get(Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI).getValor())) {
      incluirProcessoSEIDTO.setNivelAcesso(NivelAcesso.from(parametrosSei.get(Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI).getValor()));
      PortalParametroContabil idHipoteseLegal = parametrosSei.get(Parametros.PARAM_ID_HIPOTESE_LEGAL_SEI);
      if (!NivelAcesso.PUBLICO.equals(incluirProcessoSEIDTO.getNivelAcesso()) && Objects.nonNull(idHipoteseLegal)) {
        incluirProcessoSEIDTO.setIdHipoteseLegal(idHipoteseLegal.getValor());
      }
    }

    PortalParametroContabil parametroInteressados = parametrosSei.get(Parametros.PARAM_INTERESSADOS_PROCESSO_SEI);
    if (Objects.nonNull(parametroInteressados) && StringUtils.isNotBlank(parametroInteressados.getValor())) {
      // The value is a comma-separated list of names. For example "A,,B" splits into "A", "" and
      // "B", and the blank entry is dropped, giving two interessados. Names are not trimmed, so
      // "A, B" yields " B" with its leading space.
      String[] nomesInteressados = parametroInteressados.getValor().split(",");
      incluirProcessoSEIDTO.getInteressados().addAll(
              Arrays.stream(nomesInteressados)
                      .filter(StringUtils::isNotBlank)
                      .map(InteressadoDTO::new)
                      .toList()
      );
    }
    // The returned process number ties every following document to this process.
    NovoProcessoDTO processo = processoSEIFeignClient.create(incluirProcessoSEIDTO);

    IncluirDocumentoByteDTO incluirDocumentoByteDTO = new IncluirDocumentoByteDTO();
    incluirDocumentoByteDTO.setIdEntidade(params.getEntidade());
    incluirDocumentoByteDTO.setUnidadeSei(parametrosSei.get(Parametros.PARAM_ID_UNIDADE_SEI).getValor());
    incluirDocumentoByteDTO.setIdSerieSEI(parametrosSei.get(Parametros.PARAM_CODIGO_TIPO_SERIE_SEI).getValor());
    incluirDocumentoByteDTO.setNumeroProcesso(processo.getNumeroProcesso());
    // The generated form always goes in under this fixed name, before any user file.
    incluirDocumentoByteDTO.setNomeArquivo("Formulário de Acesso à Informação.pdf");
    // The template comes from the parameters, is filled with the request data, wrapped in a fixed
    // page and turned into PDF bytes.
    incluirDocumentoByteDTO.setArquivo(
            htmlToPdf(
                    parseTemplate(
                            parametrosSei.get(Parametros.PARAM_TEMPLATE_DOCUMENTO_SEI).getValor(),
                            params, arquivos
                    )
            )
    );
    processoFeignClient.incluirDocumentoByte(incluirDocumentoByteDTO);

    // Files are sent one at a time in request order. The first failure stops the loop, while files
    // already sent stay attached.
    if (ArrayUtils.isNotEmpty(arquivos)) {
      for (MultipartFile arquivo : arquivos) {
        incluirArquivoUsuario(params.getEntidade(), parametrosSei, processo.getNumeroProcesso(), arquivo);
      }
    }

    return ProcessoSeiDTO
            .builder()
            .idProcesso(processo.getIdProcesso())
            .numeroProcesso(processo.getNumeroProcesso())
            .build();
  }

  /**
   * Uses the same unidade and série parameters as the generated form. The original filename serves
   * both as file name and as nomeArvore.
   */
  private void incluirArquivoUsuario(Long idEntidade,
                                     Map<Long, PortalParametroContabil> parametrosSei,
                                     String numeroProcesso,
                                     MultipartFile arquivo) {
    try {
      IncluirDocumentoByteAsyncDTO incluirArquivoDTO = new IncluirDocumentoByteAsyncDTO();
      incluirArquivoDTO.setIdEntidade(idEntidade);
      incluirArquivoDTO.setUnidadeSei(parametrosSei.get(Parametros.PARAM_ID_UNIDADE_SEI).getValor());
      incluirArquivoDTO.setIdSerieSEI(parametrosSei.get(Parametros.PARAM_CODIGO_TIPO_SERIE_SEI).getValor());
      incluirArquivoDTO.setNumeroProcesso(numeroProcesso);
      incluirArquivoDTO.setNomeArquivo(arquivo.getOriginalFilename());
      incluirArquivoDTO.setArquivo(arquivo.getBytes());
      incluirArquivoDTO.setNomeArvore(arquivo.getOriginalFilename());
      documentoSEIAsyncFeignClient.incluirDocumentoAsync(incluirArquivoDTO);
    } catch (Exception e) {
      throw new BadRequestException("Erro ao incluir arquivo " + arquivo.getOriginalFilename() + " no processo SEI", e);
    }
  }

  private void validarEmail(String email) {
    if (StringUtils.isBlank(email)) {
      throw new BadRequestException("E-mail é obrigatório.");
    }

    String regex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}$";
    if (!email.matches(regex)) {
      throw new BadRequestException("Digite um e-mail válido.");
    }
  }

  /**
   * Checks the four parameters that the save flow reads without null checks, in a fixed order. It
   * throws for the first one that is missing or blank, carrying entidade, exercicio, the id and a
   * readable label.
   */
  private void validarParametros(Map<Long, PortalParametroContabil> parametrosSei, Long entidade, Long exercicio) {
    if (!isParametroPreenchido(parametrosSei, Parametros.PARAM_ID_UNIDADE_SEI)) {
      throw new ParametroMalConfiguradoException(entidade, exercicio, Parametros.PARAM_ID_UNIDADE_SEI, "Id da unidade do Sei");
    }
    if (!isParametroPreenchido(parametrosSei, Parametros.PARAM_ID_TIPO_PROCEDIMENTO_SEI)) {
      throw new ParametroMalConfiguradoException(entidade, exercicio, Parametros.PARAM_ID_TIPO_PROCEDIMENTO_SEI, "Id do tipo de procedimento do Sei");
    }
    if (!isParametroPreenchido(parametrosSei, Parametros.PARAM_CODIGO_TIPO_SERIE_SEI)) {
      throw new ParametroMalConfiguradoException(entidade, exercicio, Parametros.PARAM_CODIGO_TIPO_SERIE_SEI, "Código do tipo de série do Sei");
    }
    if (!isParametroPreenchido(parametrosSei, Parametros.PARAM_TEMPLATE_DOCUMENTO_SEI)) {
      throw new ParametroMalConfiguradoException(entidade, exercicio, Parametros.PARAM_TEMPLATE_DOCUMENTO_SEI, "Template de documento do Sei");
    }
  }

  /**
   * True only when a row exists for the id and its value is not null, empty or whitespace.
   */
  private boolean isParametroPreenchido(Map<Long, PortalParametroContabil> parametrosSei, Long idParametro) {
    return Optional.ofNullable(parametrosSei.get(idParametro))
            .map(PortalParametroContabil::getValor)
            .filter(StringUtils::isNotBlank)
            .isPresent();
  }

  /**
   * Builds a placeholder-name to value map from the request, HTML-escapes every value and
   * substitutes ${name} placeholders in the template. It then appends an escaped list of the
   * attached file names.
   */
  public String parseTemplate(String template, SalvaProcessoParams params, MultipartFile[] arquivos) {
    Map<String, Object> dados = new HashMap<>();
    dados.put("pessoa", params.getPessoa());
    dados.put("nome", params.getPessoa().getNome());

    // Contact and address keys are added only when those objects exist. Placeholders for absent
    // keys stay as literal ${...} text, since StringSubstitutor leaves unknown variables
    // unchanged.
    Optional.ofNullable(params.getPessoa().getContato()).ifPresent(contato -> {
      dados.put("email", contato.getEmail());
      dados.put("celular", contato.getCelular());
      dados.put("telefone", contato.getCelular());
    });

    Optional.ofNullable(params.getEndereco()).ifPresent(endereco -> {
      dados.put("logradouro", endereco.getEndereco());
      dados.put("numero", endereco.getNumero());
      dados.put("bairro", endereco.getBairroAux());
      dados.put("cep", endereco.getCep());
      dados.put("cidade", endereco.getCidadeAux());
      dados.put("uf", endereco.getUf().getId());
      dados.put("complemento", endereco.getComplemento());
    });

    dados.put("rg", params.getPessoa().getRg());

    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    LocalDate dataNascimento = params.getDataNascimento();
    // Formatted as two-digit day, two-digit month and four-digit year joined by slashes. A null
    // date gives an empty string.
    String dataNascimentoFormatada = Objects.nonNull(dataNascimento) ? dataNascimento.format(formatter) : "";
    dados.put("dataNascimento", dataNascimentoFormatada);

    // Uses the enum's description, or an empty string when no escolaridade was chosen.
    String escolaridade = Optional.ofNullable(params.getEscolaridadeEsic())
            .map(EscolaridadeEsic::getDescricao)
            .orElse("");
    dados.put("escolaridade", escolaridade);

    // Objects such as sexo and endereco are stored as-is. The escaping step below turns each one
    // into its String.valueOf text.
    dados.put("sexo", params.getSexo());
    dados.put("endereco", params.getEndereco());
    dados.put("assunto", params.getAssunto());
    dados.put("numProtocolo", params.getProtocoloRecurso());
    dados.put("formaRecebimento", params.getFormaRecebimento());
    dados.put("descricao", params.getDigitacao());
    dados.put("url", params.getUrl());
    dados.put("entidade", params.getEntidade());
    dados.put("exercicio", params.getExercicio());

    // user-supplied values are escaped so they cannot inject markup into the generated HTML
    dados.replaceAll((k, v) -> StringEscapeUtils.escapeHtml4(String.valueOf(ObjectUtils.defaultIfNull(v, ""))));

    // Values were escaped before substitution, so a value containing "<b>" appears as "&lt;b&gt;"
    // in the HTML, and null values became "" rather than "null". The template text itself is not
    // escaped.
    StringSubstitutor substitutor = new StringSubstitutor(dados, "${", "}");
    String templateProcessado = substitutor.replace(template);

    // File names never went through the map, so each is escaped here on its own.
    if (ArrayUtils.isNotEmpty(arquivos)) {
      StringBuilder listaArquivos = new StringBuilder();
      listaArquivos.append("<div style=\"margin-top: 20px; padding: 10px; border-top: 1px solid #ccc;\">");
      listaArquivos.append("<p><strong>Arquivos anexados pelo solicitante:</strong></p>");
      listaArquivos.append("<ul>");
      for (MultipartFile arquivo : arquivos) {
        listaArquivos.append("<li>").append(StringEscapeUtils.escapeHtml4(arquivo.getOriginalFilename())).append("</li>");
      }
      listaArquivos.append("</ul>");
      listaArquivos.append("</div>");
      templateProcessado = templateProcessado + listaArquivos.toString();
    }

    return templateProcessado;
  }

  /**
   * Wraps the fragment in a fixed page with a centred heading and converts it to XML-style markup
   * with Jsoup, because ITextRenderer parses its input as XHTML. It then lays the page out and
   * returns the PDF bytes.
   */
  public byte[] htmlToPdf(String inputHtml) {
    String fullHtml =
            """
            <html lang="pt-BR">
            <body>
            <h3 style="text-align: center;">FORMULÁRIO PARA PEDIDO DE ACESSO À INFORMAÇÃO - PORTAL DA TRANSPARÊNCIA</h3>
            <div>
            %s
            </div>
            </body>
            </html>
            """.formatted(inputHtml);

    Document document = Jsoup.parse(fullHtml, "UTF-8");
    // XML output makes void tags self-closing, for example <br> becomes <br />, which the
    // renderer's XML parser accepts.
    document.outputSettings().syntax(Document.OutputSettings.Syntax.xml);

    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    ITextRenderer renderer = new ITextRenderer();

    SharedContext sharedContext = renderer.getSharedContext();
    // Lays the page out for print rather than on-screen use.
    sharedContext.setPrint(true);
    sharedContext.setInteractive(false);

    String html = document.html();
    renderer.setDocumentFromString(html);
    // Layout must complete before createPDF writes the pages into the in-memory stream.
    renderer.layout();
    renderer.createPDF(outputStream);

    return outputStream.toByteArray();
  }

  /**
   * Sets incluirAndamentos on the caller's params object itself, then forwards it to the client.
   */
  public ProcessoDTO findProcesso(ProcessoParams processoParams) {
    processoParams.setIncluirAndamentos(Boolean.TRUE);
    return processoSEIFeignClient.find(processoParams);
  }


}
