/*
 * Maps the payroll client's seconded-employee record onto the portal's CedidoDTO through one
 * static method, copying each field directly.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CedidoDTOConverter implements Serializable {

    public static CedidoDTO toCedidoDTO (PortalTransparenciaCedidoDTO dto) {
        // A null source gives a null result rather than an empty CedidoDTO.
        if (Objects.isNull(dto))
            return null;

        CedidoDTO cedidoDTO = new CedidoDTO();
        // The registration number is turned into text with toString, so a source with a null
        // matricula throws NullPointerException here. Every later field is copied as is, nulls
        // included.
        cedidoDTO.setMatricula(dto.getMatricula().toString());
        cedidoDTO.setTipoMovimentacao(dto.getTipoMovimentacao());
        cedidoDTO.setNome(dto.getNome());
        cedidoDTO.setCargoCedido(dto.getCargoCedido());
        cedidoDTO.setNumeroAto(dto.getNumeroAto());
        cedidoDTO.setTipoAto(dto.getTipoAto());
        cedidoDTO.setAnoAto(dto.getAnoAto());
        cedidoDTO.setLocalCedido(dto.getLocalCedido());
        cedidoDTO.setTipoCedido(dto.getTipoCedido());
        cedidoDTO.setDataInicio(dto.getDataInicio());
        cedidoDTO.setDataFim(dto.getDataFim());
        cedidoDTO.setDescricaoLotacao(dto.getDescricaoLotacao());
        cedidoDTO.setDataAdmissao(dto.getDataAdmissao());
        cedidoDTO.setDataFimContrato(dto.getDataFimContrato());
        cedidoDTO.setHorasSemanais(dto.getHorasSemanais());
        return cedidoDTO;
    }

}
