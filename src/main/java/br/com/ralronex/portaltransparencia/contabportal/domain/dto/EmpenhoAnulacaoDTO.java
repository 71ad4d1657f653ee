/*
 * Flattens an annulment of a commitment into a bean holding entity id, commitment number, fiscal
 * year, sequence, date, reason and cancelled amount. The constructor reads every nested object
 * directly, and the amount is rounded only when it is read.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.AnulacaoEmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.ExercicioDTO;
import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class EmpenhoAnulacaoDTO {

    private Long entidade;
    private Long empenho;
    private Long exercicio;
    private String unidadeOrcamentaria;
    private Long sequencia;
    private LocalDate data;
    private String motivo;
    private BigDecimal valor;

    public EmpenhoAnulacaoDTO(AnulacaoEmpenhoDTO anulacaoEmpenho) {
        // The fiscal year, its entity and the commitment must be non-null, since their getters are
        // called with no null check. The annulment id is stored as the sequence.
        ExercicioDTO exercicioAnulacao = anulacaoEmpenho.getExercicio();
        this.entidade = exercicioAnulacao.getEntidade().getId();
        this.empenho = anulacaoEmpenho.getEmpenho().getNumeroEmpenho();
        this.exercicio = exercicioAnulacao.getExercicio();
        this.sequencia = anulacaoEmpenho.getId();
        this.data = anulacaoEmpenho.getData();
        this.motivo = anulacaoEmpenho.getMotivoAnulacao();
        this.valor = anulacaoEmpenho.getSaldoAnulado();

    }

    /**
     * Replaces the Lombok getter, so the stored amount keeps full precision and only the returned
     * value passes through formatBigDecimalRound.
     */
    public BigDecimal getValor() {
        return NumberUtils.formatBigDecimalRound( valor );
    }

}
