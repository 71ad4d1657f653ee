package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A portal parameter: value and description under its key.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "ELOPORTALPUBLICACAOPARAMETRO")
public class PortalParametroContabil implements EloEntity<PortalParametroPK> {

	@EmbeddedId
	private PortalParametroPK id;

	@Column(name = "DESCRICAO")
	private String descricao;

	@Column(name = "VALOR")
	private String valor;

	/**
	 * A parameter with its key and description and no value yet.
	 */
	public PortalParametroContabil(PortalParametroPK id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	/**
	 * The parameter's code, the id part of the key.
	 */
	public Long getIdParametro() {
		return id == null ? null : id.getId();
	}

	/**
	 * A parameter counts as configured when it holds a non-blank value.
	 */
	public boolean isConfigurado() {
		return valor != null && !valor.isBlank();
	}

}
