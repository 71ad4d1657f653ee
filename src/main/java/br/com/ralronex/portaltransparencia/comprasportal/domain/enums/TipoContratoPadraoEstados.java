/*
 * Lists contract types that apply under any UF plus some tied to a single UF code, each with a
 * sigla and description. allowedUF tests whether a constant applies to a given UF, and fromSigla
 * combines that test with a case-insensitive sigla match, returning the first constant in
 * declaration order that passes both, or null.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TipoContratoPadraoEstados {

    ALIENACAO_DE_BENS("AB", "Alienação de Bens"),
    AUTORIZACAO("AU", "Autorização"),
    BANCARIO_EMPRESTIMO("BE", "Bancário/Empréstimo"),
    COMPRAS("CP", "Compras"),
    CONCESSAO("CC", "Concessão"),
    COOPERACAO_TECNICA("CT", "Cooperação Técnica"),
    CONVENIO("CV", "Convênio"),
    ESTAGIO("ES", "Estágio"),
    CREDENCIAMENTO("CE", "Credenciamento"),
    LOCACAO("LC", "Locação"),
    OBRAS_E_SERVICOS_DE_ENGENHARIA("OE", "Obras e Serviços de Engenharia"),
    PERMISSAO_DE_USO("PU", "Permissão de Uso"),
    PRESTACAO_DE_SERVICOS("PS", "Prestação de Serviços"),
    TERMO_DE_PARCERIA("TP", "Termo de Parceria"),

    /**
     * These use the three-argument constructor, which takes the UF code first and then sigla and
     * description, so fromSigla offers them only for that UF.
     */
    PR_RATEIO("PR","RA", "Rateio"),
    MS_ASSESORIA_JURIDICA("MS","AJ", "Assessoria Jurídica"),
    MS_ASSESORIA_CONTABIL("MS","AC", "Assessoria Contábil"),
    MS_CREDENCIAMENTO("MS", "CO", "Credenciamento"),
    MS_FORNECIMENTO_COMBUSTIVEIS("MS","FC", "Fornecimento de Combustíveis"),
    MS_FORNECIMENTO_MEDICAMENTOS("MS","FM", "Fornecimento de Medicamentos"),
    MS_FORNECIMENTO_VEICULOS("MS","FV", "Fornecimento de Veículos"),
    MS_FORNECIMENTO_SUP_INF("MS", "FS", "Fornecimento de Suprimentos de Informática"),
    MS_PUBLICIDADE("MS","PB", "Publicidade"),
    MS_SHOWS_ARTISTICOS("MS", "SA", "Shows Artísticos"),
    MS_TRANSPORTE_ESCOLAR("MS", "TE", "Transporte Escolar"),

    ;

    private final String siglaTipoContrato;
    private final String tipoContrato;
    /**
     * Null for constants built with the two-argument constructor, and allowedUF then accepts every
     * uf, even null.
     */
    private final String especificoUF;

    TipoContratoPadraoEstados(String sigla, String descricao){
        siglaTipoContrato = sigla;
        tipoContrato = descricao;
        especificoUF = null;
    }

    TipoContratoPadraoEstados(String especificoUF, String sigla, String descricao){
        this.especificoUF = especificoUF;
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
     * A constant with a UF code passes only when uf equals it ignoring case, so a null uf fails;
     * MS_PUBLICIDADE accepts "ms" but rejects "PR".
     */
    public Boolean allowedUF(String uf){
        if(especificoUF == null)
            return Boolean.TRUE;

        return this.especificoUF.equalsIgnoreCase(uf);
    }

    /**
     * Example: ("CO", "MS") yields MS_CREDENCIAMENTO, ("CO", "SP") finds no allowed constant and
     * yields null, and ("CP", any uf) yields COMPRAS. No two constants share a sigla, so
     * declaration order does not yet decide any result.
     */
    @JsonCreator
    public static TipoContratoPadraoEstados fromSigla(String sigla, String uf) {
        for (TipoContratoPadraoEstados tipoContrato : TipoContratoPadraoEstados.values()) {
            if (tipoContrato.getSigla().equalsIgnoreCase(sigla) &&
                    Boolean.TRUE.equals(tipoContrato.allowedUF(uf)))
                return tipoContrato;
        }
        return null;
    }

}
