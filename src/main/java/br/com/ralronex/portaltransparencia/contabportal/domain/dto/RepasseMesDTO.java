package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DemonstrativoInterferenciaFinanceiraDTO;

import java.math.BigDecimal;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Transfers (repasses) of one month: the forecast, what came in on the side the view looks at
 * (valorRecebido) and what went back the other way (valorDevolvido).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RepasseMesDTO {
    private Long entidade;
    private Long exercicio;
    private Long mes;
    private String descricao;
    private BigDecimal valorPrevisto;
    private BigDecimal valorRecebido;
    private BigDecimal valorDevolvido;

    /**
     * tipo "R" (received) reads ingresso as received and egresso as returned; any other tipo
     * ("E", sent) the reverse. Amounts are absolute values; a missing one counts as zero.
     */
    public static RepasseMesDTO ofDemonstrativo(DemonstrativoInterferenciaFinanceiraDTO demonstrativo, String tipo) {
        BigDecimal ingresso = Optional.ofNullable(demonstrativo.getIngresso()).orElse(BigDecimal.ZERO).abs();
        BigDecimal egresso = Optional.ofNullable(demonstrativo.getEgresso()).orElse(BigDecimal.ZERO).abs();
        boolean recebido = "R".equals(tipo);

        RepasseMesDTO dto = new RepasseMesDTO();
        dto.setEntidade(demonstrativo.getIdEntidade());
        dto.setExercicio(demonstrativo.getExercicio());
        dto.setMes(demonstrativo.getMes());
        dto.setDescricao(demonstrativo.getDescricao());
        dto.setValorRecebido(recebido ? ingresso : egresso);
        dto.setValorDevolvido(recebido ? egresso : ingresso);
        return dto;
    }
}
