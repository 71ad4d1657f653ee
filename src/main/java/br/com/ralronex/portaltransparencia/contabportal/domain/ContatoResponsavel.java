/*
 * Maps a row of ELOPORTALCONTATORESPONSAVEIS to a contact's nome, cargo and email, tied to
 * entidade and exercicio numbers, with Lombok-generated accessors, no-arg constructor and
 * toString.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Entity
@Table(name = "ELOPORTALCONTATORESPONSAVEIS")
@EqualsAndHashCode(of = "id")
@NoArgsConstructor
@ToString
public class ContatoResponsavel {

    /**
     * Equality and hashCode use only this field, so two unsaved instances with null ids compare
     * equal.
     */
    @Id
    @EloSequence
    @Column(name = "id")
    private Long id;

    @JoinColumn(name = "entidade")
    private Long entidade;

    @JoinColumn(name = "exercicio")
    private Long exercicio;

    private String nome;

    private String cargo;

    private String email;

}
