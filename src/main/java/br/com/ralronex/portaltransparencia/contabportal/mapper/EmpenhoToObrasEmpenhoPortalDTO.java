/*
 * Maps an Empenho to an ObrasEmpenhoPortalDTO, copying the composite key parts, the value, the
 * credor name, the date, and the annulment and annulment-reversal amounts. Because it implements
 * Function, it can be passed wherever a mapping function is accepted, such as Stream.map.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;

import java.util.function.Function;

public class EmpenhoToObrasEmpenhoPortalDTO implements Function<Empenho, ObrasEmpenhoPortalDTO> {
    @Override
    public ObrasEmpenhoPortalDTO apply(Empenho empenho) {
        ObrasEmpenhoPortalDTO obrasEmpenhoPortalDTO = new ObrasEmpenhoPortalDTO();
        // Both id and numeroEmpenho receive the empenho number from the composite key, and
        // exercicio comes from the same key.
        obrasEmpenhoPortalDTO.setId(empenho.getId().getEmpenho());
        obrasEmpenhoPortalDTO.setNumeroEmpenho(empenho.getId().getEmpenho());
        obrasEmpenhoPortalDTO.setExercicio(empenho.getId().getExercicio());
        obrasEmpenhoPortalDTO.setValor(empenho.getValor());
        // getFornecedor() is dereferenced directly, so an Empenho without a fornecedor throws
        // NullPointerException here.
        obrasEmpenhoPortalDTO.setNomeCredor(empenho.getFornecedor().getNome());
        obrasEmpenhoPortalDTO.setData(empenho.getData());
        obrasEmpenhoPortalDTO.setValorAnulacoes(empenho.getValorAnulado());
        obrasEmpenhoPortalDTO.setValorEstornoAnulacoes(empenho.getValorEstornoAnulado());

        return obrasEmpenhoPortalDTO;
    }
}
