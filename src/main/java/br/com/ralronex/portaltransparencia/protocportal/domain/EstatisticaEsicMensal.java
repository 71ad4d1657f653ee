/*
 * JPA entity holding one row of monthly counts (pedidos, atendidos, cancelados, indeferidos) per
 * entidade, exercicio and mes. The table's unique constraint allows a single row per (entidade,
 * exercicio, mes), so a second insert for the same month is rejected by the database rather than
 * added to the first. Lombok generates accessors, a builder and both constructors, and equality
 * and hashing use only id.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;

import com.sun.istack.NotNull;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Entity
@Builder
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = {"id", "entidade", "exercicio", "mes"})
@Table(name = "estatistica_esic_mensal", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"entidade", "exercicio", "mes"})
})
public class EstatisticaEsicMensal implements EloEntity<Long>, Serializable {
	private static final long serialVersionUID = 1L;

	// The id comes from the EloSequence generator. Because it is the only field in equals and
	// hashCode, two unsaved instances whose ids are both null compare equal.
	@Id 
	@EloSequence
	private Long id;
	@Column(nullable = false)
	@NotNull
	private Long entidade;
	@Column(nullable = false)
	@NotNull
	private Long exercicio;
	@Column(nullable = false)
	@NotNull
	private Integer mes;
	// All four counters are mapped as non-nullable columns, and the builder leaves unset fields
	// null, so every counter must be given before persisting.
	@Column(nullable = false)
	@NotNull
	private Integer pedidos;
	@Column(nullable = false)
	@NotNull
	private Integer atendidos;
	@Column(nullable = false)
	@NotNull
	private Integer cancelados;
	@Column(nullable = false)
	@NotNull
	private Integer indeferidos;

}
