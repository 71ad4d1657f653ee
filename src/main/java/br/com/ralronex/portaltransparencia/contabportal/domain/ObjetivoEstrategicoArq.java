/*
 * Maps a row of siscop.ORCOBJETIVOESTRATEGICOARQ to a JPA entity keyed by a single Long id that
 * links an entity, exercise and objective code to a file id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code use only id, so two instances with the same id are equal whatever their
 * other fields hold.
 */
@Entity
@Data
@EqualsAndHashCode(of = "id")
@Table(name = "siscop.ORCOBJETIVOESTRATEGICOARQ")
public class ObjetivoEstrategicoArq implements EloEntity<Long> {
	@Id
	@NotNull
	private Long id;
	private Long entidade;
	private Long exericio;
	
	@Column(name = "obj_codigo") 
	private Long codigo;
	private Long idArquivo;
}
