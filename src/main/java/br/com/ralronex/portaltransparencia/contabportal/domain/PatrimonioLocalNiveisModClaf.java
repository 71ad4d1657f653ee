/*
 * JPA entity for the siscop PAT_LOCALNIVEISMODCLAF table, one row per level of a model for an
 * entity, identified by the composite PatrimonioLocalNiveisModClafPK. Equality and hashing use
 * only that key.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.PAT_LOCALNIVEISMODCLAF")
public class PatrimonioLocalNiveisModClaf implements EloEntity<PatrimonioLocalNiveisModClafPK> {

    @EmbeddedId
    private PatrimonioLocalNiveisModClafPK id;

    /**
     * Bean Validation caps descricao at 50 characters and mascara at 25, while posicao and tamanho
     * have no bounds.
     */
    @Length(max = 50)
    private String descricao;
    private Long posicao;
    private Long tamanho;

    @Length(max = 25)
    private String mascara;
}
