/*
 * Three-column composite key (ENTIDADE, EXERCICIO, ID) embedded in EmendasLOA; it is Serializable
 * and compares all three fields in equals and hashCode, which JPA relies on to identify rows.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@Embeddable
@NoArgsConstructor
@EqualsAndHashCode
public class EmendasLOAPK implements Serializable {

        private static final long serialVersionUID = 1L;

        @Column(name = "ENTIDADE")
        private Long entidade;

        @Column(name = "EXERCICIO")
        private Long exercicio;

        @Column(name="ID")
        private Long id;
}
