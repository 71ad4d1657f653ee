/*
 * Maps ELOPORTALORGANOGRAMA, which unlike the siscop tables has no schema prefix, so its schema
 * comes from the connection or Hibernate settings. A row is one organisation chart entry of an
 * entity, made of text fields, dates, an ordering number, a link and an attached ArquivoContab.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * An organisation chart file or link published by an entity.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "ELOPORTALORGANOGRAMA")
public class PortalOrganograma implements EloEntity<Long> {

	@Column(name = "DATAARQUIVO")
	private LocalDate dataArquivo;

	@Column(name = "DATACADASTRO")
	private LocalDate dataCadastro;

	@Column(name = "DESCRICAO")
	private String descricao;

	/**
	 * Holds the owning entity's id as a plain value, not a join, so no Entidade is loaded and the
	 * mapping declares no foreign key.
	 */
	@Column(name = "ENTIDADE")
	private Long entidade;

	/**
	 * The time of registration is kept as text next to the LocalDate in dataCadastro.
	 */
	@Column(name = "HORACADASTRO")
	private String horaCadastro;

	@Id
	@EloSequence
	@Column(name = "ID")
	private Long id;

	@Column(name = "LINK")
	private String link;

	@Column(name = "NOMEARQUIVO")
	private String nomeArquivo;

	@Column(name = "ORDEM")
	private Long ordem;

	@Column(name = "RESUMO")
	private String resumo;

	@Column(name = "USUARIO")
	private String usuario;

	@ManyToOne
	@JoinColumn(name = "ARQUIVO")
	private ArquivoContab arquivo;

}
