/*
 * Converts a process record from the protocol module's DTO into the portal's flat, mostly
 * string-valued view. The single static factory, fromOxyProcesso, substitutes empty instances for
 * a missing entity, situation, person, type or secrecy degree, so their getters can be read
 * without null checks. It then copies the remaining fields, hides the requester's identity for
 * anonymous cases and joins the subject text. Procedure steps and files go through their own
 * fromOxy converters.
 */
package br.com.ralronex.portaltransparencia.protocportal.dto;

import br.com.ralronex.portaltransparencia.protocportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.protocportal.domain.enums.TipoGrauSigiloEnum;
import br.com.ralronex.protocolo.dto.EntidadeDTO;
import br.com.ralronex.protocolo.dto.GrauSigiloDTO;
import br.com.ralronex.protocolo.dto.PessoaDTO;
import br.com.ralronex.protocolo.dto.SituacaoDTO;
import br.com.ralronex.protocolo.dto.TipoProcessoSimpleDTO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.micrometer.core.instrument.util.StringUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties({"email", "url"})
public class ProcessoDTO {

    // Shown in place of the requester's name whenever the source marks the case as anonymous.
    protected static final String REQUERENTE_ANONIMO = "Requerente Anônimo";

    private String entidade;
    private String entidadeProtocolo;
    private String exercicio;
    private String processo;
    private LocalDate data;
    private String situacao;
    private String requerente;
    private String email;
    private String url;
    private String assunto;
    private String digitacao;
    private String senha;
    private String tipo;
    private String usuario;
    private String cpf;
    private String cidadeAux;
    private String bairroAux;
    private String cep;
    private String complemento;
    private String endereco;
    private String numeroEndereco;
    private String processoReferencia;
    private String grauSigilo;
    private String prazoDeterminado;
    private List<TramitacaoDTO> tramitacoes = new ArrayList<>();
    private List<ArquivoDTO> arquivos = new ArrayList<>();

    private Boolean permiteCriarReferencia;
    private Long escolaridade;
    private String sexo;
    private LocalDate dataNascimento;
    private Boolean sigiloso;
    private LocalDate prazoDesclassificacao;
    private String fundamentacaoLegal;
    private String uuid;

