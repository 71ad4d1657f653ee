/*
 * Collects one receita's amounts and record counts for reporting. Lombok supplies setters, which
 * store amounts unchanged, while the hand-written amount getters pass each stored value through
 * NumberUtils.formatBigDecimal. Lombok's toString, equals and hashCode use getters where they
 * exist, so they see the formatted amounts.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class ArrecadacaoDTO {

  private String receita;
  private String descricao;
  private BigDecimal valorLancado;
  private BigDecimal valorRenuncia;
  private BigDecimal valorPago;
  private BigDecimal valorCancelado;
  private BigDecimal valorLancadoPeriodo;
  private BigDecimal valorInadimplente;

  /**
   * The counters start at zero under both constructors, unlike the amount fields, which stay null
   * until set.
   */
  private Long totalCadastro = 0L;
  private Long totalCadastroPago = 0L;
  private Long totalCadastroRenuncia = 0L;
  private Long totalCadastroInadimplente = 0L;

  /**
   * Sets only receita, leaving every amount null and every counter zero.
   */
  public ArrecadacaoDTO(String receita) {
    this.receita = receita;
  }

  public BigDecimal getValorLancado() {
    return NumberUtils.formatBigDecimal(this.valorLancado);
  }

  public BigDecimal getValorRenuncia() {
    return NumberUtils.formatBigDecimal(this.valorRenuncia);
  }

  public BigDecimal getValorPago() {
    return NumberUtils.formatBigDecimal(this.valorPago);
  }

  public BigDecimal getValorCancelado() {
    return NumberUtils.formatBigDecimal(this.valorCancelado);
  }

  public BigDecimal getValorLancadoPeriodo() {
    return NumberUtils.formatBigDecimal(this.valorLancadoPeriodo);
  }

  public BigDecimal getValorInadimplente() {
    return NumberUtils.formatBigDecimal(this.valorInadimplente);
  }
}
