/*
 * Holds one revenue row for the transparency portal: codes, descriptions, month, level and a set
 * of monetary totals. Each static factory builds a fresh instance and copies only the fields its
 * source supplies, so any field it does not set keeps its declared default. Lombok's @Data
 * generates the remaining accessors. The explicit getters near the end replace the generated ones
 * so that those amounts pass through NumberUtils.formatBigDecimal before they are read.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.orcamento.client.dto.ReceitaPadraoTCEDTO;
import br.com.ralronex.portaltransparencia.dto.ArrecadaoDespesaDTO;
import br.com.ralronex.portaltransparencia.dto.ReceitaFonteDTO;
import br.com.ralronex.portaltransparencia.dto.ReceitaSaldoMesDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.Data;

@Data
public class ReceitaDTO {

	/**
	 * The code strings default to an empty string rather than null, so a factory that never sets
	 * them still yields a non-null value.
	 */
	private String entidade = "";

	private String receita = "";

	private String descricao;

	private String fonteRecurso = "";

	private String fonteRecursoRateio = "";

	private String descricaoFonte;

	private Integer idTipoOperacaoReceita;

	private Long nivel;

	private Long inicio;

	private Long tamanho;

	private Integer mes;

	private String aceitaMovimentacao;

	/**
	 * Monetary fields start at zero, so a row built from a source that lacks an amount reports
	 * zero until a setter changes it.
	 */
	private BigDecimal valorOrcado = BigDecimal.ZERO;

	private BigDecimal valorPrevisto = BigDecimal.ZERO;

	private BigDecimal valorAtualizado = BigDecimal.ZERO;

	private BigDecimal valorArrecadado = BigDecimal.ZERO;

	private BigDecimal valorEmpenhado = BigDecimal.ZERO;

	private BigDecimal valorLiquidado = BigDecimal.ZERO;

	private BigDecimal valorLancado = BigDecimal.ZERO;

	private BigDecimal valorPago = BigDecimal.ZERO;

	private LocalDate data;

	private BigDecimal repasseRecebido = BigDecimal.ZERO;

	private BigDecimal repasseConcedido = BigDecimal.ZERO;

	private BigDecimal valorDeducaoInicial = BigDecimal.ZERO;

	private BigDecimal valorDeducao = BigDecimal.ZERO;

	private BigDecimal valorRealizadoLiquido = BigDecimal.ZERO;

	private BigDecimal valorOrcadoAtualizado = BigDecimal.ZERO;

	/**
	 * The revenue code comes from the caller's argument, not from receitaTCE. A null
	 * admiteMovimento is treated as FALSE before it is converted through SimNao.
	 */
	public static ReceitaDTO ofReceitaTCE(ReceitaPadraoTCEDTO receitaTCE, String codigo) {
		ReceitaDTO receita = new ReceitaDTO();
		receita.setReceita(codigo);
		receita.setDescricao(receitaTCE.getDescricao());
		receita.setAceitaMovimentacao(SimNao.fromBoolean(
				Optional.ofNullable(receitaTCE.getAdmiteMovimento()).orElse(Boolean.FALSE)));
		receita.setNivel(receitaTCE.getNivel());
		return receita;
	}

	public static ReceitaDTO ofReceitaSaldoMesOxy(ReceitaSaldoMesDTO receitaSaldoMes) {
		ReceitaDTO receita = new ReceitaDTO();
		// getMes() must be non-null here, because intValue() on a null value throws
		// NullPointerException. The same applies to getValores() below.
		receita.setMes(receitaSaldoMes.getMes().intValue());
		receita.setValorPrevisto(receitaSaldoMes.getValores().getPrevisto());
		// The source's realizado amount is stored as the collected amount; amounts other than the
		// forecast and collected ones stay zero.
		receita.setValorArrecadado(receitaSaldoMes.getValores().getRealizado());
		return receita;
	}

	public static ReceitaDTO ofArrecadaoDespesaOxy(ArrecadaoDespesaDTO arrecadacaoDespesaOxy) {
		ReceitaDTO receita = new ReceitaDTO();
		receita.setMes(arrecadacaoDespesaOxy.getMes().intValue());
		receita.setValorArrecadado(arrecadacaoDespesaOxy.getArrecadado());
		receita.setValorEmpenhado(arrecadacaoDespesaOxy.getEmpenhado());
		// Repasses enviados map to repasseConcedido, and repasses recebidos map to
		// repasseRecebido.
		receita.setRepasseRecebido(arrecadacaoDespesaOxy.getRepassesRecebidos());
		receita.setRepasseConcedido(arrecadacaoDespesaOxy.getRepassesEnviados());
		receita.setValorLiquidado(arrecadacaoDespesaOxy.getLiquidado());
		receita.setValorPago(arrecadacaoDespesaOxy.getPago());
		return receita;
	}

	/**
	 * Same mapping as ofArrecadaoDespesaOxy without the two repasse fields, which therefore stay
	 * at zero.
	 */
	public static ReceitaDTO ofArrecadaoDespesaCovidOxy(ArrecadaoDespesaDTO arrecadacaoDespesaOxy) {
		ReceitaDTO receita = new ReceitaDTO();
		receita.setMes(arrecadacaoDespesaOxy.getMes().intValue());
		receita.setValorArrecadado(arrecadacaoDespesaOxy.getArrecadado());
		receita.setValorEmpenhado(arrecadacaoDespesaOxy.getEmpenhado());
		receita.setValorLiquidado(arrecadacaoDespesaOxy.getLiquidado());
		receita.setValorPago(arrecadacaoDespesaOxy.getPago());
		return receita;
	}

	public static ReceitaDTO ofReceitaFonteOxy(ReceitaFonteDTO receitaFonteDTO) {
		ReceitaDTO receita = new ReceitaDTO();
		receita.setReceita(receitaFonteDTO.getReceita().getCodigo());
		receita.setDescricao(receitaFonteDTO.getReceita().getDescricao());
		// The source's fonte code goes to fonteRecursoRateio, so fonteRecurso keeps its
		// empty-string default.
		receita.setFonteRecursoRateio(receitaFonteDTO.getFonteRecurso().getCodigo());
		receita.setDescricaoFonte(receitaFonteDTO.getFonteRecurso().getDescricao());
		receita.setValorArrecadado(receitaFonteDTO.getMovimentoAtePeriodo().getRealizado());
		// The previsto amount fills valorOrcado here, not valorPrevisto, which stays zero for rows
		// built this way.
		receita.setValorOrcado(receitaFonteDTO.getMovimentoAtePeriodo().getPrevisto());
		receita.setValorAtualizado(receitaFonteDTO.getMovimentoAtePeriodo().getAtualizado());
		return receita;
	}

	/**
	 * getValorPrevisto, getValorOrcadoAtualizado and the two repasse getters are still the
	 * Lombok-generated ones and return the stored value without this formatting step.
	 */
	public BigDecimal getValorOrcado() {
		return NumberUtils.formatBigDecimal(valorOrcado);
	}

	public BigDecimal getValorAtualizado() {
		return NumberUtils.formatBigDecimal(valorAtualizado);
	}

	public BigDecimal getValorArrecadado() {
		return NumberUtils.formatBigDecimal(valorArrecadado);
	}

	public BigDecimal getValorEmpenhado() {
		return NumberUtils.formatBigDecimal(valorEmpenhado);
	}

	public BigDecimal getValorLiquidado() {
		return NumberUtils.formatBigDecimal(valorLiquidado);
	}

	public BigDecimal getValorPago() {
		return NumberUtils.formatBigDecimal(valorPago);
	}

	public BigDecimal getValorDeducaoInicial() {
		return NumberUtils.formatBigDecimal(valorDeducaoInicial);
	}

	public BigDecimal getValorDeducao() {
		return NumberUtils.formatBigDecimal(valorDeducao);
	}

	public BigDecimal getValorRealizadoLiquido() {
		return NumberUtils.formatBigDecimal(valorRealizadoLiquido);
	}

	public BigDecimal getValorLancado() {
		return NumberUtils.formatBigDecimal(valorLancado);
	}
}
