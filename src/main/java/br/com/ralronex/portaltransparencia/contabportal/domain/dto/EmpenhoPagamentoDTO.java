/*
 * Builds one payment row of a commitment from the accounting client's PagamentoDTO. The payment
 * order number, date, note and entity come from the central payment. The settlement and commitment
 * numbers and years come from the settlement, and the amounts come from the payment itself. Any
 * missing part leaves its own fields null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.PagamentoDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One payment of a commitment: its number (the payment order), the settlement it pays, its date,
 * the amount paid and the amount reversed.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmpenhoPagamentoDTO {

    private Long entidade;
    private Long exercicio;
    private Long empenho;
    private Long noPagamento;
    private Long exercicioLiquidacao;
    private Long noLiquidacao;
    private LocalDate data;
    private BigDecimal valor;
    private BigDecimal valorEstornado;
    private String observacao;

    public EmpenhoPagamentoDTO(PagamentoDTO pagamento) {
        var centralPagamento = pagamento.getCentralPagamento();
        var liquidacao = pagamento.getLiquidacao();
        if (centralPagamento != null) {
            this.noPagamento = centralPagamento.getNumeroCentral();
            this.data = centralPagamento.getData();
            // A missing complement becomes an empty note, not null.
            this.observacao = Optional.ofNullable(centralPagamento.getComplemento()).orElse("");
            // The entity is read only when both the exercise and its entity are present, so a
            // partial chain leaves entidade null instead of throwing.
            if (centralPagamento.getExercicio() != null && centralPagamento.getExercicio().getEntidade() != null) {
                this.entidade = centralPagamento.getExercicio().getEntidade().getId();
            }
        }
        if (liquidacao != null) {
            this.exercicioLiquidacao = liquidacao.getExercicioAno();
            this.noLiquidacao = liquidacao.getNumeroLiquidacao();
            if (liquidacao.getEmpenho() != null) {
                this.exercicio = liquidacao.getEmpenho().getExercicioOfExercicio();
                this.empenho = liquidacao.getEmpenho().getNumeroEmpenho();
            }
        }
        // The paid and reversed amounts are set even when the central payment and the settlement
        // are both absent.
        this.valor = pagamento.getSaldoPago();
        this.valorEstornado = pagamento.getSaldoPagoAnulado();
    }
}
