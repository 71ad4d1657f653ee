/*
 * Embeddable composite key over the ENTIDADE, EXERCICIO, PROGRAMATICA and FONTERECURSO columns;
 * @Data makes equals and hashCode compare all four fields, so two keys match only when every part
 * agrees.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Embeddable
@NoArgsConstructor
public class DespesaPK implements Serializable {

    private static final long serialVersionUID = 7894045285595489665L;

    @Column(name = "ENTIDADE")
    private Long entidade;

    @Column(name = "EXERCICIO")
    private Long exercicio;

    @Column(name = "PROGRAMATICA")
    private String programatica;

    @Column(name = "FONTERECURSO")
    private Long fonteRecurso;

}
