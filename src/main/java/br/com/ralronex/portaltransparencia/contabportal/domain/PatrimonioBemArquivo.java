/*
 * JPA entity for rows of siscop.PAT_BEMARQUIVOS, each a file record attached to a patrimony item
 * through the composite key PatrimonioBemArquivoPK. Equality and hashing use only id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "siscop.PAT_BEMARQUIVOS")
@Data
@EqualsAndHashCode(of = "id")
@NoArgsConstructor
public class PatrimonioBemArquivo implements EloEntity<PatrimonioBemArquivoPK> {

	@EmbeddedId
	private PatrimonioBemArquivoPK id;

	@Length(max = 60)
	@Column(name = "descricao")
	private String nomeArquivo;
	
	@Length(max = 1)
	private String extensao;
	
	@Column(name = "idBem")
	private Long idArquivo;
	
	/**
	 * The converter stores the flag as a string column, and new instances start as FALSE rather
	 * than null.
	 */
	@Convert(converter = BooleanToStringConverter.class)
	private Boolean sigiloso = Boolean.FALSE;
	
	/**
	 * Static predicate suited to stream filtering: a null argument gives false, and so does a null
	 * flag, since only an exact FALSE passes.
	 */
	public static Boolean arquivosNaoSigilosos(PatrimonioBemArquivo patrimonioBemArquivo) {
		return Objects.nonNull(patrimonioBemArquivo) && Boolean.FALSE.equals(patrimonioBemArquivo.getSigiloso());
	}
	
}
