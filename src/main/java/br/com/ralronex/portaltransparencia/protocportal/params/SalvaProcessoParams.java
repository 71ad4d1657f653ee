/*
 * Carries the input for saving a process: the requester's person and address records, three
 * required text fields checked by bean validation, and optional ids, dates and profile data.
 * Lombok generates its accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.protocportal.params;

import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.enums.EscolaridadeEsic;

import java.time.LocalDate;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
public class SalvaProcessoParams {

  private Pessoa pessoa;

  private EnderecoPessoa endereco;

  /**
   * NotEmpty fails validation when the value is null or an empty string, but whitespace-only text
   * passes.
   */
  @NotEmpty
  @Caption("Assunto")
  private String assunto;
  private Long assuntoOxy;

  @NotEmpty
  @Caption("Forma de Recebimento")
  private String formaRecebimento;

  @NotEmpty
  @Caption("Digitação da Solicitação")
  private String digitacao;

  private String url;

  private Long entidade;
  private Long entidadeProtocolo;

  private Long exercicio;
  private String processoReferencia;
  private Long escolaridade;
  private String sexo;
  private LocalDate dataNascimento;
  private String protocoloRecurso;
  private EscolaridadeEsic escolaridadeEsic;

}
