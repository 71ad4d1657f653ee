/*
 * Maps each accounting event code to a description, an optional reversal code and three Boolean
 * flags, and converts between codes, constants and a code/description DTO for JSON. Lookups by
 * code go through VALORES, which is filled once all constants exist; fromCodigo and
 * fromCodigoOptional add null and not-found handling on top of it. Jackson writes a constant as
 * its DTO and reads it back from the DTO's codigo alone. getValueResolved follows codigoEstorno
 * links backwards to the event a reversal undoes, and isEstorno reports whether that step changed
 * the code.
 */
package br.com.ralronex.contabilidade.client.enums;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.json.update.JsonUpdateEnumKey;
import br.com.ralronex.core.utils.EnumUtils;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.Optional;

@JsonUpdateEnumKey("codigo")
public enum EventoEnum implements EnumConverter<EventoEnum, Long> {
	/**
	 * The constructor is chosen by argument types: a Long third argument is the reversal code, so
	 * REALIZACAO_RECEITA is reversed by code 12. Two trailing Booleans set only the two show
	 * flags. Three trailing Booleans also set reInverter.
	 */
	REALIZACAO_RECEITA(Long.valueOf(11L), "Realização da receita", Long.valueOf(12L), Boolean.valueOf(true), Boolean.valueOf(false)),
	ANULACAO_REALIZACAO_RECEITA(Long.valueOf(12L), "Anulação da realização da receita", Boolean.valueOf(false), Boolean.valueOf(false)),
	CREDITO_ADICIONAL(Long.valueOf(15L), "Crédito adicional", Boolean.valueOf(true), Boolean.valueOf(false)),
	PROGRAMACAO_FINANCEIRA(Long.valueOf(17L), "Programação Financeira", Boolean.valueOf(true), Boolean.valueOf(false)),
	RESERVA_DOTACAO(Long.valueOf(19L), "Reserva dotação", Long.valueOf(23L), Boolean.valueOf(true), Boolean.valueOf(false)),
	EMPENHO(Long.valueOf(20L), "Empenho", Long.valueOf(21L), Boolean.valueOf(true), Boolean.valueOf(false)),
	ANULACAO_EMPENHO(Long.valueOf(21L), "Anulação empenho", Long.valueOf(22L), Boolean.valueOf(true), Boolean.valueOf(true)),
	/**
	 * This is the only constant built with reInverter true, so getValueResolved follows two links
	 * from it: 22 to 21, then 21 to 20.
	 */
	ESTORNO_ANULACAO_EMPENHO(Long.valueOf(22L), "Estorno anulação empenho", Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(true)),
	ANULACAO_RESERVA_DOTACAO(Long.valueOf(23L), "Anulação reserva dotação", Boolean.valueOf(true), Boolean.valueOf(false)),
	EM_LIQUIDACAO(Long.valueOf(25L), "Em liquidação", Long.valueOf(26L), Boolean.valueOf(true), Boolean.valueOf(false)),
	ANULACAO_EM_LIQUIDACAO(Long.valueOf(26L), "Anulação em liquidação", Boolean.valueOf(true), Boolean.valueOf(false)),
	LIQUIDACAO(Long.valueOf(30L), "Liquidação", Long.valueOf(31L), Boolean.valueOf(true), Boolean.valueOf(true)),
	ANULACAO_LIQUIDACAO(Long.valueOf(31L), "Anulação liquidação", Boolean.valueOf(true), Boolean.valueOf(true)),
	PAGAMENTO(Long.valueOf(40L), "Pagamento", Long.valueOf(41L), Boolean.valueOf(true), Boolean.valueOf(true)),
	ANULACAO_PAGAMENTO(Long.valueOf(41L), "Anulação pagamento", Boolean.valueOf(true), Boolean.valueOf(true)),
	INSCRICAO_DIVIDA(Long.valueOf(42L), "Inscrições da Dívida", Long.valueOf(43L), Boolean.valueOf(true), Boolean.valueOf(true)),
	ESTORNO_INSCRICAO_DIVIDA(Long.valueOf(43L), "Estorno da Inscrição da Dívida", Boolean.valueOf(false), Boolean.valueOf(true)),
	CANCELAMENTO_RESTOS_PAGAR(Long.valueOf(47L), "Cancelamento de Restos a Pagar", Boolean.valueOf(true), Boolean.valueOf(false)),
	ESTORNO_CANCELAMENTO_RESTOS_PAGAR(Long.valueOf(48L), "Estorno De Cancelamento De Restos A Pagar", Boolean.valueOf(true), Boolean.valueOf(false)),
	RETENCAO(Long.valueOf(50L), "Retenção", Long.valueOf(51L), Boolean.valueOf(false), Boolean.valueOf(false)),
	ANULACAO_RETENCAO(Long.valueOf(51L), "Anulação retenção", Boolean.valueOf(false), Boolean.valueOf(false)),
	MANUAL(Long.valueOf(60L), "Manual", Long.valueOf(61L), Boolean.valueOf(false), Boolean.valueOf(false)),
	ESTORNO_MANUAL(Long.valueOf(61L), "Estono Manual", Boolean.valueOf(false), Boolean.valueOf(false)),
	ENCERRAMENTO_EXERCICIO(Long.valueOf(80L), "Encerramento de exercício", Boolean.valueOf(false), Boolean.valueOf(false)),
	ABERTURA_EXERCICIO(Long.valueOf(85L), "Abertura de exercício", Boolean.valueOf(false), Boolean.valueOf(false)),
	ABERTURA_EXERCICIO_SALDOS(Long.valueOf(86L), "Abertura de exercício - Saldos", Boolean.valueOf(true), Boolean.valueOf(false)),
	CONTRAPARTIDA_SIT(Long.valueOf(99L), "Contrapartida igual á SIT", Boolean.valueOf(false), Boolean.valueOf(true)),
	INSCRICAO_CREDITO_TRIBUTARIO(Long.valueOf(100L), "Inscrição de Crédito Tributário", Boolean.valueOf(false), Boolean.valueOf(false)),
	INSCRICAO_CONTRATO(Long.valueOf(103L), "Inscrição de Contrato", Boolean.valueOf(true), Boolean.valueOf(false)),
	INSCRICAO_ADITIVOS_CONTRATO(Long.valueOf(105L), "Inscrição de Aditivos de Contrato", Boolean.valueOf(true), Boolean.valueOf(false)),
	MOVIMENTACAO_PATRIMONIO(Long.valueOf(106L), "Movimentação de Patrimônio", Boolean.valueOf(true), Boolean.valueOf(false)),
	MOVIMENTACAO_ALMOXARIFADO(Long.valueOf(107L), "Movimentação do Almoxarifado", Boolean.valueOf(true), Boolean.valueOf(false)),
	CRONOGRAMA_DESEMBOLSO(Long.valueOf(120L), "Cronograma de desembolso", Boolean.valueOf(true), Boolean.valueOf(false)),
	INTERFERENCIA_FINANCEIRA(Long.valueOf(121L), "Interferência Financeira", Long.valueOf(123L), Boolean.valueOf(true), Boolean.valueOf(false)),
	CONVENIO(Long.valueOf(122L), "Convênio", Boolean.valueOf(false), Boolean.valueOf(false)),
	ANULACAO_INTERFERENCIA_FINANCEIRA(Long.valueOf(123L), "Anulação Interferência Financeira", Boolean.valueOf(true), Boolean.valueOf(false)),
	TRANSFERENCIA_BANCARIA(Long.valueOf(124L), "Transferência Bancária", Long.valueOf(125L), Boolean.valueOf(true), Boolean.valueOf(false)),
	ANULACAO_TRANSFERENCIA_BANCARIA(Long.valueOf(125L), "Anulação Transferência Bancária", Boolean.valueOf(true), Boolean.valueOf(false)),
	CONVENIO_ADITIVO(Long.valueOf(126L), "Convênio aditivo", Boolean.valueOf(false), Boolean.valueOf(false)),
	CONTRAPARTIDA_NAO_SIT(Long.valueOf(127L), "Contrapartida diferente de SIT", Boolean.valueOf(false), Boolean.valueOf(true));

