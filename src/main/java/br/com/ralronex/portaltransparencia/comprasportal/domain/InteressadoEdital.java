/*
 * JPA entity for a row of apice.CLINTERESSADOEDITAL that links an interested supplier to one
 * tender, identified by entidade, exercicio, tipoLicitacao and licitacao, and that copies itself
 * into an InteressadoPortalDTO for the purchasing client. Equality and hash code use only id, so
 * two unsaved instances with null ids compare equal.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.oxy.adm.compras.client.portal.InteressadoPortalDTO;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString
@NoArgsConstructor
@Entity
@Table(name = "apice.CLINTERESSADOEDITAL")
public class InteressadoEdital implements EloEntity<Long> {

	@Id
	@Column(name = "IDINTERESSADOEDITAL")
	private Long id;

	/**
	 * Every JPA operation on this row, removal included, is cascaded to the referenced
	 * InteressadoFornecedor.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "IDINTERESSADOFORNECEDOR")
	private InteressadoFornecedor interessadoFornecedor;

	@Column(name = "ENTIDADE")
	private Long entidade;

	@Column(name = "EXERCICIO")
	private Long exercicio;

	@Column(name = "TIPOLICITACAO")
	private Long tipoLicitacao;

	@Column(name = "LICITACAO")
	private Long licitacao;

	/**
	 * Bean Validation rejects values longer than 50 characters before they reach the column.
	 */
	@Column(name = "USUARIO")
	@Length(max = 50)
	private String usuario;

	public InteressadoPortalDTO toOxyCompras() {

		InteressadoPortalDTO interessadoPortalDTO = new InteressadoPortalDTO();

		interessadoPortalDTO.setId(this.getId());
		// The supplier is converted by its own toOxyCompras, so a null interessadoFornecedor makes
		// this throw NullPointerException; the association must be set before conversion.
		interessadoPortalDTO.setInteressadoFornecedor(this.getInteressadoFornecedor().toOxyCompras());
		interessadoPortalDTO.setEntidade(this.getEntidade());
		interessadoPortalDTO.setExercicio(this.getExercicio());
		interessadoPortalDTO.setTipoLicitacao(this.getTipoLicitacao());
		interessadoPortalDTO.setLicitacao(this.getLicitacao());
		interessadoPortalDTO.setUsuario(this.getUsuario());

		return interessadoPortalDTO;
	}

}
