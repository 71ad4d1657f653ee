/*
 * Holds one extra-budgetary note record as a plain data carrier. Lombok generates its
 * constructors, builder, setters, equals, hashCode, toString and most getters, while the four
 * monetary amounts get explicit getters that pass the stored value through
 * NumberUtils.formatBigDecimal on every read.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok skips any getter that is already written, so the monetary getters below replace the
 * generated ones. The generated equals, hashCode and toString call getters by default, so they see
 * the formatted amounts.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class NotaExtraorcamentariaDTO {
    private Long entidade;
    private Long exercicio;
    private Long noExtraorcamentario;
    private String historico;
    private Long fornecedor;
    private String nomeFornecedor;
    private String cnpjCpf;
    private String contaCredito;
    private String contaDebito;
    private LocalDate data;
    private LocalDate vencimento;
    private BigDecimal valor;
    private BigDecimal valorPagamento;
    private BigDecimal valorEstpagamento;
    private BigDecimal valorEstorno;
    private LocalDate dataDocumento;
    private Long saldoAnterior;
    private String complemento;
    private String estado;
    private String classificacao;
    private String unidadeOrcamentaria;
    private Long fonteRecurso;
    private Long extraOriginal;
    private Long extraAnterior;
    private Long noProcesso;
    private Long anoProcesso;
    private Long idNotaExtra;
    private Long banco;
    private String agencia;
    private String conta;
    private Long idContaCorrenteCred;
    private Long idContaCorrenteDeb;
    private String elaboradoPor;
    private String descricaoFonte;
    private String cnpjNomeFornecedor;
    private String noNotaExercicio;

     /**
      * Setters and the builder store the raw amount, and conversion happens only when it is read.
      */
     public BigDecimal getValor() {
        return NumberUtils.formatBigDecimal(this.valor);
    }

     public BigDecimal getValorPagamento() {
        return NumberUtils.formatBigDecimal(this.valorPagamento);
    }

     public BigDecimal getValorEstpagamento() {
        return NumberUtils.formatBigDecimal(this.valorEstpagamento);
    }

     public BigDecimal getValorEstorno() {
        return NumberUtils.formatBigDecimal(this.valorEstorno);
    }
}
