/*
 * JPA entity for rows of aise.PARAMETROENTIDADE, holding descricao and valor under the composite
 * key ParametroEntidadePk; Lombok generates its builder, constructors, getters and setters.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "aise.PARAMETROENTIDADE")
@Builder
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Getter
public class ParametroEntidade implements EloEntity<ParametroEntidadePk> {

    @Id
    @Setter
    @EqualsAndHashCode.Include
    private ParametroEntidadePk id;
    @Setter
    private String descricao;
    @Setter
    private String valor;

}
