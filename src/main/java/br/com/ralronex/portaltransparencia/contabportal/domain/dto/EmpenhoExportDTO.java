/*
 * Builds one flat export row for an empenho from either of two sources: the portal list DTO
 * (EmpenhosListaDTO) or the accounting client's report record. The constructors only copy fields.
 * The six monetary getters pass the stored values through NumberUtils.formatBigDecimalRound on
 * every read, so the fields keep the raw values. Because two constructors are declared, Lombok's
 * @Data generates no no-arg constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.EmpenhoPortalDadosRelatorioDTO;
import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

@Data
public class EmpenhoExportDTO {

    private Long entidade;
    private String empenhoExercicio;
    private LocalDate data;
    private String nome;
    private String historico;
    private BigDecimal valorEmpenhado;
    private BigDecimal valorAnulado;
    private BigDecimal valorLiquidado;
    private BigDecimal valorRetido;
    private BigDecimal valorPago;
    private BigDecimal valorAPagar;

    public EmpenhoExportDTO(EmpenhosListaDTO empenho) {
        this.entidade = empenho.getEntidade();
        this.empenhoExercicio = empenho.getEmpenhoExercicio();
        this.data = empenho.getData();
        this.nome = empenho.getNome();
        this.historico = empenho.getHistorico();
        this.valorEmpenhado = empenho.getValorEmpenhado();
        this.valorAnulado = empenho.getValorAnulado();
        this.valorLiquidado = empenho.getValorLiquidado();
        this.valorRetido = empenho.getValorRetido();
        this.valorPago = empenho.getValorPago();
        this.valorAPagar = empenho.getValorAPagar();
    }

    /**
     * Adapts the client report record. Its separate number and exercise fields are joined into the
     * same single "empenhoExercicio" text that the list DTO already carries.
     */
    public EmpenhoExportDTO(EmpenhoPortalDadosRelatorioDTO empenho) {
        this.entidade = empenho.entidade();
        // %d needs integral arguments such as Long or Integer, or the format call throws. For
        // example, numeroEmpenho 125 with exercicio 24 gives "125/24", and a null argument prints
        // as "null".
        this.empenhoExercicio = String.format("%d/%d", empenho.numeroEmpenho(), empenho.exercicio());
        this.data = empenho.data();
        this.nome = empenho.nomeFornecedor();
        this.historico = empenho.historico();
        this.valorEmpenhado = empenho.valorEmpenhado();
        this.valorAnulado = empenho.valorAnulado();
        this.valorLiquidado = empenho.valorLiquidado();
        this.valorRetido = empenho.valorRetido();
        this.valorPago = empenho.valorPago();
        this.valorAPagar = empenho.valorAPagar();
    }

    public BigDecimal getValorEmpenhado() {
        return NumberUtils.formatBigDecimalRound(valorEmpenhado);
    }

    public BigDecimal getValorAnulado() {
        return NumberUtils.formatBigDecimalRound(valorAnulado);
    }

    public BigDecimal getValorLiquidado() {
        return NumberUtils.formatBigDecimalRound(valorLiquidado);
    }

    public BigDecimal getValorRetido() {
        return NumberUtils.formatBigDecimalRound(valorRetido);
    }

    public BigDecimal getValorPago() {
        return NumberUtils.formatBigDecimalRound(valorPago);
    }

    public BigDecimal getValorAPagar() {
        return NumberUtils.formatBigDecimalRound(valorAPagar);
    }
}
