/*
 * Maps siscop.ENTIDADE under the JPA entity name EntidadeContabil, which JPQL queries must use
 * instead of the class name. The address fields here are plain strings, not links to Bairro or
 * Cidade. The of factory builds references that carry only an id, and getPrincipal compares that
 * id with entidadePrincipal.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.converter.EntidadeTipoConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Convert;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * An entity (public body) of the accounting system.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity(name = "EntidadeContabil")
@Table(name = "siscop.ENTIDADE")
public class Entidade implements EloEntity<Long> {

	@Column(name = "BAIRRO")
	private String bairro;

	@Lob
	@Column(name = "BRASAO")
	private byte[] brasao;

	@Column(name = "CEP")
	private String cep;

	@Column(name = "CIDADE")
	private String cidade;

	@Column(name = "CNPJ")
	private String cnpj;

	@Column(name = "ENTIDADEPRINCIPAL")
	private Long entidadePrincipal;

	@Id
	@Column(name = "ID")
	private Long id;

	@Column(name = "LOGRADOURO")
	private String logradouro;

	@Column(name = "NOME")
	private String nome;

	@Column(name = "TELEFONE")
	private String telefone;

	/**
	 * Read and written through EntidadeTipoConverter, which maps between the column value and
	 * EntidadeTipo.
	 */
	@Column(name = "TIPOENTIDADE")
	@Convert(converter = EntidadeTipoConverter.class)
	private br.com.ralronex.core.enumerable.common.EntidadeTipo tipo;

	@Column(name = "UF")
	private String uf;

	@Column(name = "ENTIDADECONSOLE")
	private UUID entidadeConsole;

	/**
	 * Neither this nor habilitadoPortal is persisted, so both are null on every instance loaded
	 * from the database.
	 */
	@Transient
	private Boolean registrado;

	@Transient
	private Boolean habilitadoPortal;

	/**
	 * An entity holding only its id, as a reference for keys and joins.
	 */
	public static Entidade of(Long id) {
		// Only the id is set and every other field stays null. Because equality uses the id alone,
		// this reference equals a loaded entity with the same id.
		Entidade entidade = new Entidade();
		entidade.setId(id);
		return entidade;
	}

	/**
	 * True for the main entity: the one whose id is the entidadePrincipal it carries.
	 */
	@JsonIgnore
	public Boolean getPrincipal() {
		// Objects.equals keeps this null-safe. With id 3 and entidadePrincipal 1 the result is
		// false, with 1 and 1 it is true, and with both null it is also true.
		return Objects.equals(id, entidadePrincipal);
	}

}
