package br.com.ralronex.portaltransparencia.utils;

import br.com.ralronex.core.utils.CpfCnpjUtils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.text.MaskFormatter;

public final class MaskFormatterUtils {

    private static final int COMPRIMENTO_CPF = 11;
    private static final int COMPRIMENTO_CNPJ = 14;

    public static String getMaskFormatado(String value, String mask) {
        MaskFormatter formatter;
        try {

            // tenta formatar
            formatter = new MaskFormatter(mask);
            // Mask literals such as dots, slash and hyphen are inserted by the formatter, so the
            // value must carry only the raw characters. On ParseException the input comes back
            // unchanged.
            formatter.setValueContainsLiteralCharacters(false);
            return formatter.valueToString(value);
        } catch (ParseException e) {
            // se falhar, devolve sem formatação
            return value;
        }
    }

    public static String configMaskCnpjCpf(final String cnpjCpf) {

        if (Objects.isNull(cnpjCpf)) {
            return "";
        }

        final var cnpjCpfUnmasked = MaskFormatterUtils.somenteNumerosELetras(cnpjCpf);

        if (cnpjCpfUnmasked.length() == MaskFormatterUtils.COMPRIMENTO_CPF) {
            return MaskFormatterUtils.setMaskCpf(cnpjCpfUnmasked);
        }

        if (cnpjCpfUnmasked.length() == MaskFormatterUtils.COMPRIMENTO_CNPJ) {
            // 'A' accepts a letter or a digit, so alphanumeric CNPJs fit. '#' forces the last two
            // characters to be digits.
            return MaskFormatterUtils.getMaskFormatado(cnpjCpfUnmasked, "AA.AAA.AAA/AAAA-##");
        }
        // Lengths other than 11 or 14 are returned normalized but without any mask.
        return cnpjCpfUnmasked;
    }

    public static String setMaskCpf(final String cpf) {
        // Needs at least 7 characters and keeps indexes 4 to 6, e.g. "12345678901" becomes
        // "****567****".
        return "****" + cpf.substring(4, 7) + "****";
    }

    public static String setMaskCnpj(final String cnpj) {
        // Needs at least 8 characters.
        return "****" + cnpj.substring(4, 8) + "******";
    }

    public static String somenteNumeros(final String valor) {
        return CpfCnpjUtils.normalizeNumbers(valor);
    }

    public static String somenteNumerosELetras(final String valor) {
        return CpfCnpjUtils.normalizeAlphaNumeric(valor);
    }

    public static String anonimizarNome(final String entrada) {
        // Verifica se a entrada é vazia
        if (entrada.isEmpty()) {
            return "";
        }

        // Divide a entrada em partes separadas por espaço
        String[] parte = entrada.trim().split("\\s+");

        // Verifica se o último elemento é um CPF (11 dígitos)
        final String codigo = parte[parte.length - 1].matches("\\d{11}") ? parte[parte.length - 1] : null;

        // Remove o CPF do array de partes, se ele foi identificado
        if (codigo != null) {
            if (parte.length == 1) {
                return setMaskCpf(codigo);
            }
            parte = Arrays.copyOf(parte, parte.length - 1); // Ajusta o tamanho
        }

        // Constrói o resultado
        final var nomeAnonimizado = new StringBuilder(parte[0]);

        // Abrevia os demais nomes
        for (int i = 1; i < parte.length; i++) {
            // For example, "Maria Silva Souza 12345678901" becomes "Maria S. S. ****567****".
            nomeAnonimizado.append(' ').append(parte[i].charAt(0)).append('.');
        }

        // Adiciona o CPF mascarado ao final, se ele existir
        if (codigo != null) {
            nomeAnonimizado.append(' ').append(setMaskCpf(codigo));
        }

        return nomeAnonimizado.toString();
    }
}
