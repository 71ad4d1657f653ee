/*
 * Mutable flat carrier whose fields span publication, subgroup and file data; Lombok's @Data
 * generates accessors, toString, equals and hashCode over every field listed.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

@Data
public class PublicacaoDTO {
	private Long id;
	private String descricao;
	private String mostraWeb;
	private String filtrarPorExercicio;
	private Long idSubGrupo;
	private Long idSubGrupoExercicio;
	private String descricaoSubGrupo;
	private Long idPublicacao;
	private String descricaoPublicacao;
	private String nomeArquivo;
	private Long periodo;
	private Long tipoPeriodo;
	private String resumo;
	private Long idArquivo;
	private String link;
	/**
	 * Generated equals calls BigDecimal.equals, which compares scale, so sizes 1.0 and 1.00 make
	 * two DTOs unequal.
	 */
	private BigDecimal tamanhoArquivo;
	private LocalDate dataArquivo;
	private Long ordem;
}
