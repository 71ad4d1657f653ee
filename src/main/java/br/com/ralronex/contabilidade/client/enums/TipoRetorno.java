package br.com.ralronex.contabilidade.client.enums;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.json.update.JsonUpdateEnumKey;
import br.com.ralronex.core.utils.EnumUtils;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * What an adiantamento empenho returns to: the advance itself or the empenho that reimburses it. The code is the value
 * of tipoRetorno in the accounting service's searches.
 */
@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public enum TipoRetorno implements EnumConverter<TipoRetorno, String> {
    ADIANTAMENTO("1", "Adiantamento"),
    EMPENHO_REEMBOLSO("2", "Empenho de reembolso");

    public static final EnumValues<TipoRetorno, String> VALORES = EnumUtils.getEnumValuesMap(TipoRetorno.class);

    private final String codigo;
    private final String descricao;

    @Override
    public String getValue() {
        return this.codigo;
    }

    /**
     * Written to JSON as its code and description.
     */
    @JsonValue
    public EnumCodigoDescricaoDTO<String> getDto() {
        return new EnumCodigoDescricaoDTO<>(this.codigo, this.descricao);
    }

    /**
     * Reads the code and description object that getDto writes; only the code is used.
     */
    @JsonCreator
    public static TipoRetorno fromValue(EnumCodigoDescricaoDTO<String> dto) {
        return VALORES.getEnum(dto.getCodigo());
    }
}
