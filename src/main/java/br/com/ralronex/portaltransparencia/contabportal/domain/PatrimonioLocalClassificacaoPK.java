/*
 * Embeddable three-part key for PatrimonioLocalClassificacao: entidade, modelo and a classificacao
 * code of up to 50 characters, all required by validation. Lombok equality compares all three.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

@Embeddable
@Data
@NoArgsConstructor
public class PatrimonioLocalClassificacaoPK implements Serializable {

	private static final long serialVersionUID = 3894663335767134971L;

	@NotNull
	@JoinColumn(name = "entidade")
	private Long entidade;
	
	@NotNull
	private Long modelo;
	
	@NotNull
	@Length(max = 50)
	private String classificacao;
	
}
