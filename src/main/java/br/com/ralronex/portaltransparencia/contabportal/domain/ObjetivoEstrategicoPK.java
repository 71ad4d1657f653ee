/*
 * Embeddable composite key of entity, exercise and objective code; Lombok @Data gives field-based
 * equals and hashCode, which a key needs to match rows correctly.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;

@Data
@Embeddable
public class ObjetivoEstrategicoPK implements Serializable {
	private static final long serialVersionUID = 2511135230535124266L;
	private Long entidade;
	private Long exercicio;
	
	@Column(name = "obj_codigo")
	private Long objCodigo;
}
