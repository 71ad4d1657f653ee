/*
 * Embeddable four-part key for a patrimony item: entidade, a one-character tipo, bem and chapa,
 * all required. PatrimonioImovel uses it as its id, and PatrimonioBemArquivoPK joins on these same
 * column names.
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
public class PatrimonioBemPK implements Serializable{

	private static final long serialVersionUID = -2354223085218990427L;
	
	@NotNull
	@JoinColumn(name="entidade")
	private Long entidade;
	
	@NotNull
	@Length(max = 1)
	private String tipo;
	
	@NotNull
	private Long bem;
	
	@NotNull
	@Length(max = 60)
	private String chapa;
	
}
