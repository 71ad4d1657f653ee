/*
 * Converts the payroll client's per-natureza servant total into the portal's
 * ServidorResumoNaturezaDTO, one record per call.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaTotalServidoresClasseDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;

public final class ServidorResumoNaturezaDTOConverter {

    private ServidorResumoNaturezaDTOConverter() {
    }

    /**
     * Copies natureza and total unchanged, with no counting done here; a null argument throws
     * NullPointerException.
     */
    public static ServidorResumoNaturezaDTO toServidorResumoNaturezaDTO(PortalTransparenciaTotalServidoresClasseDTO portalTransparenciaTotalServidoresClasseDTO){
        ServidorResumoNaturezaDTO servidorResumoNaturezaDTO = new ServidorResumoNaturezaDTO();
        servidorResumoNaturezaDTO.setNatureza(portalTransparenciaTotalServidoresClasseDTO.getNatureza());
        servidorResumoNaturezaDTO.setTotal(portalTransparenciaTotalServidoresClasseDTO.getTotal());
        return servidorResumoNaturezaDTO;
    }
}
