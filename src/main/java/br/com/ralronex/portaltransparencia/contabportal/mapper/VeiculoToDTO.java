/*
 * Turns a Veiculo entity into the flat VeiculoListDTO used for listings, copying scalar fields and
 * reducing related objects to descriptions or nested DTOs. It implements both Spring's Converter
 * and java.util.function.Function, so the same mapping serves Spring type conversion and stream
 * map calls, with apply simply delegating to convert.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.portaltransparencia.contabportal.domain.Veiculo;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoListDTO;

import java.util.Objects;
import java.util.function.Function;

import org.springframework.core.convert.converter.Converter;

public class VeiculoToDTO implements Converter<Veiculo, VeiculoListDTO>, Function<Veiculo, VeiculoListDTO> {

    @Override
    public VeiculoListDTO convert(Veiculo veiculo) {

        VeiculoListDTO veiculoDto = new VeiculoListDTO();

        // Optional links are guarded: when the cost center is absent the DTO field stays unset
        // instead of the call failing.
        if (Objects.nonNull(veiculo.getCentroCusto())) {
            veiculoDto.setCentroCusto(veiculo.getCentroCusto().getDescricao());
        }

        veiculoDto.setChassi(veiculo.getChassi());
        veiculoDto.setDescricao(veiculo.getDescricao());
        veiculoDto.setChapa(veiculo.getId().getChapa());
        veiculoDto.setDataAquisicao(veiculo.getDataAquisicao());
        if (Objects.nonNull(veiculo.getBem())) {
            veiculoDto.setDescTipoIncoporacao(veiculo.getBem().getIncorporacao().getDescricao());
        }
        if (Objects.nonNull(veiculo.getId())) {
            veiculoDto.setEntidade(veiculo.getId().getEntidade());
        }
        // Plate text is the letters followed by the numbers with no separator, e.g. "ABC" and
        // "1234" give "ABC1234"; it is set only when both parts exist.
        if (Objects.nonNull(veiculo.getLetraPlaca()) && Objects.nonNull(veiculo.getNumeroPlaca())) {
            veiculoDto.setPlaca(veiculo.getLetraPlaca() + veiculo.getNumeroPlaca());
        }

        veiculoDto.setRenavan(veiculo.getRenavan());

        if (Objects.nonNull(veiculo.getId())) {
            veiculoDto.setVeiculo(veiculo.getId().getBem());
        }

        if (Objects.nonNull(veiculo.getBem())) {
            // The nested asset is mapped by a fresh PatrimonioBemToDTO created for each vehicle.
            veiculoDto.setBem(new PatrimonioBemToDTO().convert(veiculo.getBem()));
        }

        return veiculoDto;
    }


    @Override
    public VeiculoListDTO apply(Veiculo veiculo) {
        return convert(veiculo);
    }
}
