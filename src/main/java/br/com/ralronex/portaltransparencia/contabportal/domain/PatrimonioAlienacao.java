package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioAlienacaoOxy;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoAlienacao;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A kind of asset disposal or acquisition.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.PAT_ALIENACAO")
public class PatrimonioAlienacao implements EloEntity<Long> {

	@Column(name = "DESCRICAO")
	private String descricao;

	@Id
	@Column(name = "ID")
	private Long id;

	@Column(name = "TIPO")
	private String tipo;

	@Enumerated(EnumType.STRING)
	@Column(name = "TIPOAQUISICAO")
	private TipoAlienacao tipoAquisicao;

	/**
	 * Id of the operation in the integrated asset service; not stored here.
	 */
	@Transient
	private UUID idOxy;

	/**
	 * An operation of the integrated asset service: its tipo as given; "PROPRIA" acquisitions are of kind P, the others T.
	 */
	public static PatrimonioAlienacao fromOxy(PatrimonioAlienacaoOxy oxy) {
		PatrimonioAlienacao alienacao = new PatrimonioAlienacao();
		alienacao.setIdOxy(oxy.getIdOxy());
		alienacao.setTipo(oxy.getTipo());
		alienacao.setDescricao(oxy.getDescricao());
		alienacao.setTipoAquisicao(TipoAlienacao.fromOxy(oxy.getTipoAquisicao()));
		return alienacao;
	}

}
