/*
 * JPA entity for the ELOPORTALGRUPOPUBLICACAO table naming a publication group and its display
 * flags. It carries a transient list of PublicacaoSubGrupoExercicio that goes out in JSON as list.
 * Equality and hashing use only id, and toString uses only descricao.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "descricao")
@Entity
@Table(name = "ELOPORTALGRUPOPUBLICACAO")
public class PublicacaoGrupo implements EloEntity<Long> {

    @Id
    @EloSequence(applyOnMerge = true)
    private Long id;

    @Column(length = 200)
    @JsonProperty("valor")
    private String descricao;

    /**
     * MOSTRAWEB and FILTRARPOREXERCICIO are one-character string columns, not booleans.
     */
    @Column(name = "MOSTRAWEB", length = 1)
    private String mostraWeb;

    @Column(name = "FILTRARPOREXERCICIO", length = 1)
    private String filtrarPorExercicio;

    /**
     * The subgroups are not persisted, so this list stays null after loading until code fills it.
     */
    @Transient
    @JsonProperty("list")
    private List<PublicacaoSubGrupoExercicio> subGrupo;

    /**
     * Builds a bare group holding only the id; for example, of(5L) yields id 5 with every other
     * field null. Since equality looks only at id, it equals any loaded group with id 5.
     */
    public static PublicacaoGrupo of(Long id){
        PublicacaoGrupo publicacaoGrupo = new PublicacaoGrupo();
        publicacaoGrupo.setId(id);
        return publicacaoGrupo;
    }
}
