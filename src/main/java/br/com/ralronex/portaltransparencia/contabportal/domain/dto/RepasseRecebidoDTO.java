/*
 * Carries monthly transfer figures for one entity and fiscal year, built from a
 * financial-interference demonstrativo by ofDemonstrativo. That method fills only entity, year and
 * the posted amount, and the other amounts are set afterwards through the Lombok setters. The two
 * percentage getters compute their values from the remaining amounts on each read rather than from
 * the stored fields.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DemonstrativoInterferenciaFinanceiraDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RepasseRecebidoDTO {

    private Long entidade;

    private Long exercicio;

    private BigDecimal valorLancado;

    private BigDecimal valorPrevistoReceberMensal;

    private BigDecimal valorDevolvido;

    private BigDecimal valorRecebido;

    private BigDecimal valorRestanteReceber;

    private BigDecimal valorAutorizadoMensal;

    private BigDecimal valorRestanteAutorizado;

    private Long mes;
    
    private BigDecimal valorRecebidoSobrePrevisto;
    
    private BigDecimal valorRecebidoSobreAutorizado;

    public static RepasseRecebidoDTO ofDemonstrativo(DemonstrativoInterferenciaFinanceiraDTO demonstrativo, String tipo) {
		RepasseRecebidoDTO repasseDTO = new RepasseRecebidoDTO();
		
		repasseDTO.setEntidade(demonstrativo.getIdEntidade());
		repasseDTO.setExercicio(demonstrativo.getExercicio());
		// Any tipo other than "R" takes the egress side, and tipo must not be null. abs() stores
		// the amount unsigned, so an egress of -500 becomes 500.
		if (tipo.equals("R")) {
			repasseDTO.setValorLancado(demonstrativo.getIngresso().abs());
		} else {
			repasseDTO.setValorLancado(demonstrativo.getEgresso().abs());
		}
		
		return repasseDTO;
	}
    
    /**
     * Replaces the Lombok getter, so the stored field is never returned. A forecast of zero or
     * less, or none (the Oxy demonstrativo carries no forecast), yields zero instead of dividing. Example: 250 remaining over 1000
     * forecast gives 25.
     */
    public BigDecimal getValorRecebidoSobrePrevisto() {
    	if (valorPrevistoReceberMensal != null && valorPrevistoReceberMensal.compareTo(BigDecimal.ZERO) > 0) {
        	return this.valorRestanteReceber.multiply(BigDecimal.valueOf(100)).divide(valorPrevistoReceberMensal, 2, RoundingMode.HALF_UP);
        } else {
        	return BigDecimal.ZERO;
        }
    }
    
    /**
     * Same rule as the forecast ratio, applied to the remaining authorized amount: 300 remaining
     * over 1200 authorized yields 25.00, and a missing or non-positive authorization yields zero.
     */
    public BigDecimal getValorRecebidoSobreAutorizado() {
    	if (valorAutorizadoMensal != null && valorAutorizadoMensal.compareTo(BigDecimal.ZERO) > 0) {
	    	return this.valorRestanteAutorizado.multiply(BigDecimal.valueOf(100)).divide(valorAutorizadoMensal, 2, RoundingMode.HALF_UP);
		} else {
			return BigDecimal.ZERO;
		}
    }
}