	private final Long codigo;
	private final String descricao;
	/**
	 * The code of the event that reverses this one. It is null for constants built without it, and
	 * a null value never matches in inveterEvento.
	 */
	private final Long codigoEstorno;
	private final Boolean showOnContabiliza;
	private final Boolean showOnSequenciamento;
	/**
	 * Both constructors without a reInverter argument force it to false, so it is true only for
	 * ESTORNO_ANULACAO_EMPENHO.
	 */
	private final Boolean reInverter;

	/**
	 * A code-to-constant table built by EnumUtils. It is assigned in the static block, which runs
	 * after every constant is constructed, so constructors must not use it.
	 */
	public static final EnumValues<EventoEnum, Long> VALORES;

	private EventoEnum(Long codigo, String descricao, Long codigoEstorno, Boolean showOnContabiliza, Boolean showOnSequenciamento){
		this.codigo = codigo;
		this.descricao = descricao;
		this.codigoEstorno = codigoEstorno;
		this.showOnContabiliza = showOnContabiliza;
		this.showOnSequenciamento = showOnSequenciamento;
		this.reInverter = Boolean.valueOf(false);
	}

	private EventoEnum(Long codigo, String descricao, Boolean showOnContabiliza, Boolean showOnSequenciamento){
		this.codigo = codigo;
		this.descricao = descricao;
		this.codigoEstorno = null;
		this.showOnContabiliza = showOnContabiliza;
		this.showOnSequenciamento = showOnSequenciamento;
		this.reInverter = Boolean.valueOf(false);
	}

