/*
 * Holds one transfer row with amounts, entity, year and counterpart, built through Lombok's
 * builder or constructors, or through ofDemonstrativo from a RepasseInterferenciaDTO; Lombok also
 * generates the accessors, equals and hashCode.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.RepasseInterferenciaDTO;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RepasseDTO {
  private Long entidade;
  private Long exercicio;
  private String conta;
  private Long idContaCorrente;
  private BigDecimal valorLancado;
  /**
   * Each "receber" amount and its "repassar" counterpart are filled from the same source value by
   * ofDemonstrativo, whatever tipo is passed.
   */
  private BigDecimal valorPrevistoReceber;
  private BigDecimal valorPrevistoRepassar;
  private BigDecimal valorDevolvido;
  private BigDecimal valorRecebido;
  private BigDecimal valorRestanteReceber;
  private BigDecimal valorRestanteRepassar;

  private String descricao;
  private String tipo;
  private String nomeFornecedor;
  private Long entidadeDestinoOrigem;

  /**
   * ofDemonstrativo never sets this, so it stays null there, as do conta, idContaCorrente and
   * descricao.
   */
  private LocalDateTime maxData;

  /**
   * Uses the no-args constructor and assigns fields directly; the caller supplies tipo, entidade
   * and exercicio unchanged.
   */
  public static RepasseDTO ofDemonstrativo(
      RepasseInterferenciaDTO repasseInterferenciaDTO, String tipo, Long entidade, Long exercicio) {
    RepasseDTO repasseDTO = new RepasseDTO();
    repasseDTO.nomeFornecedor = repasseInterferenciaDTO.orgao();
    repasseDTO.valorPrevistoReceber = repasseInterferenciaDTO.valorPrevisto();
    repasseDTO.valorPrevistoRepassar = repasseInterferenciaDTO.valorPrevisto();
    // Both the posted and received amounts take the source's valorRecebido.
    repasseDTO.valorLancado = repasseInterferenciaDTO.valorRecebido();
    repasseDTO.valorRecebido = repasseInterferenciaDTO.valorRecebido();
    repasseDTO.valorDevolvido = repasseInterferenciaDTO.valorDevolvido();
    repasseDTO.valorRestanteReceber = repasseInterferenciaDTO.getValorAReceber();
    repasseDTO.valorRestanteRepassar = repasseInterferenciaDTO.getValorAReceber();
    repasseDTO.tipo = tipo;
    repasseDTO.entidade = entidade;
    repasseDTO.exercicio = exercicio;
    repasseDTO.entidadeDestinoOrigem = repasseInterferenciaDTO.idOrgao();
    return repasseDTO;
  }
}
