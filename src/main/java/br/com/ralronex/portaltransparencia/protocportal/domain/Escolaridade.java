/*
 * Maps protocolo.escolaridade as a JPA entity with an id and a description. It also offers a
 * factory that copies both values from an EscolaridadeDTO. Equality and hash use only the id,
 * while toString prints every field.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.protocolo.dto.EscolaridadeDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Education level a requester may state on an e-SIC request.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.escolaridade")
public class Escolaridade implements EloEntity<Long> {

    @Id
    @Column(name = "id")
    @Caption("Código")
    private Long id;

    /**
     * Capped at 100 characters when bean validation runs. Nothing checks this in fromOxy, so an
     * overlong DTO description only fails when validated.
     */
    @Length(max = 100)
    @Caption("Escolaridade")
    private String descricao;

    /**
     * Builds the local entity from the protocol service's DTO.
     */
    public static Escolaridade fromOxy(EscolaridadeDTO dto) {
        // Passes id then descricao to the Lombok all-args constructor, which takes fields in
        // declaration order. A null dto throws NullPointerException at the first getter.
        return new Escolaridade(dto.getId(), dto.getDescricao());
    }
}
