/*
 * Two-part key of a comodato record, entity number plus code, with Lombok value-based equals and
 * hashCode used when comparing keys.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class ComodatoPK implements Serializable {

    private Long entidade;
    private Long codigo;

}
