/*
 * Maps siscop.MODELODESPESA rows keyed by the modelodespesa column, with @Caption labels on every
 * field except tamanho.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Representa o tipo/modelo da despesa.
 */
@Entity
@Table(name = "siscop.MODELODESPESA")
@Data
@EqualsAndHashCode(of = "id")
public class ModeloDespesa implements EloEntity<Long> {

    @Id
    @Column(name = "modelodespesa")
    @Caption("Modelo Despesa")
    private Long id;

    /**
     * The length limits of 40 here and 50 on mascara shape generated DDL only and are not checked
     * as validation.
     */
    @Column(length = 40)
    @Caption("Descrição")
    private String descricao;

    /**
     * Read from qtde_niveis instead of a column named after the field.
     */
    @Column(name = "qtde_niveis")
    @Caption("Quantidade de Níveis")
    private Long quantidadeNiveis;
    private Long tamanho;

    @Column(length = 50)
    @Caption("Máscara")
    private String mascara;
}
