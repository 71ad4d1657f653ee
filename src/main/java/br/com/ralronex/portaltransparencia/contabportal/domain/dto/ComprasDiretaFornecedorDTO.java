/*
 * Row of the direct-purchases report for one supplier, or the totals row when built from an
 * EmpenhoTotalDTO. Both constructors copy the six amounts of the movement up to the period through
 * setValores. The totals row leaves id, nome and cnpjCpf null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.EmpenhoSaldoValoresDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoTotalDTO;
import br.com.ralronex.contabilidade.client.dto.FornecedorMovimentacaoDTO;

import java.math.BigDecimal;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Direct purchases of one supplier (or their total): committed, cancelled, settled, withheld, paid and payable amounts.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ComprasDiretaFornecedorDTO {

    private Long id;
    private String nome;
    private String cnpjCpf;
    private BigDecimal empenhado;
    private BigDecimal anulado;
    private BigDecimal liquidado;
    private BigDecimal retido;
    private BigDecimal pago;
    private BigDecimal aPagar;

    public ComprasDiretaFornecedorDTO(FornecedorMovimentacaoDTO fornecedor) {
        this.id = fornecedor.getId();
        this.nome = fornecedor.getNome();
        this.cnpjCpf = fornecedor.getCnpjCpf();
        setValores(fornecedor.getMovimentoAtePeriodo());
    }

    public ComprasDiretaFornecedorDTO(EmpenhoTotalDTO total) {
        // A null total, or a total with no movement, leaves every amount null, because setValores
        // then returns at once.
        setValores(Optional.ofNullable(total).map(EmpenhoTotalDTO::getMovimentoAtePeriodo).orElse(null));
    }

    private void setValores(EmpenhoSaldoValoresDTO movimento) {
        if (movimento == null) {
            return;
        }
        this.empenhado = movimento.getEmpenhado();
        // The cancelled, settled, withheld and paid columns take balances (saldo), while empenhado
        // and aPagar take their own figures.
        this.anulado = movimento.getSaldoAnulado();
        this.liquidado = movimento.getSaldoLiquidacao();
        this.retido = movimento.getSaldoRetido();
        this.pago = movimento.getSaldoPago();
        this.aPagar = movimento.getEmpenhoPagar();
    }
}
