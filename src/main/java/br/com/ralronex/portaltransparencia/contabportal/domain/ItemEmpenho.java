/*
 * Maps one row of siscop.ITEMEMPENHO, identified by the composite ItemEmpenhoPK that ties the item
 * to its Empenho and an order number.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Representa um item do empenho (ora, material/serviço que está sendo adquirido no empenho)
 */
@Entity
@Table(name = "siscop.ITEMEMPENHO")
@Data
@EqualsAndHashCode(of = "id")
public class ItemEmpenho implements EloEntity<ItemEmpenhoPK> {

    /**
     * Equality and hash code depend only on this key, so two unsaved items with null ids compare
     * equal.
     */
    @EmbeddedId
    private ItemEmpenhoPK id;

    @Column(name = "QUANTIDADE")
    private BigDecimal quantidade;

    @Column(name = "ESPECIFICACAO")
    private String especificacao;

    @Column(name = "VALORUNITARIO")
    private BigDecimal valorUnitario;

    /**
     * Read from its own column and not computed here from quantidade and valorUnitario.
     */
    @Column(name = "VALORTOTAL")
    private BigDecimal valorTotal;

    @Column(name = "UNIDADEITEM")
    private String unidadeItem;
}
