/*
 * Defines the multiplier kinds for a payroll event, each with a display description; Jackson
 * writes each constant as an object and rebuilds it from its "value" property.
 */
package br.com.ralronex.folhapagamento.client.domain.enums;

import br.com.ralronex.core.enumerable.EnumConverter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

/**
 * OBJECT shape makes Jackson write the getter properties (value and descricao) instead of a bare
 * name.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum EventoTipoMultiplicador implements EnumConverter<EventoTipoMultiplicador, String> {
    VALOR("Valor"),
    PERCENTUAL("Percentual"),
    DIA("Dia"),
    HORA("Hora");

    private final String descricao;

    private EventoTipoMultiplicador(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getValue() {
        // The value is the constant name, such as "HORA", not the description "Hora".
        return name();
    }

    public String getDescricao() {
        return this.descricao;
    }

    @JsonCreator
    public static EventoTipoMultiplicador fromValue(@JsonProperty("value") String value) {
        // Exact, case-sensitive name match, so "hora" or null finds nothing and throws
        // IllegalArgumentException.
        return Arrays.stream(values())
            .filter(e -> e.getValue().equals(value))
            .findFirst()
            .orElseThrow(() ->
                new IllegalArgumentException(String.format("oops EventoTipoMultiplicador não encontrado com o valor %s inválido.", value)));
    }
}
