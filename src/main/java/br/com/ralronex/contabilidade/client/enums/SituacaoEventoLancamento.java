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
 * Filter on the accounting state of the movements: all, only those already posted (contabilizados), or only those not yet.
 */
@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public enum SituacaoEventoLancamento implements EnumConverter<SituacaoEventoLancamento, Long> {
    TODOS(0L, "Todos"),
    CONTABILIZADOS(1L, "Contabilizados"),
    NAO_CONTABILIZADOS(2L, "Não contabilizados");

    public static final EnumValues<SituacaoEventoLancamento, Long> VALORES = EnumUtils.getEnumValuesMap(SituacaoEventoLancamento.class);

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
    public static SituacaoEventoLancamento fromValue(EnumCodigoDescricaoDTO<Long> dto) {
        return VALORES.getEnum(dto.getCodigo());
    }
}
