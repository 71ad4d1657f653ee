package br.com.ralronex.contabilidade.client.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Code and description pairs whose code is text (e.g. enums whose codes are not numeric).
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class EnumCodigoDescricaoVariavelDTO {

    private String codigo;
    private String descricao;

    /**
     * A value and its description, as lists of options send them.
     */
    @Getter
    @Setter
    @AllArgsConstructor(staticName = "of")
    @NoArgsConstructor
    public static class EnumValorDescricaoVariavelDTO {
        private String valor;
        private String descricao;
    }
}
