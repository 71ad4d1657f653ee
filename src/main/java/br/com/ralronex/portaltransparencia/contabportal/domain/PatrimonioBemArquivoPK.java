/*
 * Embeddable composite key for PatrimonioBemArquivo, made of the owning PatrimonioBem plus the
 * sequence number codigo. Lombok equality compares both fields, so key comparison also depends on
 * PatrimonioBem's own equals.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Data
@NoArgsConstructor
public class PatrimonioBemArquivoPK implements Serializable {

	private static final long serialVersionUID = -2597399339565563192L;

	/**
	 * The four join columns reuse the parent's key columns and are read-only from this side.
	 * JsonIgnore keeps the parent object out of serialized output.
	 */
	@NotNull
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
		@JoinColumn(name = "tipo", referencedColumnName = "tipo", insertable = false, updatable = false),
		@JoinColumn(name = "bem", referencedColumnName = "bem", insertable = false, updatable = false),
		@JoinColumn(name = "chapa", referencedColumnName = "chapa", insertable = false, updatable = false) })
	@JsonIgnore
	private PatrimonioBem bem;
	
	@NotNull
	private Long codigo;
	
}
