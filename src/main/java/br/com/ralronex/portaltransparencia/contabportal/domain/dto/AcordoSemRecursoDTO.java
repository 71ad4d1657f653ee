/*
 * Carries one record's values as a mutable bean; Lombok generates accessors, equals, hashCode,
 * toString, a builder, and empty and all-field constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated all-args constructor takes parameters in field declaration order, so reordering
 * fields silently changes its signature.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AcordoSemRecursoDTO {

  /**
   * Every field uses a wrapper or reference type, so unset values stay null rather than zero.
   */
  private Long id;
  private Long entidade;
  private Long exercicio;
  private Long ano;
  private Long numero;
  private String tipo;
  private Long idFornecedor;
  private String nomeFornecedor;
  private String situacao;
  private LocalDate dataInicio;
  private LocalDate dataTermino;
  private String objeto;
  private Long idArquivo;
  private Timestamp dataUltimaAtualizacao;
  private BigDecimal tamanhoArquivo;

}
