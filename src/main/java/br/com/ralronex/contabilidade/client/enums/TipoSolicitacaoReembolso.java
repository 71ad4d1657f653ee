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
 * Kind of request of the reembolso/ressarcimento list: a reimbursement of expenses the servant paid, or a compensation.
 */
@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public enum TipoSolicitacaoReembolso implements EnumConverter<TipoSolicitacaoReembolso, Long> {
    REEMBOLSO(1L, "Reembolso"),
    RESSARCIMENTO(2L, "Ressarcimento");

    public static final EnumValues<TipoSolicitacaoReembolso, Long> VALORES = EnumUtils.getEnumValuesMap(TipoSolicitacaoReembolso.class);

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
    public static TipoSolicitacaoReembolso fromValue(EnumCodigoDescricaoDTO<Long> dto) {
        return VALORES.getEnum(dto.getCodigo());
    }
}
