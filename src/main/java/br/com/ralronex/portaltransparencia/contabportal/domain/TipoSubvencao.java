/*
 * JPA entity for the siscop TIPOSUBVENCAO table: a subsidy type identified by its numeric id, with
 * a description.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A subsidy type.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.TIPOSUBVENCAO")
public class TipoSubvencao implements EloEntity<Long> {

	@Column(name = "DESCRICAO")
	private String descricao;

	/**
	 * The id has no generation annotation, so JPA expects it to be assigned before persist.
	 * Equality and hashCode use it alone.
	 */
	@Id
	@Column(name = "ID")
	private Long id;

}
