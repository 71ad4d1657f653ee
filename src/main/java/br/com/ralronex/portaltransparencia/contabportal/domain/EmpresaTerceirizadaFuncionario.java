/*
 * Maps one row of siscop.EMPRESATERCEIRIZADAFUNCIONARIO as a JPA entity: a person's order, name,
 * position, posting and timestamp, tied to the owning EmpresaTerceirizada. Lombok supplies the
 * accessors, a builder and both constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality and hash use only id, so two unsaved instances whose id is still null compare equal.
 */
@Data
@EqualsAndHashCode(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name ="siscop.EMPRESATERCEIRIZADAFUNCIONARIO")
public class EmpresaTerceirizadaFuncionario implements EloEntity<Long> {

	@Id
	@EloSequence(sequenceName = "gen_eloportalemendaparlamentar")
	private Long id;
	
	/**
	 * Loaded lazily and required in the database; the Jackson ignore keeps the Hibernate proxy's
	 * initializer property out of JSON when an unloaded proxy is serialized.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idempresaterceirizada", referencedColumnName = "id", nullable = false)
	@JsonIgnoreProperties("hibernateLazyInitializer")
	private EmpresaTerceirizada empresaTerceirizada;
	
	@Caption("Ordem")
	private Long ordem;
	
	@Caption("Nome")
	private String nome;
	
	@Caption("Cargo")
	private String cargo;
	
	@Caption("Lotaçao")
	private String lotacao;

	@Caption("Data")
	private Timestamp data;

}
