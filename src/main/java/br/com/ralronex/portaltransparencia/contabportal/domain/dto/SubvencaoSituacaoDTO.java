/*
 * Mutable carrier for one situation entry of a subvencao, holding its identifying numbers, dates
 * and texts; Lombok generates accessors, equals/hashCode, a builder and no-arg and all-args
 * constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SubvencaoSituacaoDTO {


	private Long entidade;
	private Long exercicio;
	private Long subvencao;
	private Long anoSubvencao;
	private Long sequencia;
	private LocalDate data;
	private String tipo;
	private String descricao;
	private LocalDate dataPrazo;
	private String periodoPrestacao;
	private LocalDate dataPrevista;




}
