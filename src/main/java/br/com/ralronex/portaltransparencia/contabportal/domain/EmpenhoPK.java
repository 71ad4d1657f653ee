/*
 * Composite primary key embedded in Empenho, made of entity, fiscal year, commitment number and
 * budget unit; JPA requires embedded keys to be Serializable.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;

@Data
@Embeddable
public class EmpenhoPK implements Serializable {

    private static final long serialVersionUID = -1070355402841446320L;

    @Column(name = "ENTIDADE")
    private Long entidade;
    @Column(name = "EXERCICIO")
    private Long exercicio;
    @Column(name = "EMPENHO")
    private Long empenho;

    /**
     * The column length caps the budget unit code at eight characters.
     */
    @Column(name = "UNIDADEORCAMENTARIA", length = 8)
    private String unidadeOrcamentaria;

    public EmpenhoPK() {
        /*
         * método construtor reservado para o framework
         */
    }

}
