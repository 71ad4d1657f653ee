/*
 * JPA entity for a vehicle row in siscop.PAT_VEICULO, keyed by an embedded PatrimonioBemPK. It
 * joins to a CentroCusto by entidade and centrocusto, and to a PatrimonioBem by four columns. That
 * second association is read-only. Equality and hash code depend only on id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.JoinColumnOrFormula;
import org.hibernate.annotations.JoinColumnsOrFormulas;
import org.hibernate.annotations.JoinFormula;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * toString prints only the id and the plate and description fields, so printing a vehicle never
 * walks into centroCusto or bem.
 */
@Data
@ToString(of = {"id", "descricao", "letraPlaca", "numeroPlaca"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.PAT_VEICULO")

public class Veiculo implements EloEntity<PatrimonioBemPK> {

	@EmbeddedId
	private PatrimonioBemPK id;


	// entidade is joined through a formula, which Hibernate treats as read-only. centrocusto is a
	// plain join column, so it is the only column this association can write.
	@JoinColumnsOrFormulas(value = {
			@JoinColumnOrFormula(formula = @JoinFormula(
						referencedColumnName = "entidade",
						value = "entidade")),
			@JoinColumnOrFormula(column = @JoinColumn(name = "centrocusto",
						referencedColumnName = "centrocusto"))
			})
	@ManyToOne
	private CentroCusto centroCusto;

	@Length(max=20)
	private String chassi;

	@Length(max=254)
	private String descricao;

	@Length(max=3)
	private String letraPlaca;

	@Length(max=3)
	private String numeroPlaca;

	private Long renavan;

	@Length(max=1)
	private String baixado;

	@Column(name = "DATAAQUISICAO")
	private LocalDate dataAquisicao;

	// If no matching PatrimonioBem row exists, bem is set to null instead of raising an error,
	// although @NotNull then fails validation. @JsonIgnore keeps bem out of JSON output.
	@NotFound(action = NotFoundAction.IGNORE)
	@NotNull
	@JsonIgnore
	@ManyToOne
	@JoinColumns({
		// All four join columns are marked insertable=false and updatable=false, so setting bem
		// never writes entidade, tipo, bem or chapa.
		@JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable=false, updatable=false),
		@JoinColumn(name = "tipo", referencedColumnName = "tipo", insertable=false, updatable=false),
		@JoinColumn(name = "bem", referencedColumnName = "bem", insertable=false, updatable=false),
		@JoinColumn(name = "chapa", referencedColumnName = "chapa", insertable=false, updatable=false)
	})

	private PatrimonioBem bem;

}
