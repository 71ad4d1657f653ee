/*
 * Embeddable composite key of entidade and cargo. Lombok builds equals and hashCode over both
 * fields, which JPA uses to compare keys, and JPA requires composite key classes to be
 * Serializable.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Embeddable
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class CargoPk implements Serializable {
    private static final long serialVersionUID = 1061440176660401280L;

    private Long entidade;
    private Long cargo;

}
