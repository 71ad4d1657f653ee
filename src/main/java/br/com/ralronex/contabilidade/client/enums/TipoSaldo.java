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
 * Which balance of the empenhos is summed by EmpenhoFeignClient.getSaldoByTipo.
 */
@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public enum TipoSaldo implements EnumConverter<TipoSaldo, Long> {
    EMPENHADO(1L, "Empenhado"),
    LIQUIDADO(2L, "Liquidado"),
    PAGO(3L, "Pago"),
    A_PAGAR(4L, "A pagar");

    public static final EnumValues<TipoSaldo, Long> VALORES = EnumUtils.getEnumValuesMap(TipoSaldo.class);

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
    public static TipoSaldo fromValue(EnumCodigoDescricaoDTO<Long> dto) {
        return VALORES.getEnum(dto.getCodigo());
    }
}