    // The source DTO must not be null, because its getters are called directly. Its tramites and
    // arquivos lists must not be null either, since they are streamed without a check.
    public static ProcessoDTO fromOxyProcesso(br.com.ralronex.protocolo.dto.ProcessoDTO processoOxyDTO) {
        final var processoDTO = new ProcessoDTO();
        final var entidade = Optional.ofNullable(processoOxyDTO.getEntidade()).orElse(new EntidadeDTO());
        processoDTO.setEntidade(String.valueOf(entidade.getId()));
        // Both entidade and entidadeProtocolo take the same entity id.
        processoDTO.setEntidadeProtocolo(String.valueOf(entidade.getId()));
        processoDTO.setExercicio(String.valueOf(processoOxyDTO.getAno()));
        processoDTO.setProcesso(String.valueOf(processoOxyDTO.getNumero()));

        final var situacao = Optional.ofNullable(processoOxyDTO.getSituacao()).orElse(new SituacaoDTO());
        processoDTO.setSituacao(situacao.getDescricao());
        processoDTO.setData(processoOxyDTO.getDataProcesso());

        final var pessoa = Optional.ofNullable(processoOxyDTO.getPessoa()).orElse(new PessoaDTO());
        // Only an explicit TRUE hides the name, tax id and birth date; null counts as not anonymous.
        final var anonima = Boolean.TRUE.equals(processoOxyDTO.getOuvidoriaAnonima());
        processoDTO.setRequerente(anonima ? REQUERENTE_ANONIMO : pessoa.getNome());
        processoDTO.setCpf(anonima ? null : pessoa.getCnpjCpf());
        processoDTO.setDataNascimento(anonima ? null : pessoa.getDataNascimento());

        processoDTO.setEmail(processoOxyDTO.getEmail());

        // Starts empty so that a missing description and a missing complement together give an
        // empty subject, not null.
        var assunto = "";
        if (processoOxyDTO.getAssunto() != null && StringUtils.isNotBlank(processoOxyDTO.getAssunto().getDescricao())) {
            assunto = processoOxyDTO.getAssunto().getDescricao();
        }

        // Worked example: description "Licença" with complement "Urgente" gives "Licença -
        // Urgente". A complement alone gives "Urgente", with no leading separator, because a blank
        // description never replaced the empty start value.
        if (StringUtils.isNotBlank(processoOxyDTO.getComplementoAssunto())) {
            assunto = assunto + ("".equals(assunto) ? "" : " - ") + processoOxyDTO.getComplementoAssunto();
        }

        processoDTO.setAssunto(assunto);
        processoDTO.setDigitacao(processoOxyDTO.getDigitacao());
        processoDTO.setSenha(processoOxyDTO.getSenhaInternet());

        final var tipo = Optional.ofNullable(processoOxyDTO.getTipo()).orElse(new TipoProcessoSimpleDTO());
        processoDTO.setTipo(String.valueOf(tipo.getId()));
        processoDTO.setUsuario(processoOxyDTO.getUsuarioRegistro());

        processoDTO.setCidadeAux(processoOxyDTO.getCidadeAux());
        processoDTO.setBairroAux(processoOxyDTO.getBairroAux());
        processoDTO.setCep(processoOxyDTO.getCep());
        processoDTO.setComplemento(processoOxyDTO.getComplemento());
        processoDTO.setEndereco(processoOxyDTO.getEndereco());
        processoDTO.setNumeroEndereco(processoOxyDTO.getNumeroEndereco());
        processoDTO.setProcessoReferencia(processoOxyDTO.getProcessoReferencia());

        // Escolaridade and sexo stay null when the source has no such object.
        if (processoOxyDTO.getEscolaridade() != null) {
            processoDTO.setEscolaridade(processoOxyDTO.getEscolaridade().getId());
        }

        if (processoOxyDTO.getSexo() != null) {
            processoDTO.setSexo(processoOxyDTO.getSexo().getValue());
        }

        processoDTO.setPrazoDesclassificacao(processoOxyDTO.getPrazoDesclassificacao());
        processoDTO.setFundamentacaoLegal(processoOxyDTO.getFundamentacaoLegal());
        processoDTO.setSigiloso(processoOxyDTO.getSigiloso());
        // The raw type name of the secrecy degree is stored as is in grauSigilo.
        var grauSigilo = Optional.ofNullable(processoOxyDTO.getGrauSigilo()).orElse(new GrauSigiloDTO());
        processoDTO.setGrauSigilo(grauSigilo.getTipo());
        // When a type is present, it must match a TipoGrauSigiloEnum constant name exactly, or
        // valueOf throws IllegalArgumentException and the whole conversion fails. A missing type
        // yields an empty prazoDeterminado, not null.
        Optional.ofNullable(grauSigilo.getTipo())
                .ifPresentOrElse(t -> processoDTO.setPrazoDeterminado(TipoGrauSigiloEnum.valueOf(t).getPrazoAnos().toString()), () -> processoDTO.setPrazoDeterminado(""));

        // Stream.toList returns an unmodifiable list, so the mutable ArrayList default is replaced
        // and callers cannot add to tramitacoes afterwards.
        final var tramites = processoOxyDTO.getTramites().stream()
                .map(TramitacaoDTO::fromOxyTramite)
                .toList();
        processoDTO.setTramitacoes(tramites);

        // The files are converted here but assigned further down, after the uuid. The order has no
        // effect, as the two setters are independent.
        final var arquivos = processoOxyDTO.getArquivos().stream()
                .map(ArquivoDTO::fromOxyArquivo)
                .toList();

        processoDTO.setUuid(processoOxyDTO.getUuid());
        // Like tramitacoes, this list is unmodifiable once set.
        processoDTO.setArquivos(arquivos);

        return processoDTO;
    }

}
