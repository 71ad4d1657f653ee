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
 * Origin of a resto a pagar: an empenho liquidated before the year closed (processado) or not (nao processado).
 */
@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public enum OrigemRestos implements EnumConverter<OrigemRestos, Long> {
    PROCESSADO(1L, "Processado"),
    NAO_PROCESSADO(2L, "Não processado");

    public static final EnumValues<OrigemRestos, Long> VALORES = EnumUtils.getEnumValuesMap(OrigemRestos.class);

    private final Long codigo;
    private final String descricao;

    @Override
    public Long getValue() {
        return this.codigo;
    }

    /**
     * Written to JSON as its code and description.
     */
    @JsonValue
    public EnumCodigoDescricaoDTO<Long> getDto() {
        return new EnumCodigoDescricaoDTO<>(this.codigo, this.descricao);
    }

    /**
     * Reads the code and description object that getDto writes; only the code is used.
     */
    @JsonCreator
    public static OrigemRestos fromValue(EnumCodigoDescricaoDTO<Long> dto) {
        return VALORES.getEnum(dto.getCodigo());
    }
}
