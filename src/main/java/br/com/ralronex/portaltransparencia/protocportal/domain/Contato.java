/*
 * Embeddable value whose three columns live in the owning entity's table. Lombok @Data bases
 * equals and hashCode on all three fields, so contacts with the same phone, mobile and email are
 * equal.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

/**
 * Contact data of a person, stored in the person's own row.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Embeddable
public class Contato implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Capped at 40 characters when bean validation runs, while celular and email allow 60.
     */
    @Length(max = 40)
    @Column(name = "telefone")
    private String telefone;

    @Length(max = 60)
    @Column(name = "celular")
    private String celular;

    @Length(max = 60)
    @Column(name = "email")
    private String email;

}
