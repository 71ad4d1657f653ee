/*
 * Composite primary key embedded in Registro: a two-character module column, a name and a DATE
 * validity; Lombok @Data supplies the equals and hashCode that key comparison relies on.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Embeddable
@Data
public class RegistroPK implements Serializable {
	

	private static final long serialVersionUID = 1L;

	@Column(length = 2)
	private String modulo;

	private String nome;
	
	@Column(columnDefinition = "DATE")
	private LocalDate validade;	
}
