/*
 * Embeddable composite key built from entidade, modulo and parametro; Lombok @Data gives equals
 * and hashCode over all three fields.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ParametroEntidadePk implements Serializable {
	
	private static final long serialVersionUID = 2204952504425415129L;

	private Long entidade;
	private String modulo;
	private String parametro;

}
