/*
 * Defines the fixed set of budget parameters, each holding a numeric code, a display label and an
 * optional list of default values. Jackson writes each constant as its code through getValue and
 * reads a code back through fromValue, which looks it up in the VALORES table built by EnumUtils
 * from this class. Constants with no default list pass null, and isValoresInvalidos reports that
 * case.
 */
package br.com.ralronex.orcamento.client.enums;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.utils.EnumUtils;
import br.com.ralronex.orcamento.client.dto.ValorPadraoDTO;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * Codes skip some numbers, such as 2, 3, 9 to 11 and 28, so the code is the identity seen outside
 * the enum, not the ordinal. Changing a code changes the JSON value for that constant.
 */
public enum ParametroEnum implements EnumConverter<ParametroEnum, Long> {
    NIVEL_ESTIMATIVA_RECEITA(1L, "Nível da estimativa da receita PPA", null),
    MASCARA_UNIDADE(4L, "Máscara da Unidade", null),
    DETALHAR_RECEITA_PPA(5L, "Detalhar Receita no PPA", null),
    INFORMAR_UNIDADE_PROGRAMA_PPA(6L, "Obrigatório informar unidade responsável no Programa PPA", null),
    /**
     * Only five constants supply a default list, each from a static helper on another type that
     * runs while the enum initializes. All other constants pass null.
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
    BLOQUEAR_DOCUMENTO_FISCAL(25L, "Bloquear Documento Fiscal Repetido por fornecedor na Liquidação", null),
    INTEGRA_ASSINATURA_EMPENHO_WORKFLOW(26L, "Integrar assinatura de Empenhos com Workflow", null),
    TIPO_DE_CONTROLE_CRONOGRAMA_DE_DESEMBOLSO(27L, "Tipo de Controle do Cronograma de Desembolso", null),
    PERMITIR_EXCLUSAO_CENTRAL_REMESSA(29L, "Permitir a exclusão de item da Central de Pagamento com remessa bancária gerada", null),
    INTEGRA_ASSINATURA_CENTRAL_WORKFLOW(30L, "Integrar assinatura de Central de Pagamentos com Workflow", null),
    BLOQUEAR_EXEC_DA_DESPESA_CRONOGRAMA_DESEMBOLSO(31L, "Bloquear Execução da Despesa x Cronograma de Desembolso", null),
    GERAR_OP_AUTOMATICAMENTE_RETENCAO_EXTRA(32L, "Gerar OP automaticamente para retenções Extras", null),
    INTEGRA_ASSINATURA_CREDITO_WORKFLOW(33L, "Integrar aprovação de Créditos Adicionais com Workflow", null),
    GERAR_CRONOGRAMA_PARTIR_CREDITO(34L, "Gerar Cronograma de Desembolso a partir do Crédito Adicional", null),
    BLOQUEAR_MOVIMENTACAO_FORNECEDOR(35L, "Bloquear Movimentação para Fornecedor Inadimplente / Inabilitado?", null);

    /**
     * This field comes after the constant list, so by Java's initialization order every constant
     * already exists when the lookup table is built from the class.
     */
    public static final EnumValues<ParametroEnum, Long> VALORES =
            EnumUtils.getEnumValuesMap(ParametroEnum.class);

    private final Long codigo;
    private final String descricao;
    private final List<ValorPadraoDTO> valoresPadrao;

    ParametroEnum(Long codigo, String descricao, List<ValorPadraoDTO> valoresPadrao) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.valoresPadrao = valoresPadrao;
    }

    @JsonCreator
    public static ParametroEnum fromValue(Long codigo) {
        // Jackson calls this for an incoming number, so a JSON value of 8 resolves to
        // NIVEL_DETALHE_DESPESA_LOA.
        return VALORES.getEnum(codigo);
    }

    @Override
    @JsonValue
    public Long getValue() {
        return this.codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<ValorPadraoDTO> getValoresPadrao() {
        // Returns the list given to the constructor, which is null for most constants.
        return this.valoresPadrao;
    }

    /**
     * Tests only for null, not for an empty list, and returns a boxed Boolean. For example,
     * MASCARA_UNIDADE gives true.
     */
    public Boolean isValoresInvalidos() {
        return this.getValoresPadrao() == null;
    }
}
