/*
 * Embedded key of LegislativoLei, made of the ANO and ID columns. @Data supplies equals and
 * hashCode over both, so two keys with the same year and number are equal.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Key of a law: its number and year.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Embeddable
public class LegislativoLeiPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ANO")
	private Long ano;

	@Column(name = "ID")
	private Long id;

}
