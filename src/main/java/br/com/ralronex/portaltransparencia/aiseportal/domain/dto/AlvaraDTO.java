/*
 * Plain data holder for one record's fields; Lombok generates accessors, equals, hashCode,
 * toString, a builder and both constructors, so any field may be left null.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes the fields in their declaration order, so reordering or
 * inserting fields changes its parameter order for every caller.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AlvaraDTO {

  private Long entidade;
  private Long exercicio;
  private Long pessoa;
  private String nome;
  private String nomeFantasia;
  private String cnpjCpf;
  private LocalDate dataValidade;
  private BigDecimal areaUtilizada;
  private String atividadePrincipal;
  private String numeroAlvara;
  private String extensao;
  private Long idArquivo;
  private String tipoDocumento;
}
