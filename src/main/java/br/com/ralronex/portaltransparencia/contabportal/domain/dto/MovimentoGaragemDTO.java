/*
 * Portal copy of the patrimony client's garage movement, mapped field by field by fromOxyObject.
 * Both classes share the simple name, so the source type is written fully qualified.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A trip of a fleet vehicle out of the garage: the vehicle, when it left and came back, where it
 * went, the driver and the distance.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MovimentoGaragemDTO {
    private Long id;
    private Long entidade;
    private Long veiculoNumero;
    private String veiculoDescricao;
    private String placa;
    /**
     * Dates and times are held apart: dates as LocalDate, hours as the text the source gives.
     */
    private LocalDate dataSaida;
    private String horaSaida;
    private LocalDate dataRetorno;
    private String horaRetorno;
    private String destino;
    private String complementoDestino;
    private String motorista;
    /**
     * Odometer readings at departure and return. The distance is kmRetorno minus kmSaida, so 15200
     * and 15350 give 150 km.
     */
    private Long kmSaida;
    private Long kmRetorno;

    /**
     * Copies all fourteen fields unchanged. The argument must not be null.
     */
    public static MovimentoGaragemDTO fromOxyObject(br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemDTO oxy) {
        MovimentoGaragemDTO dto = new MovimentoGaragemDTO();
        dto.setId(oxy.getId());
        dto.setEntidade(oxy.getEntidade());
        dto.setVeiculoNumero(oxy.getVeiculoNumero());
        dto.setVeiculoDescricao(oxy.getVeiculoDescricao());
        dto.setPlaca(oxy.getPlaca());
        dto.setDataSaida(oxy.getDataSaida());
        dto.setHoraSaida(oxy.getHoraSaida());
        dto.setDataRetorno(oxy.getDataRetorno());
        dto.setHoraRetorno(oxy.getHoraRetorno());
        dto.setDestino(oxy.getDestino());
        dto.setComplementoDestino(oxy.getComplementoDestino());
        dto.setMotorista(oxy.getMotorista());
        dto.setKmSaida(oxy.getKmSaida());
        dto.setKmRetorno(oxy.getKmRetorno());
        return dto;
    }
}
