/*
 * JPA entity for a cost centre in table siscop.EST_CENTROCUSTO, keyed by the two-part
 * CentroCustoPK. Equality and hash code use only that key, and toString prints only the
 * description.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.converter.BooleanToAtivoInativoConverter;
import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@ToString(of = {"descricao"})
@NoArgsConstructor
@Getter(AccessLevel.PUBLIC)
@Setter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "siscop.EST_CENTROCUSTO")
public class CentroCusto implements EloEntity<CentroCustoPK> {

	@EmbeddedId
	@EqualsAndHashCode.Include
	private CentroCustoPK id;

	@Length(max=100)
	private String descricao;

	// This flag and ativo are stored through converters, so the column format comes from those
	// converter classes, not from JPA defaults.
	@Convert(converter = BooleanToStringConverter.class)
	@Column(name = "consumoSN")
	private Boolean centroDeConsumo;

	// New instances start active, and a loaded row replaces this default with its stored value.
	@Column(name = "ativoinativoai")
	@Convert(converter = BooleanToAtivoInativoConverter.class)
	private Boolean ativo = Boolean.TRUE;

	private String orgao;
}
