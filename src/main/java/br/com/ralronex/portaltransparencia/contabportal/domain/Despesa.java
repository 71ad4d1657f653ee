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
 * A budget appropriation (dotação) of an exercise: programmatic code and resource source, with its
 * description and government sphere.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.DESPESA")
public class Despesa implements EloEntity<DespesaPK> {

	@EmbeddedId
	private DespesaPK id;

	@Column(name = "DESCRICAO")
	private String descricao;

	@Column(name = "ESFERA")
	private String esfera;

}
