/*
 * Maps one row of the module table to a JPA entity with a string key of at most two characters.
 * Lombok generates the accessors, and equality and hash codes depend on that key alone, so two
 * instances with the same id compare equal whatever their other fields hold.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.MODULO")
public class Modulo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@NotNull
	@Column(name = "MODULO")
	@Length(max = 2)
	private String id;

	@Column(name = "DESCRICAO")
	@Length(max = 30)
	private String descricao;

	@Column(name = "PATH")
	@Length(max = 100)
	private String path;

	@Column(name = "BASEDADOS")
	@Length(max = 100)
	private String baseDados;

	@Column(name = "VERSAOBASE")
	@Length(max = 30)
	private String versaoBase;

	@Column(name = "VERSAOBASE_AUX")
	@Length(max = 30)
	private String versaoBaseAux;

	@Column(name = "BLOCKUPDATE")
	@Length(max = 80)
	private String blockUpdate;

	@Column(name = "BLOCKUPDATEKEY")
	@Length(max = 250)
	private String blockUpdateKey;

	@Column(name = "DIASSEMUTILIZACAO")
	private BigDecimal diasSemUtilizacao;
}
