package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Entity (public body) as the protocol system knows it. Equality uses only the id, so a reference
 * built with the id alone equals the loaded row.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString(of = {"id", "nome"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.entidade")
public class PROTOCEntidade implements EloEntity<Long> {

    @Id
    @Column(name = "codigo")
    @Caption("Código")
    private Long id;

    @Length(max = 100)
    @Caption("Nome")
    private String nome;

    public PROTOCEntidade(Long id) {
        this.id = id;
    }
}
