/*
 * Copies a works-commitment DTO from the compras client into the portal's own DTO field by field,
 * with no conversion or checks.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraEmpenhoPortalDTO;

import java.util.function.Function;

public class ObrasEmpenhoPortalDTOToObraEmpenhoPortalDTO implements Function<ObrasEmpenhoPortalDTO, ObraEmpenhoPortalDTO> {

    @Override
    public ObraEmpenhoPortalDTO apply(ObrasEmpenhoPortalDTO empenho) {
        // The funding-source code and description are not copied, unlike in
        // EmpenhoToObraEmpenhoPortalDTO, so they stay unset on results of this mapper.
        final ObraEmpenhoPortalDTO obrasEmpenhoPortalDTO = new ObraEmpenhoPortalDTO();
        obrasEmpenhoPortalDTO.setId(empenho.getId());
        obrasEmpenhoPortalDTO.setNumeroEmpenho(empenho.getNumeroEmpenho());
        obrasEmpenhoPortalDTO.setExercicio(empenho.getExercicio());
        obrasEmpenhoPortalDTO.setValor(empenho.getValor());
        obrasEmpenhoPortalDTO.setNomeCredor(empenho.getNomeCredor());
        obrasEmpenhoPortalDTO.setData(empenho.getData());
        obrasEmpenhoPortalDTO.setValorAnulacoes(empenho.getValorAnulacoes());
        obrasEmpenhoPortalDTO.setValorEstornoAnulacoes(empenho.getValorEstornoAnulacoes());
        return obrasEmpenhoPortalDTO;
    }

}
