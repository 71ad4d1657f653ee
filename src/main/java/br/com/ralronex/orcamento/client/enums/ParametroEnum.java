/*
 * Lists the system's configurable parameters, each with a numeric code, a display description and
 * an optional list of preset values. Jackson writes each constant as its code through getValue and
 * reads it back through fromValue, which looks the code up in VALORES. The codes are not
 * contiguous (for example 2, 3, 9 to 11 and 28 are absent), so a constant's ordinal says nothing
 * about its code.
 */
package br.com.ralronex.orcamento.client.enums;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.utils.EnumUtils;
import br.com.ralronex.orcamento.client.dto.ValorPadraoDTO;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

import lombok.Getter;

public enum ParametroEnum implements EnumConverter<ParametroEnum, Long> {
	/**
	 * A null third argument means the parameter has no preset value list, so isValoresInvalidos
	 * returns true for it.
	 */
	NIVEL_ESTIMATIVA_RECEITA(1L, "Nível da estimativa da receita PPA", null),
	MASCARA_UNIDADE(4L, "Máscara da Unidade", null),
	DETALHAR_RECEITA_PPA(5L, "Detalhar Receita no PPA", null),
	INFORMAR_UNIDADE_PROGRAMA_PPA(6L, "Obrigatório informar unidade responsável no Programa PPA", null),
	/**
	 * Preset lists come from static helper calls made once, while the enum initializes, and every
	 * later caller of getValoresPadrao gets the same list reference.
	 */
	NIVEL_DETALHE_DESPESA_PPA(7L, "Nível de Detalhe da Despesa no PPA", NivelDetalheDespesa.getPPA()),
	NIVEL_DETALHE_DESPESA_LOA(8L, "Nível de Detalhe da Despesa na LOA", NivelDetalheDespesa.getLOA()),
	DETALHA_FONTE_DESPESA_PPA(12L, "Valores correspondem aos da fonte despesa", null),
	INFORMAR_TIPO_CLASSIFICACAO_PPA(13L, "Mostrar campo tipo classificação no Programa PPA", null),
	NIVEL_CRONOGRAMA_DESEMBOLSO(14L, "Nível do Cronograma de Desembolso", NivelCronogramaDesembolso.getAllNiveis()),
	DETALHA_PROJETO_ATIVIDADE(15L, "Utiliza detalhamento de Projeto/Atividade?", null),
	MASCARA_PLANO_DE_CONTAS(16L, "Máscara do Plano de Contas", null),
	DETALHA_RETENCAO_PAGAMENTO_EXTRA(17L, "Detalha Retenção no Pagamento Extra", null),
	NUMERO_NOTA_EXTRA_AUTOMATICA(18L, "Número de Nota Extra Automática", null),
	INTEGRADO_OXY_CONTABILIDADE(19L, "Integrado com OXY - Contabilidade", null),
	CALCULO_BASE_VALOR_PERCENTUAL(20L, "Calcular o valor base com Percentual ou Valor", null),
	NIVEL_DETALHE_RECEITA_PPA(21L, "Nível de Detalhe da Receita no PPA", NivelDetalheReceita.getPPA()),
	NIVEL_DETALHE_RECEITA_LOA(22L, "Nível de Detalhe da Receita na LOA", NivelDetalheReceita.getLOA()),
	BLOQUEAR_MOVIMENTACAO(23L, "Bloquear Movimentação em: Sábados, Domingos e Feriados", null),
	BLOQUEAR_PAGAMENTO_FONTE_BANCARIA(24L, "Bloquear pagamento de Fonte diferente da Fonte Bancária", null),
	BLOQUEAR_DOCUMENTO_FISCAL(25L, "Bloquear Documento Fiscal Repetido por fornecedor na Liquidação", TipoBloqueioDocumento.getAllValores()),
	UTILIZA_ASSINATURA_ELETRONICA_EMPENHO(26L, "Utiliza assinatura eletrônica de Empenhos", null),
	TIPO_DE_CONTROLE_CRONOGRAMA_DE_DESEMBOLSO(27L, "Tipo de Controle do Cronograma de Desembolso", null),
	PERMITIR_EXCLUSAO_CENTRAL_REMESSA(29L, "Permitir a exclusão de item da Central de Pagamento com remessa bancária gerada", null),
	UTILIZA_ASSINATURA_ELETRONICA_PAGAMENTOS(30L, "Utiliza assinatura eletrônica de Pagamentos", null),
	BLOQUEAR_EXEC_DA_DESPESA_CRONOGRAMA_DESEMBOLSO(31L, "Bloquear Execução da Despesa x Cronograma de Desembolso", null),
	GERAR_OP_AUTOMATICAMENTE_RETENCAO_EXTRA(32L, "Gerar OP automaticamente para retenções Extras", null),
	INTEGRA_ASSINATURA_CREDITO_WORKFLOW(33L, "Integrar aprovação de Créditos Adicionais com Workflow", null),
	GERAR_CRONOGRAMA_PARTIR_CREDITO(34L, "Gerar Cronograma de Desembolso a partir do Crédito Adicional", null),
	BLOQUEAR_MOVIMENTACAO_FORNECEDOR(35L, "Bloquear Movimentação para Fornecedor Inadimplente / Inabilitado?", null),
	UTILIZA_ASSINATURA_ELETRONICA_LIQUIDACAO(36L, "Utiliza assinatura eletrônica de Liquidação", null),
	REALIZAR_RATEIO_RECEITA_FONTE_BANCO_NATUREZAS(37L, "Realizar rateio de receita na mesma fonte do banco para as naturezas", null),
	VALIDAR_COMPETENCIA_LOGADA(38L, "Validar competência logada", null),
	MAPEAMENTO_LINHA_CORPO_SICONFI(39L, "Linha inicio mapeamento Siconfi", null),
	ADICIONAR_ENTITY_CONVERTIDA_NOTA_SEQUENCIA(40L, "Adicionar Empenho, Liquidação e Pagamento Convertidos no Topo das Notas em Sequência.", null),
	REALIZA_RETENCAO_LIQUIDACAO_PAGAMENTO(41L, "Realiza Retenção na Liquidação ou no Pagamento", null),
	DATA_VENCIMENTO_LIQUIDACAO_OBRIGATORIA(42L, "Obrigatório Informar Data de Vencimento na Liquidação?", null),
	DESCONSIDERAR_ZEROS_A_ESQUEDA(43L, "Desconsiderar Zeros a Esquerda nos Arquivos do SIM-AM?", null),
	COMPATIBILIZAR_CREDITO_ADICIONAL(44L, "Compatibilizar Crédito Adicional com o Orçamento.", null),
	CONTABILIZAR_ALTERACAO_CRONOGRAMA_MENSAL(45L, "Contabilizar Alteração do Cronograma Mensal;", null),
	BUSCA_EVENTOS_NATUREZA_DESPESA_INICA_COM(46L, "Busca de eventos da despesa sempre com Inicia com.", null),
	PRAZO_PRESTACAO_CONTAS_DIARIAS_ADIANTAMENTO(47L, "Definir Prazo Para Prestação de Contas das Diárias/Adiantamento", null),
	CONTROLE_EXPIRACAO_PRAZO_DIARIAS_ADIANTAMENTO(48L, "Definir Controle De Expiração do Prazo", null),
	BLOQUEAR_AVISAR_NAO_CONTROLAR_DIARIAS_ADIANTAMENTO(49L, "Definir Bloqueio, Aviso ou Não Controle", null),
	OBRIGA_NUMERO_DOCUMENTO_CENTRAL_PAGAMENTOS(50L, "Obriga número de documento na Central de Pagamentos.", null),
	VALIDAR_LANCAMENTOS_NO_PATRIMONIO(51L, "Validar lançamentos no patrimônio", null),
	VALIDAR_LANCAMENTOS_NO_ALMOXARIFADO(52L, "Validar lançamentos no almoxarifado", null),
	HABILITAR_ABA_LOTACAO_EVENTO_CONFIG_FOLHA(53L, "Habilitar abas de Lotação e Evento na configuração da folha.", null),
	DESLIGA_PARAMETRIZACAO_AUTOMATICA_DESCONTO_PROVENTO_FOLHA(54L, "Desligar a parametrização automática da configuração da folha de descontos/encargos.", null),
	CONTROLAR_SALDO_FONTE_CREDITO_ADICIONAL_SUPERAVIT(55L, "Controla o saldo da fonte no crédito adicional por superávit", null),
	/**
	 * The lookup goes by code, so any new constant needs a code not already used here.
	 */
	VALIDAR_CRONOLOGIA_PAGAMENTO(56L, "Validar cronologia de pagamentos", null);

