/*
 * JPA entity for a person's address in table protocolo.enderecopessoa, keyed by the composite
 * EnderecoPessoaPK. City, neighbourhood, street and state are many-to-one links. Each is paired,
 * where present, with a free-text column or field for values not in those tables.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.enumerable.common.EnderecoTipo;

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

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * Equality and hash code use only the composite key, so editing address fields does not change how
 * an instance behaves in sets or maps.
 */
@Data
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.enderecopessoa")
public class EnderecoPessoa implements EloEntity<EnderecoPessoaPK> {

	@EmbeddedId
	private EnderecoPessoaPK id;

	@Length(max = 10)
	private String numero;

	@Length(max = 100)
	private String complemento;

	@Length(max = 10)
	private String cep;

	/**
	 * New instances start as CORRESPONDENCIA, and bean validation rejects a null type.
	 */
	@NotNull
	private EnderecoTipo tipoEndereco = EnderecoTipo.CORRESPONDENCIA;

	/**
	 * With NotFound IGNORE, a foreign key pointing at a missing row loads as null instead of
	 * raising an error; the same holds for bairro, logradouro and uf.
	 */
	@ManyToOne @JoinColumn
	@NotFound(action = NotFoundAction.IGNORE)
	private PROTOCCidade cidade;

	/**
	 * Free-text city of up to 50 characters, stored in column cidadeaux.
	 */
	@Column(name = "cidadeaux", length = 50)
	private String cidadeAux;

	@ManyToOne @JoinColumns(@JoinColumn(name = "bairro"))
	@NotFound(action = NotFoundAction.IGNORE)
	private PROTOCBairro bairro;

	@Column(name = "bairroaux", length = 50)
	private String bairroAux;

	@ManyToOne @JoinColumns(@JoinColumn(name = "logradouro"))
	@NotFound(action = NotFoundAction.IGNORE)
	private PROTOCLogradouro logradouro;

	@Length(max = 100)
	private String endereco;

	@ManyToOne @JoinColumns(@JoinColumn(name = "unidadeFederacao"))
	@NotFound(action = NotFoundAction.IGNORE)
	private UnidadeFederacao uf;

	/**
	 * Null-safe shortcut: gives the state id, or null when no state is linked or the link was
	 * ignored as not found.
	 */
	public String getUfId() {
		if (this.getUf() != null) {
			return this.getUf().getId();
		}

		return null;
	}

}
