/*
 * Composite key embedded in the expense-model level entity. It is Serializable because JPA
 * requires that of primary key classes, and only the three included columns take part in equality.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Embeddable
public class NivelModeloDespesaPK implements Serializable {

	private static final long serialVersionUID = -991149296008346616L;

	// equals/hashCode compare modeloDespesa, ordem, tipo in that order
	@EqualsAndHashCode.Include(rank = 2)
	@Column(name = "MODELODESPESA")
	private Long modeloDespesa;

	/**
	 * With no rank given, tipo gets the default rank of zero, so it is compared after the two
	 * ranked fields.
	 */
	@EqualsAndHashCode.Include
	@Column(name = "TIPO")
	private String tipo;

	@EqualsAndHashCode.Include(rank = 1)
	@Column(name = "ORDEM")
	private Long ordem;

}
