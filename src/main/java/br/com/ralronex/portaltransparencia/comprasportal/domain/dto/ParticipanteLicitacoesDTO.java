/*
 * Carries fields about a licitação and its attached file; Lombok supplies accessors, equals,
 * hashCode, toString, a builder, a no-arg constructor and an all-args one whose parameters follow
 * field order.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ParticipanteLicitacoesDTO{
	
	private Long entidade;
	private Long exercicio;
	private Long numeroContrato;
	private String modalidade;
	private Long licitacao;
	private LocalDate dataAbertura;
	
	private String nomeArquivo;
	private Long idArquivo;
	
}
