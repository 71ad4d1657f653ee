/*
 * Carries a set of request parameters as a serializable bean; Lombok generates accessors, equals,
 * hashCode, toString, a builder and both constructors.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ServidorCedidoParams implements Serializable {

  private static final long serialVersionUID = 1L;

  private String matricula;

  private String nome;

  private String tipo;

  private String orgaoDestino;

  /**
   * Boxed Long, so it can stay null when not set.
   */
  private Long entidade;

  private Long exercicio;

}
