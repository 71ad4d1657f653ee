/*
 * Holds the filter values of a liquidation query, bound from request parameters with ISO dates,
 * and turns them into SQL parameters and query decisions. toJdbcParameter puts only the non-null
 * entity, year, date, commitment-year, order-number and sequence values into a
 * MapSqlParameterSource. The other filters are read through getters that return Optional, so
 * callers add a condition only when its value is present. The Boolean getters turn null into
 * false, and the filtrar/filter methods combine those flags into the choice of pending, per-year
 * or FUNDEB filtering.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import static java.lang.Boolean.FALSE;
import static java.util.Objects.nonNull;
import static java.util.Optional.ofNullable;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.util.Optional;

import lombok.Data;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
public class LiquidacaoParams {

	@Schema(example = "1", description = "Identificador único da liquidação.")
	private Long id;

	@Schema(example = "1", description = "Código da entidade do município.")
	private Long entidade;

	@Schema(example = "2026", description = "Ano do exercício.")
	private Long exercicio;

	@Schema(example = "12345678901", description = "CNPJ ou CPF do fornecedor (apenas dígitos).")
	private String cnpjCpf;

	@Schema(example = "Empresa LTDA", description = "Trecho do nome do fornecedor (busca parcial).")
	private String nome;

	@Schema(example = "12345", description = "Número da nota fiscal.")
	private String notaFiscal;

	@Schema(example = "2026-01-01", description = "Data inicial da movimentação (ISO YYYY-MM-DD).")
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataInicialMovimentacao;

	@Schema(example = "2026-12-31", description = "Data final da movimentação (ISO YYYY-MM-DD).")
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataFinalMovimentacao;

	@Schema(example = "2026-01-01", description = "Data inicial do filtro (ISO YYYY-MM-DD).")
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataInicial;

	@Schema(example = "2026-12-31", description = "Data final do filtro (ISO YYYY-MM-DD).")
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataFinal;

	@Schema(hidden = true)
	private String exportType;

	@Schema(hidden = true)
	private String tipo;

	@Schema(example = "data", description = "Campo de ordenação adicional (uso interno do filtro).")
	private String order;

	@Schema(example = "1234", description = "Número do empenho.")
	private Long empenho;

	@Schema(example = "2026", description = "Ano do exercício do empenho.")
	private Long empenhoExercicio;

	@Schema(example = "false", description = "Filtra liquidações por exercício do empenho.")
	private Boolean isPorExercicio;

	@Schema(example = "false", description = "Filtra apenas liquidações pendentes (não pagas).")
	private Boolean isPendentes;

	/**
	 * Starts as FALSE, while isPorExercicio and isPendentes start null; the getters below treat
	 * null and FALSE alike, so a caller sees false either way.
	 */
	@Schema(example = "false", description = "Filtra apenas liquidações já pagas.")
	private Boolean isSomentePagos = FALSE;

	@Schema(example = "false", description = "Filtra apenas liquidações com ordem de pagamento.")
	private Boolean isSomenteComOrdemPagamento = FALSE;

	@Schema(example = "false", description = "Filtra apenas liquidações com ordens não canceladas.")
	private Boolean isSomenteComOrdensNaoCanceladas = FALSE;

	@Schema(example = "100", description = "Número da ordem de pagamento.")
	private Long noOrdem;

	@Schema(example = "1", description = "Sequência da ordem de pagamento.")
	private Long sequencia;

	@Schema(example = "100", description = "Número da liquidação.")
	private Long liquidacao;

	@Schema(example = "S", description = "Indica filtro Covid (S, N).")
	private String isCovid;

	/**
	 * Kept as text rather than Boolean; filterByIsFundeb strips single quotes from it before
	 * converting.
	 */
	@Schema(example = "S", description = "Indica filtro FUNDEB (S, N).")
	private String isFundeb;

	@Schema(example = "01", description = "Código do órgão.")
	private String orgao;

	@Schema(example = "01", description = "Código da unidade orçamentária.")
	private String unidade;

	@Schema(example = "12", description = "Código da função.")
	private String funcao;

	@Schema(example = "361", description = "Código da subfunção.")
	private String subFuncao;

	@Schema(example = "0001", description = "Código do programa.")
	private String programa;

	@Schema(example = "1234", description = "Código do projeto/atividade.")
	private String projeto;

	@Schema(example = "3", description = "Código da Categoria Economica.")
	private String categoriaeconomica;

	@Schema(example = "4", description = "Código do Grupo Despesa.")
	private String grupodespesa;

	@Schema(example = "3.3.90.30", description = "Código do elemento de despesa.")
	private String elemento;

	@Schema(example = "01", description = "Código do desdobramento.")
	private String desdobramento;

	@Schema(example = "01", description = "Código do subdesdobramento.")
	private String subDesdobramento;

	@Schema(example = "1500", description = "Código da fonte de recurso.")
	private String fonteRecurso;

	@Schema(example = "1", description = "Código do tipo de contrato.")
	private String tipoContrato;

	@Schema(example = "1", description = "Código do tipo de contrato contábil.")
	private String tipoContratoContabil;

	/**
	 * Each key is added only when its field is set, so the SQL must reference a placeholder such
	 * as :dataInicial only when that value exists. Example: entidade=1, exercicio=null,
	 * dataInicial=2026-01-01 gives a source holding just entidade (NUMERIC 1) and dataInicial
	 * (DATE 2026-01-01). Fields such as cnpjCpf, empenho or orgao are not added here and reach the
	 * query through their getters.
	 */
	public MapSqlParameterSource toJdbcParameter() {
		final var params = new MapSqlParameterSource();

		if (nonNull(this.entidade))
			params.addValue("entidade", this.entidade, Types.NUMERIC);

		if (nonNull(this.exercicio))
			params.addValue("exercicio", this.exercicio, Types.NUMERIC);

		// Date.valueOf keeps the same year, month and day as the LocalDate, and Types.DATE makes
		// the driver bind it as a date with no time part.
		if (nonNull(this.dataInicialMovimentacao))
			params.addValue("dataInicialMovimentacao", Date.valueOf(this.dataInicialMovimentacao), Types.DATE);

		if (nonNull(this.dataFinalMovimentacao))
			params.addValue("dataFinalMovimentacao", Date.valueOf(this.dataFinalMovimentacao), Types.DATE);

		if (nonNull(this.dataInicial))
			params.addValue("dataInicial", Date.valueOf(this.dataInicial), Types.DATE);

		if (nonNull(this.dataFinal))
			params.addValue("dataFinal", Date.valueOf(this.dataFinal), Types.DATE);

		if (nonNull(this.empenhoExercicio))
			params.addValue("empenhoExercicio", this.empenhoExercicio, Types.NUMERIC);

		if (nonNull(this.noOrdem))
			params.addValue("noOrdem", this.noOrdem, Types.NUMERIC);

		if (nonNull(this.sequencia))
			params.addValue("sequencia", this.sequencia, Types.NUMERIC);

		return params;
	}

	public Optional<String> getNome() {
		return ofNullable(this.nome);
	}

	/**
	 * Wraps the result of MaskFormatterUtils.somenteNumerosELetras applied to cnpjCpf, not the raw
	 * field, so the Optional holds the cleaned value and is empty only when that call returns
	 * null.
	 */
	public Optional<String> getCnpjCpf() {
		return ofNullable(MaskFormatterUtils.somenteNumerosELetras(this.cnpjCpf));
	}

	public Optional<Long> getExercicio() {
		return ofNullable(this.exercicio);
	}

	public Optional<Long> getEntidade() {
		return ofNullable(this.entidade);
	}

	public Optional<Long> getEmpenho() {
		return ofNullable(this.empenho);
	}

	public Optional<String> getOrgao() {
		return ofNullable(this.orgao);
	}

	public Optional<String> getUnidade() {
		return ofNullable(this.unidade);
	}

	public Optional<String> getFuncao() {
		return ofNullable(this.funcao);
	}

	public Optional<String> getSubFuncao() {
		return ofNullable(this.subFuncao);
	}

	public Optional<String> getPrograma() {
		return ofNullable(this.programa);
	}

	public Optional<String> getProjeto() {
		return ofNullable(this.projeto);
	}

	public Optional<String> getCategoriaEconomica() {
		return ofNullable(this.categoriaeconomica);
	}

	public Optional<String> getGrupoDespesas() {
		return ofNullable(this.grupodespesa);
	}

	public Optional<String> getElemento() {
		return ofNullable(this.elemento);
	}

	public Optional<String> getDesdobramento() {
		return ofNullable(this.desdobramento);
	}

	public Optional<String> getSubDesdobramento() {
		return ofNullable(this.subDesdobramento);
	}

	public Optional<String> getFonteRecurso() {
		return ofNullable(this.fonteRecurso);
	}

	public Optional<Long> getEmpenhoExercicio() {
		return ofNullable(this.empenhoExercicio);
	}

	public Optional<String> getTipoContrato() {
		return ofNullable(this.tipoContrato);
	}

	public Optional<String> getTipoContratoContabil() {
		return ofNullable(this.tipoContratoContabil);
	}

	/**
	 * Unlike most getters here, the four date getters return the raw LocalDate, which may be null,
	 * so callers must check it themselves.
	 */
	public LocalDate getDataInicialMovimentacao() {
		return this.dataInicialMovimentacao;
	}

	public LocalDate getDataFinalMovimentacao() {
		return this.dataFinalMovimentacao;
	}

	public LocalDate getDataInicial() {
		return this.dataInicial;
	}

	public LocalDate getDataFinal() {
		return this.dataFinal;
	}

	public Optional<Long> getNoOrdem() {
		return ofNullable(this.noOrdem);
	}

	public Optional<Long> getSequencia() {
		return ofNullable(this.sequencia);
	}

	/**
	 * BooleanUtils.isTrue is true only for Boolean.TRUE, so a null or FALSE field yields false and
	 * the result is never null.
	 */
	public Boolean getIsPorExercicio() {
		return BooleanUtils.isTrue(this.isPorExercicio);
	}

	public Boolean getIsPendentes() {
		return BooleanUtils.isTrue(this.isPendentes);
	}

	public Boolean getIsSomentePagos() {
		return BooleanUtils.isTrue(this.isSomentePagos);
	}

	public Boolean getIsSomenteComOrdemPagamento() {
		return BooleanUtils.isTrue(this.isSomenteComOrdemPagamento);
	}

	public Boolean getIsSomenteComOrdensNaoCanceladas() {
		return BooleanUtils.isTrue(this.isSomenteComOrdensNaoCanceladas);
	}

	/**
	 * True only when isPendentes is set, isPorExercicio is not, and exercicio is present. Example:
	 * isPendentes=true, isPorExercicio=null, exercicio=2026 gives true; if isPorExercicio is also
	 * true, both this method and filtrarPorExercicioDoEmpenho return false, so the two can never
	 * be true together.
	 */
	public final boolean filtrarPorEmpenhosPendentes() {
		return !getIsPorExercicio() && getIsPendentes() && getExercicio().isPresent();
	}

	/**
	 * Mirror of filtrarPorEmpenhosPendentes: requires isPorExercicio set, isPendentes unset and
	 * exercicio present; with exercicio null both return false, whatever the flags say.
	 */
	public final boolean filtrarPorExercicioDoEmpenho() {
		return !getIsPendentes() && getIsPorExercicio() && getExercicio().isPresent();
	}

	/**
	 * A null or blank isFundeb returns false without calling SimNao; otherwise single quotes are
	 * removed first, so a value sent as 'S' reaches SimNao.toBoolean as S.
	 */
	public final boolean filterByIsFundeb() {
		return StringUtils.isNotBlank(this.isFundeb) && SimNao.toBoolean(this.isFundeb.replace("'", ""));
	}

}
