/*
 * Carries one document link for an empenho, filled from a liquidation and one of its documents,
 * with Lombok supplying the accessors and a no-argument constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DocumentoLiquidacaoDTO;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EmpenhoLinksDTO {

	private String tipoLink;
	private String numero;
	private Long entidade;
	private Long exercicio;
	private Long empenho;
	private String descricao;
	private String link;
	private String noAno;
	
	/**
	 * Every getter chain is followed without checks, so both arguments and the nested exercicio,
	 * entidade, empenho and tipoDocumentoFiscal must be non-null. tipoLink and noAno stay null
	 * until set.
	 */
	public EmpenhoLinksDTO(br.com.ralronex.contabilidade.client.dto.LiquidacaoDTO liquidacao,
			DocumentoLiquidacaoDTO documento) {
		this.numero = documento.getNumeroDocumento();
		this.entidade = liquidacao.getExercicio().getEntidade().getId();
		this.exercicio = liquidacao.getExercicio().getExercicio();
		this.empenho = liquidacao.getEmpenho().getNumeroEmpenho();
		this.descricao = documento.getTipoDocumentoFiscal().getDescricao();
		this.link = documento.getUrlSite();
	}
	
}
