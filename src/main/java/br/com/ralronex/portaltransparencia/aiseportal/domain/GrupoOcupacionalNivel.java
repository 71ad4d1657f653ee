/*
 * JPA entity for the aise.RHGRUPOOCUPACIONALNIVEL table. Lombok supplies getters, setters, the
 * no-arg constructor JPA needs and an all-args constructor taking id then descricao.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Level of an occupational group. Equality uses only the composite id.
 */
@Entity
@Table(name = "aise.RHGRUPOOCUPACIONALNIVEL")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(exclude = {"descricao"})
@ToString
public class GrupoOcupacionalNivel implements EloEntity<GrupoOcupacionalNivelPk> {

    @Id
    private GrupoOcupacionalNivelPk id;

    // It is left out of equals and hashCode, so editing it does not move an instance inside a
    // HashSet or HashMap.
    private String descricao;
}
