/*
 * Embeddable composite key linking an Entidade and a PublicacaoGrupo through the entidade and
 * idGrupo join columns. Lombok generates both constructors and field-wise equality over the two
 * referenced objects.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Embeddable
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class PublicacaoGrupoEntidadePK implements Serializable {

    private static final long serialVersionUID = 4570876429842729932L;

    @ManyToOne
    @JoinColumn(name = "entidade")
    private Entidade entidade;

    /**
     * Key equality calls PublicacaoGrupo's equals, which compares only id, so keys with equal
     * Entidade values and the same group id match.
     */
    @ManyToOne
    @JoinColumn(name = "idGrupo")
    private PublicacaoGrupo grupo;
}