	private EventoEnum(Long codigo, String descricao, Boolean showOnContabiliza, Boolean showOnSequenciamento, Boolean reInverter){
		this.codigo = codigo;
		this.descricao = descricao;
		this.codigoEstorno = null;
		this.showOnContabiliza = showOnContabiliza;
		this.showOnSequenciamento = showOnSequenciamento;
		this.reInverter = reInverter;
	}

	@Override
	public Long getValue(){
		return this.codigo;
	}

	public Boolean getShowOnContabiliza(){
		return this.showOnContabiliza;
	}

	public Boolean getShowOnSequenciamento(){
		return this.showOnSequenciamento;
	}

	public Boolean getReInverter(){
		return this.reInverter;
	}

	/**
	 * Jackson serialises a constant as this DTO, so its JSON carries both the code and the
	 * description.
	 */
	@JsonValue
	public EnumCodigoDescricaoDTO<Long> getDTO(){
		return new EnumCodigoDescricaoDTO<>(this.codigo, this.descricao);
	}

	public String getDescricao(){
		return this.descricao;
	}

	/**
	 * Only the DTO's codigo is read, and any descricao sent in the JSON is ignored. A null dto
	 * throws NullPointerException when getCodigo is called.
	 */
	@JsonCreator
	public static EventoEnum fromValue(EnumCodigoDescricaoDTO<Long> dto){
		return VALORES.getEnum(dto.getCodigo());
	}

	public static EventoEnum fromCodigo(Long codigo){
		// A null code fails with the "not informed" message before any lookup is made. An unknown
		// code such as 999 fails with a message that includes 999.
		return fromCodigoOptional(Optional.ofNullable(codigo).orElseThrow(() -> new IllegalArgumentException("Código do evento não informado."))).orElseThrow(() -> new IllegalArgumentException(String.format("Evento código %d não encontrado.", new Object[]{codigo})));
	}

	public static Optional<EventoEnum> fromCodigoOptional(Long codigo){
		// A null result from VALORES.getEnum becomes an empty Optional. How getEnum treats a null
		// or unknown code is decided by EnumValues.
		return Optional.ofNullable(VALORES.getEnum(codigo));
	}

	public Long getCodigoEstorno(){
		return this.codigoEstorno;
	}

	/**
	 * Returns the code of the event being undone. For a reversal, that is the constant whose
	 * codigoEstorno names it; for any other event, it is its own code. For example,
	 * ANULACAO_PAGAMENTO (41) resolves to PAGAMENTO (40), and PAGAMENTO resolves to 40 itself.
	 */
	public Long getValueResolved(){
		EventoEnum eventoResolved = inveterEvento(this.codigo, this);
		// With reInverter set, a second step starts from the first result.
		// ESTORNO_ANULACAO_EMPENHO goes 22 to ANULACAO_EMPENHO 21, then to EMPENHO 20. If the
		// second step finds no match, it returns its input unchanged.
		if (this.reInverter){
			eventoResolved = inveterEvento(eventoResolved.codigo, eventoResolved);
		}
		return eventoResolved.codigo;
	}

	// Returns the event whose reversal code is the given code, or the given event when none matches
	private EventoEnum inveterEvento(Long codigo, EventoEnum eventoEnum){
		// Constants are scanned in declaration order, and no two share a codigoEstorno, so at most
		// one matches. equals is called on the non-null code, so a null codigoEstorno never
		// matches.
		return Arrays.asList(values()).stream().filter((ev) -> {
			return codigo.equals(ev.codigoEstorno);
		}).findFirst().orElse(eventoEnum);
	}

	public boolean isEstorno(){
		// True only for codes that some constant lists as its codigoEstorno. For example, 61 is
		// true because MANUAL lists it, and 48 is false because no constant lists it.
		return !(getValueResolved().equals(this.codigo));
	}

	static{
		// Enum constants are initialised before this block runs, so the map built here covers
		// every constant declared above.
		VALORES = EnumUtils.getEnumValuesMap(EventoEnum.class);
	}
}
