/*
 * Turns the web-layer CargoParams filter into the payroll client's
 * PortalTransparenciaFiltroCargoDTO through its builder, so a post query can be sent on to the
 * payroll service.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroCargoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public final class CargoParamsConverter {

    /**
     * Copies each filter value field by field, and the matrix id comes from getMatriz. Only cargo
     * and descricao arrive as Optionals, and they are unwrapped with orElse(null), so an absent
     * code or description becomes null in the filter rather than an empty Optional. For example,
     * params with no cargo yield cargoCodigo null while every other field passes through
     * unchanged. A null params argument throws NullPointerException on the first getter.
     */
    public static PortalTransparenciaFiltroCargoDTO toFiltroDTO(CargoParams params) {
        return PortalTransparenciaFiltroCargoDTO.builder()
                .id           (                       params.getId())
                .entidade     (                       params.getEntidade())
                .cargoCodigo  (                       params.getCargo().orElse(null))
                .cargoDescricao    (                    params.getDescricao().orElse(null))
                .planoSalarialId   (                    params.getPlanoSalarialId())
                .planoSalarialCodigo    (               params.getPlanoSalarialCodigo())
                .planoSalarialDescricao (               params.getPlanoSalarialDescricao())
                .planoSalarialEstruturaCodigo (         params.getPlanoSalarialEstruturaCodigo())
                .planoSalarialEstruturaDesc (           params.getPlanoSalarialEstruturaDesc())
                .matrizSalarialId (                     params.getMatriz())
                .matrizSalarialNome (                   params.getMatrizSalarialNome())
                .matrizSalarialVigencia (               params.getMatrizSalarialVigencia())
                .cargoTipo (                            params.getCargoTipo())
                .quadroSalarialId(                      params.getQuadroSalarialId())
                .quadroSalarialDescricao(               params.getQuadroSalarialDescricao())
                .quadroSalarialVigencia(                params.getQuadroSalarialVigencia())
                .build();
    }

}
