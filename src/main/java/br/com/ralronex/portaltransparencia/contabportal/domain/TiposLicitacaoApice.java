/*
 * JPA entity for siscop TIPOSLICITACAOAPICE. It pairs a bidding type code of the accounting
 * system, the String key in column CONTABILIDADE, with the value of the COMPRAS column.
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
 * A bidding type as the accounting system codes it.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.TIPOSLICITACAOAPICE")
public class TiposLicitacaoApice implements EloEntity<String> {

	@Column(name = "COMPRAS")
	private String compras;

	/**
	 * The key is the CONTABILIDADE text, so equals and hashCode compare that code only.
	 */
	@Id
	@Column(name = "CONTABILIDADE")
	private String id;

}
