/*
 * Holds one remuneration line of a subsidy and builds it from a ConvenioRemuneracaoDTO, deriving
 * the total by multiplying pay by the period count.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioRemuneracaoDTO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SubvencaoRemuneracaoDTO {

  private Long id;
  private Long entidade;
  private Long exercicio;
  private Long subvencao;
  private Long anoSubvencao;
  private String funcao;
  private Long cargaHoraria;
  private BigDecimal remuneracao;
  private Long periodo;
  private String tipoPeriodo;
  private String periodoDesc;
  private BigDecimal valorTotal;


  /**
   * Leaves entidade, exercicio, subvencao and anoSubvencao null; tipoPeriodo and periodoDesc both
   * get the period type's description.
   */
  public static SubvencaoRemuneracaoDTO of(final ConvenioRemuneracaoDTO dto) {
    SubvencaoRemuneracaoDTO subvencao = new SubvencaoRemuneracaoDTO();
    subvencao.setId(dto.id());
    subvencao.setFuncao(dto.funcao());
    subvencao.setCargaHoraria(dto.cargaHoraria());
    subvencao.setRemuneracao(dto.remuneracao());
    subvencao.setPeriodo(dto.periodo());
    subvencao.setTipoPeriodo(dto.tipoPeriodo().getDescricao());
    subvencao.setPeriodoDesc(dto.tipoPeriodo().getDescricao());
    subvencao.setValorTotal(calculeValorTotal(dto.remuneracao(), dto.periodo()));
    return subvencao;
  }

  /**
   * A positive period multiplies the pay, e.g. 1500.00 over 3 periods gives 4500.00; a zero or
   * negative period returns the pay unchanged.
   */
  private static BigDecimal calculeValorTotal(final BigDecimal remuneracao, final Long periodo) {
    if (periodo > 0) {
      return remuneracao.multiply(BigDecimal.valueOf(periodo));
    }
    return remuneracao;
  }

}
