/*
 * Plain holder for two Long values; @Data generates accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.admportal.resource.params;

import lombok.Data;

@Data
public class NotaExplicativaParams {

  private Long entidade;
  private Long exercicio;

}
