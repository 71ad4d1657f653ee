/*
 * Lists leave types, each pairing a numeric id with display text. Jackson writes each constant as
 * an object and rebuilds it from an id through fromId.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TipoAfastamento {
    /**
     * The ids are not in sequence or in declared order, for example 56, 16, 19, so a constant
     * cannot be found from its ordinal.
     */
    FERIAS(56L, "Férias"),
    LICENCA_PREMIO(16L, "Licença Prêmio"),
    LICENCA_TRATAMENTO_SAUDE(19L, "Licença Tratamento de Saúde"),
    LICENCA_MATERNIDADE(18L, "Licença Maternidade"),
    LICENCA_SEM_VENCIMENTOS(17L, "Licença sem Vencimentos"),
    OUTRAS_LICENCAS(31L, "Licenças Outras");

    @Getter
    private final Long id;
    @Getter
    private final String descricao;

    /**
     * Scans the constants and returns null, not an exception, when no constant's id matches,
     * including when id is null.
     */
    @JsonCreator
    public static TipoAfastamento fromId(Long id) {
        for (TipoAfastamento afastamento : TipoAfastamento.values()) {
            if (afastamento.getId().equals(id)) {
                return afastamento;
            }
        }
        return null;
    }
}