	/**
	 * This field has no Lombok getter; it is exposed only through getValue, which is also the JSON
	 * form.
	 */
	private final Long codigo;
	@Getter
	private final String descricao;
	@Getter
	private final List<ValorPadraoDTO> valoresPadrao;

	private ParametroEnum(Long codigo, String descricao, List<ValorPadraoDTO> valoresPadrao) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.valoresPadrao = valoresPadrao;
	}

	/**
	 * Jackson calls this to turn a numeric code in JSON back into a constant. The result comes
	 * entirely from VALORES.getEnum, so it depends on that map having been built.
	 */
	@JsonCreator
	public static ParametroEnum fromValue(Long codigo) {
		return VALORES.getEnum(codigo);
	}

	@Override
	@JsonValue
	public Long getValue() {
		return this.codigo;
	}

	/**
	 * Returns a boxed Boolean, true only when the constant was declared with null preset values.
	 * For example, MASCARA_UNIDADE (code 4) gives true, while NIVEL_DETALHE_DESPESA_PPA (code 7)
	 * gives false because it has a list from NivelDetalheDespesa.getPPA().
	 */
	public Boolean isValoresInvalidos() {
		return this.getValoresPadrao() == null;
	}

	/**
	 * Enum static fields are initialized in source order after all constants exist, so building
	 * the map from ParametroEnum.class here can see every constant. The constructor cannot use
	 * VALORES, because the map does not exist yet while the constants are being created.
	 */
	public static final EnumValues<ParametroEnum, Long> VALORES = EnumUtils.getEnumValuesMap(ParametroEnum.class);

}
