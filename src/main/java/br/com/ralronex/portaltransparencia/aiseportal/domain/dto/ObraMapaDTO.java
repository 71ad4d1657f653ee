/*
 * Copies a public-works map record from the purchasing client's portal DTO into this portal's own
 * DTO, field by field. Each attached property is converted through ObraMapaImovelDTO.from. The
 * Lombok-generated accessors carry the values, and the static from method is the only place the
 * two types meet.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasMapaPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;

@Data
public class ObraMapaDTO {
    private UUID idOxy;
    private Long numero;
    private String objeto;
    private String situacao;
    private BigDecimal percentual;
    private String codigoTCE;
    private LocalDate dataBase;
    private LocalDate dataInicio;
    private LocalDate dataPrevisaoTermino;
    private BigDecimal valor;
    private Integer anoIntervencao;
    /**
     * Starts as an empty list, so from can append converted properties straight into it without
     * creating a list first.
     */
    private List<ObraMapaImovelDTO> imoveis = new ArrayList<>();

    public static ObraMapaDTO from(ObrasMapaPortalDTO src) {
        ObraMapaDTO dto = new ObraMapaDTO();
        dto.setIdOxy(src.getIdOxy());
        dto.setNumero(src.getNumero());
        dto.setObjeto(src.getObjeto());
        dto.setSituacao(src.getSituacao());
        dto.setPercentual(src.getPercentual());
        dto.setCodigoTCE(src.getCodigoTCE());
        dto.setDataBase(src.getDataBase());
        dto.setDataInicio(src.getDataInicio());
        dto.setDataPrevisaoTermino(src.getDataPrevisaoTermino());
        dto.setValor(src.getValor());
        dto.setAnoIntervencao(src.getAnoIntervencao());
        // src.getImoveis() must not be null, since calling stream() on null throws
        // NullPointerException. Each source property becomes one entry, and an empty source list
        // leaves imoveis empty.
        src.getImoveis().stream()
                .map(ObraMapaImovelDTO::from)
                .forEach(dto.getImoveis()::add);
        return dto;
    }
}
