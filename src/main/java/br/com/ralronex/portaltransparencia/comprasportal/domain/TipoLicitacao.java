/*
 * JPA entity for apice.CLTIPOLICITACAO describing a kind of tender, with a factory that builds an
 * unsaved instance from a TipoLicitacaoDTO. Equality uses only id, and toString prints only id and
 * descricao.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.oxy.adm.compras.client.portal.TipoLicitacaoDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = { "id", "descricao" })
@NoArgsConstructor
@Entity
@Table(name = "apice.CLTIPOLICITACAO")
public class TipoLicitacao {

	@Id
	@Column(name = "TipoLicitacao")
	private Long id;
	private String descricao;
	private Long ultimalicitacao;
	private Long ultimonumerolicitacao;
	private String modelodocumento;
	private String codigoTCE;

	// Only id, descricao and codigoTCE are copied; ultimalicitacao, ultimonumerolicitacao and
	// modelodocumento stay null.
	public static TipoLicitacao fromTipoLicitacaoDTOOxy(TipoLicitacaoDTO tipoLicitacaoDTO) {

		TipoLicitacao tipoLicitacao = new TipoLicitacao();

		tipoLicitacao.setId(tipoLicitacaoDTO.getId());
		tipoLicitacao.setDescricao(tipoLicitacaoDTO.getDescricao());
		tipoLicitacao.setCodigoTCE(tipoLicitacaoDTO.getCodigoTCE());

		return tipoLicitacao;
	}

}
