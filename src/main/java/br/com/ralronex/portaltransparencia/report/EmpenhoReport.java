/*
 * Builds the parameter map for the compiled empenho note report from an Entidade: crest image,
 * name, formatted CNPJ and state.
 */
package br.com.ralronex.portaltransparencia.report;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class EmpenhoReport {

    public static final String JRXML = "classpath:reports/nota_empenho.jasper";

    private EmpenhoReport() {}

    public static Map<String, Object> getParameters(final Entidade entidade) throws ParseException {
        Map<String, Object> parameters = new HashMap<>();
        // A null crest becomes an empty stream, so the "logo" key is always present.
        parameters.put("logo", new ByteArrayInputStream(Optional.ofNullable(entidade.getBrasao()).orElse(new byte[0])));
        parameters.put("entidade", entidade.getNome());
        parameters.put("cnpj", formatCNPJ(entidade.getCnpj()));
        parameters.put("estado", entidade.getUf());
        return parameters;
    }

    /**
     * The value is reduced to letters and digits, and only a 14-character result is passed through
     * the mask; anything else, such as a 13-character value, is returned exactly as given.
     */
    private static String formatCNPJ(final String cnpj) throws ParseException {
        final var cnpjNormalizado = MaskFormatterUtils.somenteNumerosELetras(cnpj);
        if (cnpjNormalizado != null && cnpjNormalizado.length() == 14) {
            return MaskFormatterUtils.getMaskFormatado(cnpjNormalizado, "AA.AAA.AAA/AAAA-##");
        }
        return cnpj;
    }
}
