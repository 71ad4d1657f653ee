/*
 * Maps an amendment's government sphere to a numeric code and a description. Jackson writes each
 * constant as a code/description DTO through getDto and reads it back by code through fromValue
 * and the VALORES lookup. getEsferaGovernoByCodigoOrcamento converts the source budget codes,
 * which number the spheres in a different order, into these constants.
 */
package br.com.ralronex.contabilidade.client.enums;

import br.com.ralronex.contabilidade.client.dto.EnumCodigoDescricaoVariavelDTO.EnumValorDescricaoVariavelDTO;
import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValue;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.json.update.JsonUpdateEnumKey;
import br.com.ralronex.core.utils.EnumUtils;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public enum EsferaGovernoEmenda implements EnumConverter<EsferaGovernoEmenda, Long> {
    ESTADO(1L, "Estadual"),
    MUNICIPIO(2L, "Municipal"),
    MISTA_HIBRIDA(3L, "Mista/Híbrida"),
    FEDERAL(4L, "Federal");

    //Códigos de esfera de governo na origem: 1 federal, 2 estadual, 3 municipal
    private static final int ORIGEM_MUNICIPAL = 3;
    private static final int ORIGEM_ESTADUAL = 2;
    private static final int ORIGEM_FEDERAL = 1;


    /**
     * Java creates all the constants before this static field, so the lookup is built with every
     * constant present.
     */
    public static final EnumValues<EsferaGovernoEmenda,Long> VALORES = EnumUtils.getEnumValuesMap(EsferaGovernoEmenda.class);

    @Override
    public Long getValue() {
        return this.codigo;
    }

    private final Long codigo;
    private final String descricao;

    @JsonValue
    public EnumCodigoDescricaoDTO<Long> getDto() {
        return new EnumCodigoDescricaoDTO<>(this.codigo, this.descricao);
    }

    /**
     * Only codigo is read, so a description that disagrees with it is ignored, and a null tipo
     * throws NullPointerException.
     */
    @JsonCreator
    public static EsferaGovernoEmenda fromValue(EnumCodigoDescricaoDTO<Long> tipo) {
        return VALORES.getEnum(tipo.getCodigo());
    }

    /**
     * Drops the entry whose code equals MUNICIPIO's code 2.
     */
    public static List<EnumValue<EsferaGovernoEmenda, Long>> getTiposSemMunicipio() {
        Long codigoMunicipio = MUNICIPIO.getValue();
        return VALORES.getListValues()
                .stream()
                .filter(esfera -> !codigoMunicipio.equals(esfera.getCodigo()))
                .toList();
    }


    /**
     * Takes source codes, not this enum's codes: 1 gives FEDERAL (code 4), 2 gives ESTADO (code 1)
     * and 3 gives MUNICIPIO (code 2). No source code maps to MISTA_HIBRIDA. Any other value throws
     * IllegalArgumentException, and a null codigo throws NullPointerException.
     */
    public static EsferaGovernoEmenda getEsferaGovernoByCodigoOrcamento(Long codigo) {
        EsferaGovernoEmenda emenda;
        switch (codigo.intValue()) {
            case ORIGEM_FEDERAL -> emenda = FEDERAL;
            case ORIGEM_ESTADUAL -> emenda = ESTADO;
            case ORIGEM_MUNICIPAL -> emenda = MUNICIPIO;
            default -> throw new IllegalArgumentException("Código de esfera de governo inválido: " + codigo);
        }
        return emenda;
    }

    public boolean isMunicipio() {
        return MUNICIPIO.equals(this);
    }

    /**
     * Unlike getDto, this passes the code as text, so FEDERAL contributes "4" with "Federal". The
     * list follows declaration order.
     */
    public static List<EnumValorDescricaoVariavelDTO> getValores() {
        return Arrays.asList(EsferaGovernoEmenda.values()).stream().map(
                e -> EnumValorDescricaoVariavelDTO.of(e.codigo.toString(), e.descricao)
        ).collect(Collectors.toList());
    }

}
