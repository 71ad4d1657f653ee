/*
 * Detail record of one vehicle, from its identifiers through make, model, years, colour, fuel and
 * cost centre.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One vehicle of the fleet, as VeiculoClient.findVeiculo returns it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoOxyDTO {

    /**
     * A vehicle carries two keys, the UUID veiculoOxy and the numeric veiculo, and
     * VeiculoOxyParams can filter by either.
     */
    private UUID veiculoOxy;
    private Long veiculo;
    private Long entidade;
    private String chapa;
    private String descricao;
    private String placa;
    private String chassi;
    private Long renavan;
    private String marca;
    private String modelo;
    private Long anoFabricacao;
    private Long anoModelo;
    private String cor;
    private String combustivel;
    private String centroCusto;
    private LocalDate dataAquisicao;
}
