/*
 * Maps contract-type codes to fixed constants, each holding a short sigla and a numbered label.
 * Because of the OBJECT shape, Jackson writes a constant as a JSON object built from its getters,
 * so clients see sigla and descricao rather than the constant name. Incoming values come back
 * through fromSigla, which scans the constants in declaration order, matches the sigla ignoring
 * case and yields null when nothing matches, never an exception.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TipoContratoMatoGrosso {

    /**
     * Each constant passes its sigla first and its label second; the label carries its own
     * sequence number, 1 to 39, which no code reads or checks against declaration order.
     */
    EMPRESTIMOS_RECEBIDOS_E_A_RECEBER("BE", "1 - Empréstimos Recebidos ou a Receber"),
    COMPRA("CP", "2 - Compra"),
    COOPERACAO_TECNICA_TERMO_DE_PARCERIA("CT", "3 - Cooperação Técnica/Termo de Parceria"),
    ESTAGIO("ES", "4 - Estágio"),
    OBRA("OE", "5 - Obra"),
    PRESTACAO_DE_SERVICO("PS", "6 - Prestação de Serviço"),
    PERMUTA("TP", "7 - Permuta"),
    CESSAO_DE_USO("PU", "8 - Cessão de Uso"),
    LOCACAO_DE_SOFTWARE("LC", "9 - Locação de Software"),
    DIVIDA_PUBLICA("DP", "10 - Dívida Pública"),
    ALIENACAO_DE_BENS("AB", "11 - Alienação de Bens (da UG para terceiros"),
    LOCACAO_DE_BENS_UG_PARA_TERCEIROS("LB", "12 - Locação de Bens (da UG para terceiros"),
    LOCACAO_DE_BENS_TERCEIROS_PARA_UG("LT", "13 - Locação de Bens (de terceiros para UG"),
    CONTRATO_DE_GESTAO("CG", "14 - Contrato de Gestão"),
    EMPRESTIMO_CONCEDIDO("EC", "15 - Empréstimo Concedido ou a Conceder"),
    CONCESSAO_DE_SERVICOS_PUBLICOS("CS", "16 - Concessão de serviços públicos"),
    CESSAO_DO_DIREITO_FOLHA_PAGAMENTO("CD", "17 - Cessão do direito folha pagamento"),
    ARREDAMENTO("AD", "18 - Arrendamento"),
    LEASING("LS", "19 - Leasing"),
    AQUISICAO_DE_BENS_FINANCIADOS_JUNTO_AO_FORNECEDOR("AF", "20 - Aquisição de bens financiados junto ao fornecedor"),
    CONTRATOS_DE_RISCO("CR", "21 - Contratos de risco"),
    CONCESSAO_DE_SERVICOS_BANCARIOS("CB", "22 - Concessão de serviços bancários (s/valor)"),
    CONTRATO_DE_RATEIO("CO", "23 - Contrato de Rateio"),
    RECEBIMENTO_DE_CREDITO_POR_DACAO_DE_PAGAMENTO_BENS("RC", "24 - Recebimento de Crédito por dação do pagamento de bens móveis"),
    CONTRATO_PARCERIA_PUBLICO_PRIVADA_ADM("PA", "25 - Contrato de Parceria Público Privada & Administrativa"),
    CONTRATO_PARCERIA_PUBLICO_PRIVADA_PATROCINADA("PP", "26 - Contrato de Parceria Publico Privada - Patrocinada"),
    LOCACAO_DE_IMOVEIS_UG_PARA_TERCEIROS("LI", "27 - Locação de Imóveis (da UG para terceiros)"),
    /**
     * Reuses sigla LT from LOCACAO_DE_BENS_TERCEIROS_PARA_UG, which is declared earlier, so
     * fromSigla("LT") returns that constant and not this one.
     */
    LOCACAO_DE_IMOVEIS_TERCEIROS_PARA_UG("LT", "28 - Locação de Imóveis (de terceiros para UG)"),
    TERMO_DE_PARCERIA("TR", "29 - Termo de Parceria"),
    TERMO_DE_FOMENTO("TF", "30 - Termo de Fomento"),
    ACORDO_DE_COLABORACAO("AO", "31 - Acordo de Colaboração"),
    CONTRATO_DE_CREDENCIAMENTO("CC", "32 - Contrato de Credenciamento"),
    TERMO_DE_FILIACAO("TI", "33 - Termo de Filiação (Res. Consulta n. 7/2015)"),
    AQUISICAO_EMERGENCIAL_PARA_COVID("CV", "34 - Aquisição emergencial para COVID-19 (Lei Federal 13.979/2020)"),
    TERMO_DE_EXECUCACAO_CULTURAL("TC", "35 - Termo de Execução Cultural (Dec 11453/2023, Art 22, III)"),
    TERMO_DE_DOACAO("TD", "36 - Termos de Doação"),
    /**
     * Reuses sigla CT from COOPERACAO_TECNICA_TERMO_DE_PARCERIA, declared earlier, so
     * fromSigla("ct") stops at that constant; moving either declaration changes which one a lookup
     * yields.
     */
    TERMO_DE_COOPERACAO_TECNICA("CT", "37 - Termos de Cooperação Técnica"),
    TERMOS_DE_CREDENCIAMENTO("CM", "38 - Termos de Credenciamento"),
    TERMOS_DE_COLABORACAO("CL", "39 - Termos de Colaboração"),
    ;

    /**
     * Short code compared by fromSigla and exposed as the sigla property when the constant is
     * serialized.
     */
    private final String siglaTipoContrato;
    private final String tipoContrato;

    TipoContratoMatoGrosso(String sigla, String descricao){
        siglaTipoContrato = sigla;
        tipoContrato = descricao;
    }

    public String getSigla() {
        return siglaTipoContrato;
    }

    public String getDescricao() {
        return tipoContrato;
    }

    /**
     * Jackson uses this factory when reading the type from JSON. A null sigla matches nothing
     * because equalsIgnoreCase returns false for null, so it ends in null just like an unknown
     * code, and callers must handle that. Example: "cp" matches COMPRA's CP ignoring case.
     */
    @JsonCreator
    public static TipoContratoMatoGrosso fromSigla(String sigla) {
        for (TipoContratoMatoGrosso tipoContratoMatoGrosso : TipoContratoMatoGrosso.values()) {
            if (tipoContratoMatoGrosso.getSigla().equalsIgnoreCase(sigla)) {
                return tipoContratoMatoGrosso;
            }
        }
        return null;
    }

}
