/*
 * Converts a vehicle list entry from VeiculoListOxyDTO into this portal list record, with Lombok
 * generating its accessors, equals, hashCode and toString. fromOxyDTO copies the vehicle fields
 * across one by one and builds a nested PatrimonioBemDTO that holds the acquisition date, the
 * baixado flag and the fleet number.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoListOxyDTO;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Data;

@Data
public class VeiculoListDTO {

    private Long veiculo;
    private Long entidade;
    private String chapa;
    private String descricao;
    private String placa;
    private String chassi;
    private Long renavan;
    private String centroCusto;
    private LocalDate dataAquisicao;
    private PatrimonioBemDTO bem;
    private UUID veiculoOxy;
    private String descTipoIncoporacao;

    /**
     * The argument must be non-null, since the first getter call would otherwise throw
     * NullPointerException. Each call creates a new vehicle record and a new nested bem, so
     * results never share the bem object.
     */
    public static VeiculoListDTO fromOxyDTO(VeiculoListOxyDTO oxyDTO) {
        VeiculoListDTO veiculo = new VeiculoListDTO();
        PatrimonioBemDTO bem = new PatrimonioBemDTO();

        // Mapeando os campos de VeiculoListOxyDTO para VeiculoListDTO
        veiculo.setVeiculo(oxyDTO.getVeiculo());
        veiculo.setChapa(oxyDTO.getChapa());
        veiculo.setDescricao(oxyDTO.getDescricao());
        veiculo.setPlaca(oxyDTO.getPlaca());
        veiculo.setChassi(oxyDTO.getChassi());
        veiculo.setRenavan(oxyDTO.getRenavan());
        veiculo.setCentroCusto(oxyDTO.getCentroCusto());
        veiculo.setVeiculoOxy(oxyDTO.getVeiculoOxy());
        veiculo.setDataAquisicao(oxyDTO.getDataAquisicao());
        veiculo.setDescTipoIncoporacao(oxyDTO.getDescTipoIncoporacao());

        // The acquisition date is set on both the vehicle and the nested bem, so both carry the
        // same value.
        bem.setDataAquisicao(oxyDTO.getDataAquisicao());
        bem.setBaixado(oxyDTO.getBaixado());
        // The source's idFrota becomes the bem's fleet number.
        bem.setNumeroFrota(oxyDTO.getIdFrota());

        veiculo.setBem(bem);

        return veiculo;
    }
}
