/*
 * Turns accounting records from four source shapes into one flat portal row holding fund source,
 * commitment, supplier, invoice numbers, dates and amounts. The four shapes are a payment with its
 * payment central and liquidation, a bare liquidation, a portal payment-order row and a portal
 * paid-expenses row. Each constructor fills its own subset of fields and leaves the rest null, so
 * which fields are null depends on the source. Lombok supplies the accessors, builder and the
 * other constructors. Only the valor and saldo getters are hand-written, to round on read.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DocumentoLiquidacaoDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalDespesasPagasDTO;
import br.com.ralronex.contabilidade.client.dto.PagamentoPortalOrdemDTO;
import br.com.ralronex.contabilidade.client.dto.TipoLicitacaoDTO;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class LiquidacaoDTO {

    private Long ordemFonteRecurso;
    private String fonteRecurso;
    private LocalDate data;
    private LocalDate dataVencimento;
    private LocalDate dataPagamento;
    private Long exercicioLiquidacao;
    private Long noLiquidacao;
    private Long entidade;
    private Long exercicio;
    private Long empenho;
    private String empenhoExercicio;
    private String tipoLicitacao;
    private String licitacao;
    private String fornecedor;
    private String notasFiscais;
    private BigDecimal valor;
    private BigDecimal saldo;
    private String processo;
    private Long noOrdem;
    private Long sequencia;
    private BigDecimal valorParametro;
    private LocalDate dataLiquidacao;
    private String tipoContrato;
    private String tipoContratoContabil;
    private String observacao;
    private BigDecimal retido;


    /**
     * Walks pagamento through its payment central, liquidation, commitment, fund source, bidding
     * and creditor; any of these except the bidding being null ends in a NullPointerException.
     * dataPagamento stays null, and data is the payment central's date.
     */
    public LiquidacaoDTO(PagamentoDTO pagamento) {

        var centralPagamento = pagamento.getCentralPagamento();
        var liquidacao = pagamento.getLiquidacao();
        var empenho = liquidacao.getEmpenho();
        var fonteRecurso = empenho.getFonteRecurso();
        var licitacao = empenho.getLicitacao();
        var credor = empenho.getCredor();
        var exercicioCentral = centralPagamento.getExercicio();

        this.ordemFonteRecurso = Long.valueOf(fonteRecurso.getCodigo());
        this.fonteRecurso = fonteRecurso.getCodigo() + " - " + fonteRecurso.getDescricao();
        this.data = centralPagamento.getData();
        this.dataVencimento = liquidacao.getDataVencimento();
        this.dataPagamento = null;
        this.dataLiquidacao = liquidacao.getDataLiquidacao();
        this.exercicioLiquidacao = liquidacao.getExercicioAno();
        this.noLiquidacao = liquidacao.getNumeroLiquidacao();
        this.entidade = exercicioCentral.getEntidade().getId();
        this.exercicio = empenho.getExercicio().getExercicio();
        this.empenho = empenho.getNumeroEmpenho();
        this.notasFiscais = generateNotasFiscais(liquidacao.getDocumentos());
        this.valor = pagamento.getValorLiquido();
        // Net paid amount, paid minus annulled: 1000.00 paid with 200.00 annulled gives 800.00.
        // valorParametro below gets the same value, computed again.
        this.saldo = pagamento.getSaldoPago().subtract(pagamento.getSaldoPagoAnulado());
        this.noOrdem = centralPagamento.getNumeroCentral();
        this.valorParametro = pagamento.getSaldoPago().subtract(pagamento.getSaldoPagoAnulado());
        // Empty by default and replaced at the end only when the commitment has a bidding, with
        // its number and year joined by a slash.
        this.licitacao = "";
        // The supplier is the masked CPF/CNPJ, " - ", then the creditor name.
        this.fornecedor = MaskFormatterUtils.configMaskCnpjCpf(credor.getCnpjCpf()) + " - " + credor.getNome();
        // A commitment without a bidding type falls back to the description of a freshly built
        // TipoLicitacaoDTO instead of throwing.
        this.tipoLicitacao = Optional.ofNullable(empenho.getTipoLicitacao()).orElse(new TipoLicitacaoDTO()).getDescricao();
        // A missing complement becomes an empty string, not null.
        this.observacao = Optional.ofNullable(centralPagamento.getComplemento()).orElse("");

        Optional.ofNullable(licitacao).ifPresent(l -> {
            this.licitacao = l.getNumeroLicitacao() + "/" + l.getAno();
        });
    }

    /**
     * The fully qualified type tells the client liquidation apart from this class. data is the
     * liquidation date, and the three other dates are set null on purpose. noOrdem and observacao
     * are left null.
     */
    public LiquidacaoDTO(br.com.ralronex.contabilidade.client.dto.LiquidacaoDTO liquidacao) {
        var empenho = liquidacao.getEmpenho();
        var fonteRecurso = empenho.getFonteRecurso();
        var licitacao = empenho.getLicitacao();
        var credor = empenho.getCredor();

        this.ordemFonteRecurso = Long.valueOf(fonteRecurso.getCodigo());
        this.fonteRecurso = fonteRecurso.getCodigo() + " - " + fonteRecurso.getDescricao();
        this.data = liquidacao.getDataLiquidacao();
        this.dataVencimento = null;
        this.dataPagamento = null;
        this.dataLiquidacao = null;
        this.exercicioLiquidacao = liquidacao.getExercicioAno();
        this.noLiquidacao = liquidacao.getNumeroLiquidacao();
        this.entidade = liquidacao.getExercicio().getEntidade().getId();
        this.exercicio = empenho.getExercicio().getExercicio();
        this.empenho = empenho.getNumeroEmpenho();
        // toString throws a NullPointerException if the commitment's exercise year is null.
        this.empenhoExercicio = empenho.getExercicio().getExercicio().toString();
        this.notasFiscais = generateNotasFiscais(liquidacao.getDocumentos());
        this.valor = liquidacao.getValor();
        // Both saldo and valorParametro come from the available balance of the movement up to the
        // period.
        this.saldo = liquidacao.getMovimentoAtePeriodo().getSaldoDisponivel();
        this.valorParametro = liquidacao.getMovimentoAtePeriodo().getSaldoDisponivel();
        this.licitacao = "";
        this.fornecedor = MaskFormatterUtils.configMaskCnpjCpf(credor.getCnpjCpf()) + " - " + credor.getNome();
        this.tipoLicitacao = Optional.ofNullable(empenho.getTipoLicitacao()).orElse(new TipoLicitacaoDTO()).getDescricao();

        Optional.ofNullable(licitacao).ifPresent(l -> {
            this.licitacao = l.getNumeroLicitacao() + "/" + l.getAno();
        });
    }

    /**
     * The row carries no entity, so the caller passes it in. The row's ordem fills
     * ordemFonteRecurso, and its exercise fills both exercicio and exercicioLiquidacao. saldo,
     * noOrdem, licitacao, tipoLicitacao and dataPagamento stay null.
     */
    public LiquidacaoDTO(PagamentoPortalOrdemDTO pagamento, final Long entidade) {
        this.ordemFonteRecurso = pagamento.getOrdem();
        this.fonteRecurso = pagamento.getCodigoFonte() + " - " + pagamento.getDescricao();
        this.data = pagamento.getDataPagamento();
        this.dataVencimento = pagamento.getDataVencimento();
        this.dataLiquidacao = pagamento.getDataLiquidacao();
        this.exercicioLiquidacao = pagamento.getExercicio();
        this.noLiquidacao = pagamento.getNumeroLiquidacao();
        this.exercicio = pagamento.getExercicio();
        this.entidade = entidade;
        this.empenho = pagamento.getNumeroEmpenho();
        this.empenhoExercicio = pagamento.getExercicio().toString();
        // A single document number, with no joining.
        this.notasFiscais = pagamento.getNumeroDocumento();
        this.valor = pagamento.getValorLiquido();
        this.valorParametro = pagamento.getValorLiquido();
        // Unlike the first two constructors, the CPF/CNPJ is used as given, without the mask.
        this.fornecedor = pagamento.getCpfCnpj() + " - " + pagamento.getNome();
        this.observacao = pagamento.getObservacao();
    }

    /**
     * Copies fields already prepared by the source, including the formatted supplier and bidding.
     * String.format writes a null code or description as "null". data and dataPagamento both take
     * the payment date.
     */
    public LiquidacaoDTO(final PagamentoPortalDespesasPagasDTO pagamento) {

        this.ordemFonteRecurso = pagamento.getFonteRecursoCodigo();
        this.fonteRecurso = String.format("%s - %s", pagamento.getFonteRecursoCodigo(), pagamento.getFonteRecursoDescricao());
        this.data = pagamento.getDataPagamento();
        this.dataVencimento = pagamento.getDataVencimento();
        this.dataPagamento = pagamento.getDataPagamento();
        this.dataLiquidacao = pagamento.getDataLiquidacao();
        this.exercicioLiquidacao = pagamento.getExercicioLiquidacao();
        this.noLiquidacao = pagamento.getNumeroLiquidacao();
        this.entidade = pagamento.getEntidade();
        this.exercicio = pagamento.getExercicio();
        this.empenho = pagamento.getNumeroEmpenho();
        this.notasFiscais = pagamento.getNotasFiscais();
        this.valor = pagamento.getValorLiquido();
        // Same paid-minus-annulled rule as the payment constructor.
        this.saldo = pagamento.getSaldoPago().subtract(pagamento.getSaldoPagoAnulado());
        this.noOrdem = pagamento.getNumeroCentral();
        this.valorParametro = pagamento.getSaldoPago().subtract(pagamento.getSaldoPagoAnulado());
        this.licitacao = pagamento.getLicitacao();
        this.fornecedor = pagamento.getFornecedor();
        this.tipoLicitacao = pagamento.getTipoLicitacao();
        this.observacao = pagamento.getObservacao();
    }

    /**
     * Rounds only on read through NumberUtils, so the field keeps the value as set. valorParametro
     * has no such getter and stays unrounded.
     */
    public BigDecimal getValor() {
        return NumberUtils.formatBigDecimalRound(this.valor);
    }

    public BigDecimal getSaldo() {
        return NumberUtils.formatBigDecimalRound(this.saldo);
    }

    /**
     * Joins the document numbers with "-": documents 101 and 205 give "101-205". An empty list
     * gives an empty string, and a null list throws a NullPointerException.
     */
    public String generateNotasFiscais(List<DocumentoLiquidacaoDTO> documento) {
        return documento.stream().map(DocumentoLiquidacaoDTO::getNumeroDocumento).collect(Collectors.joining("-"));
    }
}
