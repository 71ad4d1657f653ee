/*
 * Composite key of an item, made of the owning Empenho and an order number; the many-to-one inside
 * the key reuses the four columns that identify an Empenho.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.metamodel.annotation.MetaModelIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

import lombok.Data;

@Embeddable
@Data
public class ItemEmpenhoPK implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each join column must name a matching column of Empenho's key, so changing that key needs
     * the same change here.
     */
    @ManyToOne
    @JoinColumns(value = {
      @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
      @JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
      @JoinColumn(name = "empenho", referencedColumnName = "empenho"),
      @JoinColumn(name = "unidadeOrcamentaria", referencedColumnName = "unidadeOrcamentaria")
    })
    @MetaModelIgnore
    private Empenho empenho;

    /**
     * Only the pair of Empenho and ordem is unique, so items of one Empenho need distinct values.
     */
    @Column(name = "ORDEM")
    private Long ordem;
}
