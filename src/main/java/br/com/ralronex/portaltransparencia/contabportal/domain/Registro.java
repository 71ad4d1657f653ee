/*
 * JPA entity for the siscop.REGISTRO table, keyed by the embedded RegistroPK (modulo, nome,
 * validade), with Lombok generating accessors, equals and a no-argument constructor. It exposes a
 * hash computed from the key and codigo, and copies itself into a RegistroDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.common.dto.RegistroDTO;
import br.com.ralronex.core.domain.support.EloEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

@Entity(name = "Registro")
@Table(name = "siscop.REGISTRO")
@Data
@NoArgsConstructor
public class Registro implements EloEntity<RegistroPK>{
	
	@EmbeddedId
	private RegistroPK id;
	
	@Column(name = "DATALIBERACAO")
	private LocalDate dataLiberacao;
	
	private Long entidade;
	
	@Column(name = "QTDENTIDADES")
	private Long qtdEntidades;
	
	private String codigo;
	
	private String senha;
	
	@Column(length = 400)
	private String hash;
	
	
	/**
	 * Delegates to RegistroDTO's static helper with the key's validade, modulo and nome plus
	 * codigo; the stored hash field is not read, so callers can compare the two. A null id throws
	 * NullPointerException.
	 */
	public String getCalculatedHash() {
		return RegistroDTO.getCalculatedHash(getId().getValidade(), getId().getModulo(), getId().getNome(), codigo);
	}


	/**
	 * Builds a new DTO from the key parts and each non-key field; the id must be set first.
	 */
	public RegistroDTO toRegistroDTO() {
		RegistroDTO registroDTO = new RegistroDTO();
		registroDTO.setNome(registroIdNome());
		registroDTO.setModulo(registroIdModulo()); 
		registroDTO.setValidade(registroIdValidade());
		
		registroDTO.setCodigo(this.getCodigo());
		registroDTO.setDataLiberacao(this.getDataLiberacao());
		registroDTO.setEntidade(this.getEntidade());
		registroDTO.setHash(this.getHash());
		registroDTO.setQtdEntidades(this.getQtdEntidades());
		registroDTO.setSenha(this.getSenha());
		return registroDTO;
	}
	


	private String registroIdNome() {return this.registroID().getNome();}
	private String registroIdModulo() {return this.registroID().getModulo();}
	private LocalDate registroIdValidade() {return this.registroID().getValidade();}
	/**
	 * All three key getters above go through this, so a null id fails at their first call.
	 */
	private RegistroPK registroID() {return this.getId(); }

}
