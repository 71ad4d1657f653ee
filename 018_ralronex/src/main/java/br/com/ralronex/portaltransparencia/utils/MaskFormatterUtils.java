/*
 * Formats Brazilian CPF/CNPJ numbers and shortens personal names for display. configMaskCnpjCpf
 * and anonimizarNome both hide 11-digit values with setMaskCpf, while other lengths go through
 * Swing's MaskFormatter.
 */
package br.com.ralronex.portaltransparencia.utils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.text.MaskFormatter;

public final class MaskFormatterUtils {

    private static final int COMPRIMENTO_CPF = 11;

    /**
     * Mask literals are inserted rather than expected in value; on ParseException the input comes
     * back unchanged.
     */
    public static String getMaskFormatado(String value, String mask) {
        try {
            MaskFormatter formatter = new MaskFormatter(mask);
            formatter.setValueContainsLiteralCharacters(false);
            return formatter.valueToString(value);
        } catch (ParseException e) {
            return value;
        }
    }

    public static String configMaskCnpjCpf(String cnpjCpf) {

        if (Objects.isNull(cnpjCpf)) {
            return "";
        }

        // Punctuation is stripped first, so "123.456.789-01" counts as 11 digits and takes the CPF
        // branch.
        cnpjCpf = somenteNumeros(cnpjCpf);

        if (cnpjCpf.length() == COMPRIMENTO_CPF) {
            return setMaskCpf(cnpjCpf);
        } else {
            return getMaskFormatado(cnpjCpf, "##.###.###/####-##");
        }
    }

    public static String setMaskCpf(String cpf) {
        // Keeps only characters 4 to 6, so "12345678901" becomes "****567****"; input needs at
        // least 7 characters.
        return "****" + cpf.substring(4, 7) + "****";
    }

    public static String setMaskCnpj(String cnpj) {
        // Keeps characters 4 to 7, so input needs at least 8 characters.
        return "****" + cnpj.substring(4, 8) + "******";
    }

    public static String somenteNumeros(String valor) {
        return valor.replaceAll("[^0-9]", "");
    }

    public static String anonimizarNome(String entrada) {
        if (entrada.isEmpty())
            return "";
        String[] nomeParte = entrada.trim().split("\\s+");
        // Only a trailing token of exactly 11 digits is treated as a CPF.
        String cpf = nomeParte[nomeParte.length - 1].matches("\\d{11}") ? nomeParte[nomeParte.length - 1] : null;

        if (cpf != null) {
            if (nomeParte.length == 1)
                return setMaskCpf(cpf);
            nomeParte = Arrays.copyOf(nomeParte, nomeParte.length - 1);
        }
        // "Maria da Silva 12345678901" becomes "Maria d. S. ****567****".
        StringBuilder nomeAnonimizado = new StringBuilder(nomeParte[0]);
        for (int i = 1; i < nomeParte.length; i++) {
            nomeAnonimizado.append(' ').append(nomeParte[i].charAt(0)).append('.');
        }

        if (cpf != null) {
            nomeAnonimizado.append(' ').append(setMaskCpf(cpf));
        }
        return nomeAnonimizado.toString();
    }
}
