/*
 * Copies a staffing row from the payroll client's QuadroPessoalDTO into the portal's
 * QuadroPessoalDTO of the same simple name.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.QuadroPessoalDTO;

public final class QuadroPessoalDTOConverter {

    private QuadroPessoalDTOConverter(){}

    /**
     * The source type is fully qualified because its simple name clashes with the imported portal
     * type.
     */
    public static QuadroPessoalDTO toQuadroPessoalDTO(br.com.ralronex.folhapagamento.client.domain.QuadroPessoalDTO quadroFolhaDto){
        QuadroPessoalDTO quadroPessoalDTO = new QuadroPessoalDTO();
        quadroPessoalDTO.setTipoCargo(quadroFolhaDto.getTipoCargo());
        quadroPessoalDTO.setVagasCriadas(quadroFolhaDto.getVagasCriadas());
        quadroPessoalDTO.setVagasOcupadas(quadroFolhaDto.getVagasOcupadas());
        return quadroPessoalDTO;
    }
}
