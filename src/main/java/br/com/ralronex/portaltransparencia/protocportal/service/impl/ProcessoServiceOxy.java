/*
 * Turns portal process requests into protocol-system calls. salvaProcesso builds a protocol
 * ProcessoDTO from the request, looking up the default external process type and, by CPF/CNPJ, any
 * existing person. It then saves that DTO through the external-process client and converts the
 * returned DTO to the portal ProcessoDTO. The load methods fetch one fixed-size page from their
 * client and map it to portal types. findAll forwards the RSQL filter built by
 * ConsultaProcessoParams and wraps the result in a Spring Page. The only state is the injected
 * clients, so calls need no particular order.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.core.rsql.RSQLCustomOperators;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.protocportal.domain.Escolaridade;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SituacaoDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.params.SalvaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoService;
import br.com.ralronex.protocolo.client.feign.AssuntoClientFeign;
import br.com.ralronex.protocolo.client.feign.EscolaridadeClientFeign;
import br.com.ralronex.protocolo.client.feign.ProcessoClientFeign;
import br.com.ralronex.protocolo.client.feign.ProcessoExternoClientFeign;
import br.com.ralronex.protocolo.client.feign.ProtocoloPessoaClientFeign;
import br.com.ralronex.protocolo.client.feign.SituacaoClientFeign;
import br.com.ralronex.protocolo.dto.AssuntoDTO;
import br.com.ralronex.protocolo.dto.EntidadeDTO;
import br.com.ralronex.protocolo.dto.EscolaridadeDTO;
import br.com.ralronex.protocolo.dto.PessoaDTO;
import br.com.ralronex.protocolo.dto.PessoaSexo;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;
import br.com.ralronex.protocolo.dto.TipoProcessoSimpleDTO;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@RequiredArgsConstructor
public class ProcessoServiceOxy implements ProcessoService {

    /**
     * Stamped on every process built by buildProcessoOxy, together with USUARIO_REGISTRO as the
     * registering user.
     */
    public static final String OBSERVACAO_PADRAO = "Aberto pelo Portal da Transparência (e-SIC)";
    public static final String USUARIO_REGISTRO = "e-SIC";

    @Autowired
    private final ProcessoExternoClientFeign processoExternoClientFeign;

    @Autowired
    private final EscolaridadeClientFeign escolaridadeClientFeign;

    @Autowired
    private final ProtocoloPessoaClientFeign protocoloPessoaClientFeign;

    @Autowired
    private final AssuntoClientFeign assuntoClientFeign;

    @Autowired
    private final SituacaoClientFeign situacaoClientFeign;

    @Autowired
    private final ProcessoClientFeign processoClientFeign;

    @Override
    public ProcessoDTO salvaProcesso(final SalvaProcessoParams params) {
        // A null params makes buildProcessoOxy return null, so nothing is sent to the save client
        // and the caller receives null.
        var processoOxy = buildProcessoOxy(params);
        if (processoOxy == null) {
            return null;
        }
        // The save is routed by params.getEntidade() even when the DTO's own entidade came from
        // getEntidadeProtocolo, and the DTO the client returns replaces the local one.
        processoOxy = processoExternoClientFeign.saveByEntidade(params.getEntidade(), processoOxy);

        return ProcessoDTO.fromOxyProcesso(processoOxy);
    }

    private br.com.ralronex.protocolo.dto.ProcessoDTO buildProcessoOxy(final SalvaProcessoParams params) {
        if (params == null) {
            return null;
        }
        final var processoOxy = new br.com.ralronex.protocolo.dto.ProcessoDTO();
        // entidadeProtocolo takes precedence over entidade: with entidadeProtocolo 7 and entidade
        // 3 the process gets entity 7, and with entidadeProtocolo null it gets 3.
        processoOxy.setEntidade(EntidadeDTO.of(
            Optional.ofNullable(params.getEntidadeProtocolo()).orElse(params.getEntidade())));
        processoOxy.setUsuarioRegistro(USUARIO_REGISTRO);
        processoOxy.setOuvidoria(Boolean.FALSE);
        // A request without a person is flagged as anonymous and later gets an empty PessoaDTO.
        processoOxy.setOuvidoriaAnonima(params.getPessoa() == null);

        // If the response body or its id is null, tipo is left unset rather than failing the
        // build.
        TipoProcessoDTO tipoProcessoDTO = processoExternoClientFeign.getTipoProcessoExternoPadrao().getBody();
        if (Objects.nonNull(tipoProcessoDTO) && Objects.nonNull(tipoProcessoDTO.getId())) {
            processoOxy.setTipo(TipoProcessoSimpleDTO.of(tipoProcessoDTO.getId()));
        }

        if (params.getPessoa() == null) {
            processoOxy.setPessoa(new PessoaDTO());
        } else {
            // The lookup runs only when a CPF/CNPJ was sent, and its result may still be null.
            if (params.getPessoa().getCnpjCpf() != null) {
                processoOxy.setPessoa(protocoloPessoaClientFeign.consultaPessoaByCpfCnpj(params.getPessoa().getCnpjCpf()));
            }

            // A missing or failed lookup falls back to a new person that carries only the id from
            // the request.
            if (processoOxy.getPessoa() == null) {
                processoOxy.setPessoa(new PessoaDTO());
                processoOxy.getPessoa().setId(params.getPessoa().getId());
            }

            // The birth date is set only when supplied, so a looked-up person keeps its stored
            // date otherwise.
            if(params.getDataNascimento() != null) {
                processoOxy.getPessoa().setDataNascimento(params.getDataNascimento());
            }

            processoOxy.setEmail(params.getPessoa().fetchEmail());
            processoOxy.setCelular(params.getPessoa().fetchCelular());

            // These assignments overwrite the looked-up person's fields with the submitted values,
            // so the request data wins over stored data.
            processoOxy.getPessoa().setCnpjCpf(params.getPessoa().getCnpjCpf());
            processoOxy.getPessoa().setRg(params.getPessoa().getRg());
            processoOxy.getPessoa().setTelefone(params.getPessoa().fetchTelefone());
            processoOxy.getPessoa().setCelular(params.getPessoa().fetchCelular());
            processoOxy.getPessoa().setEmail(params.getPessoa().fetchEmail());
            processoOxy.getPessoa().setNome(params.getPessoa().getNome());
        }

        if (params.getEndereco() != null) {
            // Example: endereco "Rua A", numero "10", cep "12345678", bairro "Centro", cidade
            // "Cidade", ufId 1 gives "Rua A, 10 - 12345678 - Centro - Cidade/1"; null parts print
            // as "null".
            processoOxy.setEndereco(String.format("%s, %s - %s - %s - %s/%s",
                params.getEndereco().getEndereco(),
                params.getEndereco().getNumero(),
                params.getEndereco().getCep(),
                params.getEndereco().getBairroAux(),
                params.getEndereco().getCidadeAux(),
                params.getEndereco().getUfId()));

            processoOxy.setCep(params.getEndereco().getCep());
            processoOxy.setComplemento(params.getEndereco().getComplemento());
            processoOxy.setNumeroEndereco(params.getEndereco().getNumero());
            processoOxy.setUf(params.getEndereco().getUfId());
            processoOxy.setBairroAux(params.getEndereco().getBairroAux());
            processoOxy.setCidadeAux(params.getEndereco().getCidadeAux());
        }

        processoOxy.setObservacao(OBSERVACAO_PADRAO);
        // The protocol subject comes from the id in getAssuntoOxy, while the free-text assunto is
        // kept only as its complement.
        processoOxy.setAssunto(AssuntoDTO.of(params.getAssuntoOxy()));
        processoOxy.setComplementoAssunto(params.getAssunto());
        processoOxy.setDigitacao(params.getDigitacao());
        processoOxy.setAno(params.getExercicio());
        processoOxy.setProcessoReferencia(params.getProcessoReferencia());

        // Only the education-level id is sent, wrapped in a new DTO.
        if (params.getEscolaridade() != null) {
            processoOxy.setEscolaridade(new EscolaridadeDTO());
            processoOxy.getEscolaridade().setId(params.getEscolaridade());
        }

        if (params.getSexo() != null) {
            processoOxy.setSexo(PessoaSexo.fromValue(params.getSexo()));
        }

        return processoOxy;
    }

    @Override
    public Future<MailResultInfo> enviaeSicEmail(final ProcessoDTO processo) {
        return null;
    }

    @Override
    public Future<MailResultInfo> enviaContatoEmail(final ProcessoDTO processo) {
        return null;
    }

    @Override
    public List<Escolaridade> loadEscolaridades() {
        // Only the first page of 50 is read; a null page becomes an empty EloPage, so the result
        // is an empty list rather than an exception.
        return Optional.ofNullable(this.escolaridadeClientFeign.findAll(PageRequest.of(0, 50)))
                .orElse(new EloPage<>(new ArrayList<>()))
                .getContent().stream()
                .map(Escolaridade::fromOxy)
                .collect(Collectors.toList());
    }

    @Override
    public List<AssuntoDTO> loadAssuntos(final Long entidade, final String search) {
        // The base filter keeps results to subjects that are both e-SIC and active.
        var query = "esic==true and ativo==true";
        if (StringUtils.isNotBlank(search)) {
            final Set<ComparisonOperator> operators = RSQLOperators.defaultOperators();
            operators.addAll(RSQLCustomOperators.operators());
            // The parse result is discarded; parsing only makes malformed search text fail here,
            // with the same operator set the specifications use.
            new RSQLParser(operators).parse(search);
            // Wrapping the search in parentheses keeps an OR inside it under the base filter:
            // "a==1,b==2" becomes "esic==true and ativo==true and (a==1,b==2)".
            query = String.format("%s and (%s)", query, search);
        }
        // Only the first 30 matching subjects are returned.
        return this.assuntoClientFeign.findAllByEntidade(query, entidade, PageRequest.of(0, 30));
    }

    @Override
    public List<SituacaoDTO> loadSituacoes(final Long entidade, final Long exercicio) {
        final var searchData = String.format("ativa==true");
        // Returns up to 50 active situations sorted by descricao; a null page gives an empty list.
        return Optional.ofNullable(this.situacaoClientFeign.findAll(searchData, PageRequest.of(0, 50, Sort.by("descricao"))))
                .orElse(new EloPage<>(new ArrayList<>()))
                .getContent().stream()
                .map(SituacaoDTO::fromOxySituacao)
                .collect(Collectors.toList());
    }

    @Override
    public Page<ProcessoDTO> findAll(final ConsultaProcessoParams params, final Pageable pageable) {
        // The filter string comes from ConsultaProcessoParams and is sent with the caller's
        // pageable unchanged.
        EloPage<br.com.ralronex.protocolo.dto.ProcessoDTO> processos = this.processoClientFeign
            .findAllPortal(params.getRSqlWhereToOxy(), pageable);

        final var processosMap = processos.getContent().stream()
            .map(ProcessoDTO::fromOxyProcesso)
            .collect(Collectors.toList());

        // The total is taken from the remote page, so page counts reflect the whole result and not
        // just this page's content.
        return new PageImpl<>(processosMap, pageable, processos.getTotalElements());
    }
}
