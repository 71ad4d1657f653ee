/*
 * Composite key of five Long columns embedded in GastosPortal, Serializable as JPA requires, with
 * Lombok equality over all five fields.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;

@Embeddable
@Data
public class GastosPortalPK implements Serializable {

    @Column(name = "ENTIDADE_BEM")
    private Long entidadeBem;

    private Long veiculo;

    private Long entidade;

    private Long exercicio;

    private Long numero;
}
