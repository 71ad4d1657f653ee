/*
 * Holds one additional-credit entry for a budget line, built from an accounting-client DTO by
 * ofDTOContabil, which copies most fields and derives valor from the updated balance and the
 * credit amount. The factory leaves entidade, exercicio and idDecreto null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.CreditoAdicionalDotacaoDTO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor @NoArgsConstructor @Data @Builder
public class CreditosAdicionaisDTO {

  public static final String SUPLEMENTAR = "S";

  private Long entidade;
  private Long exercicio;
  private String despesa;
  private BigDecimal valorInicial;
  private BigDecimal valor;
  private String decreto;
  private String natureza;
  private BigDecimal saldoAtualizado;
  private Long sequencia;
  private Long fonteRecurso;
  private Long idDecreto;

  /**
   * The DTO's dotacao, operacao, fonteRecurso and atualizado must be non-null, or this throws
   * NullPointerException.
   */
  public static CreditosAdicionaisDTO ofDTOContabil(CreditoAdicionalDotacaoDTO dto) {
    CreditosAdicionaisDTO credito = new CreditosAdicionaisDTO();
    credito.setDespesa(dto.getDotacao().getCodigoFormatted());
    credito.setValorInicial(dto.getValor());
    credito.setDecreto(dto.getDecreto());
    credito.setNatureza(dto.getOperacao().getDescricao());
    credito.setSequencia(dto.getSequencia());
    credito.setFonteRecurso(Long.valueOf(dto.getFonteRecurso().getCodigo()));
    credito.setSaldoAtualizado(dto.getAtualizado());
    // With atualizado 1000 and valor 200, code "S" gives 800; any other code gives 1200.
    if( SUPLEMENTAR.equals(dto.getOperacao().getCodigo()) ) {
      credito.setValor(dto.getAtualizado().subtract(dto.getValor()));
    } else {
      credito.setValor(dto.getAtualizado().add(dto.getValor()));
    };
    return credito;
  }
}
