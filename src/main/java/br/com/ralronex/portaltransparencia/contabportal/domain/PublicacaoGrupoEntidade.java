/*
 * Maps ELOPORTALGRUPOPUBLICACAOENTIDADE, with one row per PublicacaoGrupoEntidadePK holding two
 * display settings for a publication group. Equality and hash use the key alone.
 */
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
 * A publication group as shown for one entity.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "ELOPORTALGRUPOPUBLICACAOENTIDADE")
public class PublicacaoGrupoEntidade implements EloEntity<PublicacaoGrupoEntidadePK> {

	/**
	 * Stored as a String rather than a boolean, so its value is whatever text the column holds, as
	 * with mostraWeb.
	 */
	@Column(name = "MOSTRAACESSORAPIDO")
	private String mostraAcessoRapido;

	@Column(name = "MOSTRAWEB")
	private String mostraWeb;

	@EmbeddedId
	private PublicacaoGrupoEntidadePK id;

}
