/*
 * Builds a vehicle's detail view from the patrimonio client's vehicle object. fromOxyObject copies
 * the registration fields one to one. The attached files have to be added to arquivos separately,
 * because the factory never fills that list.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoOxyDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The detail of a fleet vehicle: identification, registration data, cost centre and the files
 * attached to it.
 */
@Data
@NoArgsConstructor
public class VeiculoDTO {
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
    /**
     * The source's UUID, kept beside the numeric veiculo id.
     */
    private UUID veiculoOxy;
    /**
     * Starts as an empty list so callers can add files without a null check; the no-argument
     * constructor keeps this initializer, and the factory leaves the list empty.
     */
    private List<VeiculoArquivoDTO> arquivos = new ArrayList<>();

    /**
     * No value is validated or converted, so a null in the source stays null here.
     */
    public static VeiculoDTO fromOxyObject(VeiculoOxyDTO oxy) {
        VeiculoDTO dto = new VeiculoDTO();
        dto.setVeiculo(oxy.getVeiculo());
        dto.setEntidade(oxy.getEntidade());
        dto.setChapa(oxy.getChapa());
        dto.setDescricao(oxy.getDescricao());
        dto.setPlaca(oxy.getPlaca());
        dto.setChassi(oxy.getChassi());
        dto.setRenavan(oxy.getRenavan());
        dto.setMarca(oxy.getMarca());
        dto.setModelo(oxy.getModelo());
        dto.setAnoFabricacao(oxy.getAnoFabricacao());
        dto.setAnoModelo(oxy.getAnoModelo());
        dto.setCor(oxy.getCor());
        dto.setCombustivel(oxy.getCombustivel());
        dto.setCentroCusto(oxy.getCentroCusto());
        dto.setDataAquisicao(oxy.getDataAquisicao());
        dto.setVeiculoOxy(oxy.getVeiculoOxy());
        return dto;
    }
}
