/*
 * Maps rows of apice.TIPODIARIO as a JPA entity whose Lombok-made equals and hashCode use only the
 * id, so two instances with the same TIPO code are equal whatever their description.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Kind of an official gazette edition; DiarioOficial.tipo holds its id and descricaoTipo its
 * description.
 */
@Data
@ToString(of = {"id", "descricao"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "apice.TIPODIARIO")
public class TipoDiario implements EloEntity<Long> {

	// Sole field in equals and hashCode, so it must be set before the object goes into a
	// hash-based set or map and must not change while there.
	@Id
	@Column(name = "TIPO")
	@Caption("Código")
	private Long id;

	// Has no @Column, so the column name comes from the field name under the JPA defaults.
	@Length(max = 200)
	@Caption("Descrição")
	private String descricao;
}
