/*
 * Converts one procedure-nature record from the compras client's NaturezaProcedimentoModalidadeDTO
 * into this Lombok data class through the static factory fromOxyDTO, which copies three values and
 * renames them: the modality code becomes tipoLicitacao.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.NaturezaProcedimentoModalidadeDTO;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NaturezaProcedimentoTipoLicitacaoDTO {
	
	private String naturezaProcedimento;
	private String naturezaProcedimentoDescricao;
	private Long tipoLicitacao;
	
	public static NaturezaProcedimentoTipoLicitacaoDTO fromOxyDTO(NaturezaProcedimentoModalidadeDTO naturezaProcedimentoModalidadeDTO) {
		
		NaturezaProcedimentoTipoLicitacaoDTO dto = new NaturezaProcedimentoTipoLicitacaoDTO();
		
		dto.setTipoLicitacao(naturezaProcedimentoModalidadeDTO.getModalidadeCodigo());
		// The source id is stored as its string form, so a source with a null id makes this call
		// throw a NullPointerException.
		dto.setNaturezaProcedimento(naturezaProcedimentoModalidadeDTO.getId().toString());
		dto.setNaturezaProcedimentoDescricao(naturezaProcedimentoModalidadeDTO.getDescricao());
		
		return dto;
	}
}
