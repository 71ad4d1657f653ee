/*
 * Lists period types, each with a numeric code and a display label. Jackson writes each constant
 * as a code/description DTO and reads it back by looking up the DTO's code in VALORES.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.enums;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.json.update.JsonUpdateEnumKey;
import br.com.ralronex.core.utils.EnumUtils;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
@JsonUpdateEnumKey("codigo")
public enum TipoPeriodo implements EnumConverter<TipoPeriodo, Long> {
    /**
     * Codes run 0 to 8 in declaration order; they are what gets serialized and looked up, so
     * changing one breaks stored or sent values.
     */
    SEM_COMPETENCIA(0L, "Sem Competência"),
    MENSAL(1L, "Mensal"),
    BIMESTRAL(2L, "Bimestral"),
    TRIMESTRAL(3L, "Trimestral"),
    QUADRIMESTRAL(4L, "Quadrimestral"),
    SEMESTRAL(5L, "Semestral"),
    ANUAL(6L, "Anual"),
    DIARIO(7L, "Diário"),
    ANUAL_ATE_COMPETENCIA(8L, "Anual até a Competência");

    private Long codigo;

    private String descricao;

    /**
     * Built once when the class initializes; fromValue looks codes up here, so codes must stay
     * unique across constants.
     */
    public static final EnumValues<TipoPeriodo, Long> VALORES = EnumUtils.getEnumValuesMap(TipoPeriodo.class);

    @Override
    public Long getValue() {
        return this.codigo;
    }

    @JsonValue
    public EnumCodigoDescricaoDTO<Long> getDto() {
        return new EnumCodigoDescricaoDTO<>(this.codigo, this.descricao);
    }

    @JsonCreator
    public static TipoPeriodo fromValue(EnumCodigoDescricaoDTO<Long> tipo) {
        return VALORES.getEnum(tipo.getCodigo());
    }
}
