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
 * Kind of transfer (tipo de transferencia) of a parliamentary amendment: who proposed it.
 */
@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public enum TipoEmendaParlamentar implements EnumConverter<TipoEmendaParlamentar, Long> {
    INDIVIDUAL(1L, "Individual"),
    BANCADA(2L, "Bancada"),
    COMISSAO(3L, "Comissão"),
    RELATOR(4L, "Relator");

    public static final EnumValues<TipoEmendaParlamentar, Long> VALORES = EnumUtils.getEnumValuesMap(TipoEmendaParlamentar.class);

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
    public static TipoEmendaParlamentar fromValue(EnumCodigoDescricaoDTO<Long> dto) {
        return VALORES.getEnum(dto.getCodigo());
    }
}
