/*
 * Maps siscop.LEGISLATIVODECRETO: each row holds a decree's PDF bytes under a composite key of
 * year and id from LegislativoDecretoPK. Equality uses that key alone, so the PDF content never
 * affects equals or hash.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A decree of the legislative system, with its PDF.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.LEGISLATIVODECRETO")
public class LegislativoDecreto implements EloEntity<LegislativoDecretoPK> {

	/**
	 * The PDF is a large object and loads as one byte array together with the row.
	 */
	@Lob
	@Column(name = "RELPDF")
	private byte[] relPDF;

	@EmbeddedId
	private LegislativoDecretoPK id;

}
