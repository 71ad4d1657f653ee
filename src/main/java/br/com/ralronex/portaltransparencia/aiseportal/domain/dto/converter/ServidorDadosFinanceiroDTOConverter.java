/*
 * Copies one monthly payroll-financial row from the payroll client into the portal's
 * ServidorDadosFinanceirosDTO, building a fresh target on each call. The detail mapping in
 * ServidorDTOConverter calls it once per element through a method reference.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;

public final class ServidorDadosFinanceiroDTOConverter {

    private ServidorDadosFinanceiroDTOConverter() {}

    /**
     * Copies nine fields unchanged, including the competence year and month and
     * redutorConstitucional. Nothing is summed or checked, so vencimentos and descontos are not
     * combined into a net figure. A null argument throws NullPointerException.
     */
    public static ServidorDadosFinanceirosDTO toServidorDadosFinanceirosDTO(PortalTransparenciaDadosFinanceirosDTO portalTransparenciaDadosFinanceirosDTO) {
        ServidorDadosFinanceirosDTO servidorDadosFinanceirosDTO = new ServidorDadosFinanceirosDTO();
        servidorDadosFinanceirosDTO.setMatricula(portalTransparenciaDadosFinanceirosDTO.getMatricula());
        servidorDadosFinanceirosDTO.setAnoCompetencia(portalTransparenciaDadosFinanceirosDTO.getAnoCompetencia());
        servidorDadosFinanceirosDTO.setMesCompetencia(portalTransparenciaDadosFinanceirosDTO.getMesCompetencia());
        servidorDadosFinanceirosDTO.setSalarioBase(portalTransparenciaDadosFinanceirosDTO.getSalarioBase());
        servidorDadosFinanceirosDTO.setVencimentos(portalTransparenciaDadosFinanceirosDTO.getVencimentos());
        servidorDadosFinanceirosDTO.setDescontos(portalTransparenciaDadosFinanceirosDTO.getDescontos());
        servidorDadosFinanceirosDTO.setTipoFolha(portalTransparenciaDadosFinanceirosDTO.getTipoFolha());
        servidorDadosFinanceirosDTO.setDescricaoTipoFolha(portalTransparenciaDadosFinanceirosDTO.getDescricaoTipoFolha());
        servidorDadosFinanceirosDTO.setRedutorConstitucional(portalTransparenciaDadosFinanceirosDTO.getRedutorConstitucional());
        return servidorDadosFinanceirosDTO;
    }

}
