/*
 * Maps a row of apice.ENTIDADE: name, CNPJ, address codes, state, postal code, principal flag,
 * type and phone, with Bean Validation length limits on the text columns.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.EntidadeTipoConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.enumerable.common.EntidadeTipo;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Equality and hash code use only id, and toString prints only id and nome.
 */
@Entity
@Table(name = "apice.ENTIDADE")
@ToString(of = {"id", "nome"})
@EqualsAndHashCode(of = "id")
@Getter
@Setter
public class CLEntidade implements EloEntity<Long>{

	@Id
	@Column(name = "ENTIDADE")
	@NotNull
	@EloSequence(schema = "apice")
	private Long id;

	@Column(name = "NOME")
	@Length(max = 60)
	private String nome;

	@Column(name = "CNPJ")
	@Length(max = 15)
	private String cnpj;

	// Street, district and city are stored as plain numeric codes rather than mapped relations, so
	// loading an entity loads no address rows.
	@Column(name = "LOGRADOURO")
	private Long logradouro;

	@Column(name = "BAIRRO")
	private Long bairro;

	@Column(name = "CIDADE")
	private Long cidade;

	@Column(name = "UNIDADEFEDERACAO")
	@Length(max = 2)
	private String uf;

	@Column(name = "CEP")
	@Length(max = 8)
	private String cep;

	@Column(name = "ENTIDADEPRINCIPAL")
	@Length(max = 1)
	private String entidadePrincipal;

	// EntidadeTipoConverter translates between the EntidadeTipo enum and the value stored in the
	// tipoEntidade column.
	@Column(name = "tipoEntidade")
	@Convert(converter = EntidadeTipoConverter.class)
	private EntidadeTipo tipo;

	@Column(name = "TELEFONE")
	@Length(max = 20)
	private String telefone;

	public CLEntidade() {
	}

	// Builds an instance that holds only the key and leaves every other field null.
	public CLEntidade(Long id) {
		this.id = id;
	}
}
