/*
 * Holds an evaluation tree of projects together with their planned, updated and executed totals.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AvaliacaoPPADTO {
  /**
   * Final and initialised empty, so Lombok makes a getter and no setter; callers add to it.
   */
  private final List<AvaliacaoPpaTreeDTO> projetos = new ArrayList<>();
  private BigDecimal somaPlanejado;
  private BigDecimal somaAtualizado;
  private BigDecimal somaExecutado;
}
