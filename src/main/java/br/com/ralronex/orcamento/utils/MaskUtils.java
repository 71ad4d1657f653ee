package br.com.ralronex.orcamento.utils;

/**
 * Masks for documents shown by the portal.
 */
public final class MaskUtils {

    private static final int TAMANHO_CPF = 11;
    private static final int TAMANHO_CNPJ = 14;

    private MaskUtils() {}

    /**
     * Formats a CPF (11 digits) as 000.000.000-00 and a CNPJ (14 digits) as 00.000.000/0000-00, after dropping any
     * character that is not a digit. Any other length is returned as given; null stays null.
     */
    public static String formataCnpjCpf(String cnpjCpf) {
        if (cnpjCpf == null) {
            return null;
        }
        String digitos = cnpjCpf.replaceAll("\\D", "");
        if (digitos.length() == TAMANHO_CPF) {
            return digitos.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
        }
        if (digitos.length() == TAMANHO_CNPJ) {
            return digitos.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
        }
        return cnpjCpf;
    }
}
