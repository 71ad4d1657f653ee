/*
 * JPA entity mapped to the aise.RHCARGO table and keyed by the composite CargoPk.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "aise.RHCARGO")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode(exclude = {"descricao", "classificacao", "situacao"})
@ToString
public class Cargo implements EloEntity<CargoPk> {

    @Id
    private CargoPk id;

    private Long classificacao;

    private String descricao;

    private String situacao;

    // Leaves situacao null.
    public Cargo(CargoPk id,
                 Long classificacao, String descricao) {
        this.id = id;
        this.classificacao = classificacao;
        this.descricao = descricao;
    }
}
