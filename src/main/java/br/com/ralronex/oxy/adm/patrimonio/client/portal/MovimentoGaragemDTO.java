/*
 * Flat record of one vehicle trip, which the garage client returns either in pages or singly.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One garage movement (a vehicle leaving and returning).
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
    private LocalDate dataSaida;
    /**
     * Times are plain strings kept beside LocalDate days, so no parsing or time-zone handling
     * happens here.
     */
    private String horaSaida;
    private LocalDate dataRetorno;
    private String horaRetorno;
    private String destino;
    private String complementoDestino;
    private String motorista;
    private Long kmSaida;
    private Long kmRetorno;
}
