/*
 * Persists a portal notification for an entity and exercise year, with its title, text, path,
 * optional file details, user and active flag. Lombok supplies a builder for creating instances in
 * code and the all-args constructor the builder calls. It also adds the no-args constructor JPA
 * needs to load rows, and equality rests on id alone.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@Builder
@Table(name = "ELOPORTALNOTIFICACAO")
@NoArgsConstructor
@AllArgsConstructor
public class Notificacao implements EloEntity<Long> {

	/**
	 * No generator is declared, so callers must assign the id before saving.
	 */
	@Id
	@NotNull
	@Column(name = "ID")
	private Long id;

	@NotNull
	@Column(name = "ENTIDADE")
	private Long entidade;

	@NotNull
	@Column(name = "EXERCICIO")
	private Long exercicio;

	@Length(max = 100)
	@Column(name = "TITULO")
	private String titulo;

	@Length(max = 4000)
	@Column(name = "DESCRICAO")
	private String descricao;

	@NotNull
	@Length(max = 500)
	@Column(name = "PATH")
	private String path;

	@Length(max = 100)
	@Column(name = "NOMEARQUIVO")
	private String nomeArquivo;

	@Column(name = "DATAARQUIVO")
	private LocalDate dataArquivo;

	@Column(name = "IDARQUIVO")
	private Long idArquivo;

	@NotNull
	@Length(max = 250)
	@Column(name = "USUARIO")
	private String usuario;

	@NotNull
	@Length(max = 1)
	@Column(name = "ATIVO")
	private String ativo;
}
