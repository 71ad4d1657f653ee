/*
 * Maps each way of offering information access to a fixed numeric code string, returned by
 * getValue.
 */
package br.com.ralronex.portaltransparencia.enums;

public enum TipoAcessoInformacao {

    NAO_POSSUI("0"),
    MENSAGEM_EMAIL("1"),
    PROTOCOLO_WEB("2"),
    ESIC_PROPRIO("3");

    private final String valor;

    TipoAcessoInformacao(String valor) {
        this.valor = valor;
    }

    public String getValue() {
        return this.valor;
    }

}
