/*
 * Converts one earnings-or-deduction line from the payroll client into the portal's
 * ServidorVencimentosDescontosDTO, copying its descricao and valor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;

public final class ServidorVencimentosDescontosDTOConverter {

    private ServidorVencimentosDescontosDTOConverter() {
    }

    public static ServidorVencimentosDescontosDTO toDTO(PortalTransparenciaVencimentosDescontosDTO portalTransparenciaVencimentosDescontosDTO){
        // A new target is built per call, and valor is copied without any sign or rounding change;
        // a null argument throws NullPointerException.
        ServidorVencimentosDescontosDTO filtroServidorDto = new ServidorVencimentosDescontosDTO();
        filtroServidorDto.setDescricao(portalTransparenciaVencimentosDescontosDTO.getDescricao());
        filtroServidorDto.setValor(portalTransparenciaVencimentosDescontosDTO.getValor());
        return filtroServidorDto;
    }
}
