/*
 * JPA entity over apice.CLINTERESSADOFORNECEDOR that stores an interested supplier's identity and
 * contact data. Equality and hash use id only. toOxyCompras turns it into the purchasing client's
 * InteressadoFornecedorPortalDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.oxy.adm.compras.client.portal.InteressadoFornecedorPortalDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Supplier (person or company) that registered interest in a bidding notice through the portal.
 * tipoPessoa is "F" or "J".
 */
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString
@NoArgsConstructor
@Entity
@Table(name = "apice.CLINTERESSADOFORNECEDOR")
public class InteressadoFornecedor implements EloEntity<Long> {

	/**
	 * The primary key is read from column IDINTERESSADOFORNECEDOR, not from a column named id.
	 */
	@Id
	@Column(name = "IDINTERESSADOFORNECEDOR")
	private Long id;

	@Column(name = "NOME")
	@Length(max = 150)
	private String nome;

	@Column(name = "CPFCNPJ")
	@Length(max = 20)
	private String cpfCnpj;

	@Column(name = "EMAIL")
	@Length(max = 100)
	private String email;

	/**
	 * Length 1 admits only a single-letter code; bean validation rejects anything longer.
	 */
	@Column(name = "TIPOPESSOA")
	@Length(max = 1)
	private String tipoPessoa;

	@Column(name = "USUARIO")
	@Length(max = 50)
	private String usuario;

	/**
	 * Builds a new DTO and copies id, nome, cpfCnpj, email, tipoPessoa and usuario as they are,
	 * without trimming or checks, so null fields stay null. A field added to this entity reaches
	 * the DTO only if a line is added here.
	 */
	public InteressadoFornecedorPortalDTO toOxyCompras() {
		InteressadoFornecedorPortalDTO dto = new InteressadoFornecedorPortalDTO();
		dto.setId(this.getId());
		dto.setNome(this.getNome());
		dto.setCpfCnpj(this.getCpfCnpj());
		dto.setEmail(this.getEmail());
		dto.setTipoPessoa(this.getTipoPessoa());
		dto.setUsuario(this.getUsuario());
		return dto;
	}
}
