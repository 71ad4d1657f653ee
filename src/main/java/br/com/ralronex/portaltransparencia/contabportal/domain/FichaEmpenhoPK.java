/*
 * Embedded key for FichaEmpenho: an Empenho reference plus a date, so the table holds at most one
 * row per empenho and date.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.metamodel.annotation.MetaModelIgnore;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

import lombok.Data;

@Data
@Embeddable
public class FichaEmpenhoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The Empenho is reached through four columns (entidade, exercicio, empenho,
	 * unidadeOrcamentaria) that share the referenced columns' names, so those four values together
	 * form part of this key.
	 */
	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
			@JoinColumn(name = "empenho", referencedColumnName = "empenho"),
			@JoinColumn(name = "unidadeOrcamentaria", referencedColumnName = "unidadeOrcamentaria") })
	@MetaModelIgnore
	private Empenho empenho;

	private LocalDate data;

	public FichaEmpenhoPK() {
		super();
	}

}
