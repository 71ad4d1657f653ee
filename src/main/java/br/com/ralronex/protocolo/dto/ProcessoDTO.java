/*
 * Lombok data holder that nests the other DTOs: entity and type as id references, status, subject,
 * requester, education level, sex and secrecy degree, beside plain address and contact fields. The
 * steps and files are kept as lists of TramiteDTO and ProcessoArquivoDTO.
 */
package br.com.ralronex.protocolo.dto;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A process (protocol) of the protocolo service, with its requester, subject, steps and files.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProcessoDTO {

	private Long id;

	private String uuid;

	private EntidadeDTO entidade;

	private Long numero;

	private Long ano;

	private LocalDate dataProcesso;

	private TipoProcessoSimpleDTO tipo;

	private SituacaoDTO situacao;

	private AssuntoDTO assunto;

	private String complementoAssunto;

	private String digitacao;

	private String observacao;

	private String senhaInternet;

	private String usuarioRegistro;

	private Boolean ouvidoria;

	private Boolean ouvidoriaAnonima;

	private PessoaDTO pessoa;

	private String email;

	private String celular;

	private String endereco;

	private String numeroEndereco;

	private String complemento;

	private String cep;

	private String bairroAux;

	private String cidadeAux;

	private String uf;

	private String processoReferencia;

	private EscolaridadeDTO escolaridade;

	private PessoaSexo sexo;

	private Boolean sigiloso;

	private GrauSigiloDTO grauSigilo;

	private LocalDate prazoDesclassificacao;

	private String fundamentacaoLegal;

	/**
	 * Builder.Default keeps the empty list for built objects, so steps can be added without a null
	 * check.
	 */
	@Builder.Default
	private List<TramiteDTO> tramites = new ArrayList<>();

	/**
	 * Same as tramites: a built process starts with an empty, mutable file list.
	 */
	@Builder.Default
	private List<ProcessoArquivoDTO> arquivos = new ArrayList<>();
}
