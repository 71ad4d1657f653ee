package br.com.ralronex.portaltransparencia.aiseportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Definition (natureza) of a servant class. Also filled by row mappers from the naturezas SQL,
 * whose columns are named id and descricao.
 */
@Entity
@Table(name = "aise.RHDEFINICAOCLASSE")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(exclude = {"descricao"})
@ToString
public class DefinicaoClasse implements EloEntity<Long> {

    @Id
    private Long id;

    private String descricao;
}
