/*
 * Turns three kinds of covenant records (balance transfers, returned balances and counterparts)
 * into one row type, so they can be listed together. Each static factory copies the same four
 * values through the all-arguments constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioDevolucaoSaldoDTO;
import br.com.ralronex.atos.client.dto.ConvenioSaldoDTO;
import br.com.ralronex.contabilidade.client.dto.ConvenioContrapartidaDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One money movement of a covenant: a transfer, payment, counterpart or returned balance.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RepasseConvenioDTO {

    private Long id;
    private LocalDate data;
    private String historico;
    /**
     * The amount is copied as it comes, with no change of sign, so whether an entry adds or
     * subtracts depends on the source record.
     */
    private BigDecimal valor;

    /**
     * A null argument throws NullPointerException, because its getters are called directly.
     */
    public static RepasseConvenioDTO ofConvenioSaldo(ConvenioSaldoDTO saldo) {
        return new RepasseConvenioDTO(saldo.getId(), saldo.getData(), saldo.getHistorico(), saldo.getValor());
    }

    public static RepasseConvenioDTO ofDevolucaoSaldo(ConvenioDevolucaoSaldoDTO devolucao) {
        return new RepasseConvenioDTO(devolucao.getId(), devolucao.getData(), devolucao.getHistorico(), devolucao.getValor());
    }

    public static RepasseConvenioDTO ofContraPartida(ConvenioContrapartidaDTO contrapartida) {
        return new RepasseConvenioDTO(contrapartida.getId(), contrapartida.getData(), contrapartida.getHistorico(), contrapartida.getValor());
    }
}
