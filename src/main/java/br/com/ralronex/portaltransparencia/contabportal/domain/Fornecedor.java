package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.unico.client.dto.PessoaDTO;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A supplier (creditor) of the accounting system. nomeAntigo is the name it had before
 * inicioVigenciaNome, the start of the current name.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.FORNECEDOR")
public class Fornecedor implements EloEntity<Long> {

	@Id
	@Column(name = "ID")
	private Long id;

	@Column(name = "CNPJ")
	private String cnpj;

	@Column(name = "NOME")
	private String nome;

	@Column(name = "NOMEANTIGO")
	private String nomeAntigo;

	@Column(name = "INICIOVIGENCIANOME")
	private LocalDate inicioVigenciaNome;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "DDD")
	private String ddd;

	@Column(name = "TEL")
	private String tel;

	@Column(name = "TIPOPESSOA")
	private String tipoPessoa;

	/**
	 * Supplier read from the person registry: id, name, CNPJ/CPF and person type.
	 */
	public static Fornecedor fromPessoaDTO(PessoaDTO pessoa) {
		Fornecedor fornecedor = new Fornecedor();
		fornecedor.setId(pessoa.getId());
		fornecedor.setNome(pessoa.getNome());
		fornecedor.setCnpj(pessoa.getCnpjCpf());
		fornecedor.setTipoPessoa(pessoa.getTipoPessoa());
		return fornecedor;
	}

}
