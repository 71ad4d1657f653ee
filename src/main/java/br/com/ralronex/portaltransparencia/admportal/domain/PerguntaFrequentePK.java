/*
 * Composite key for PerguntaFrequente made of the owning Entidade and a numeric id, with helpers
 * that check completeness and render it as a query string.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString
@EqualsAndHashCode(of = {"id", "entidade"})
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Embeddable
public class PerguntaFrequentePK implements Serializable {
  private static final long serialVersionUID = 5097220824079932736L;

  @NotNull
  @ManyToOne
  @JoinColumn(name = "entidade")
  private Entidade entidade;

  @Column(name = "idperguntasfrequentes")
  @EloSequence(sequenceName = "gen_perguntasfrequentes")
  private Long id;

  // Takes raw ids and builds the Entidade through Entidade.of; the Lombok all-args constructor
  // instead takes (Entidade, Long).
  public PerguntaFrequentePK(Long entidade, Long id) {
    this.id = id;
    this.entidade = Entidade.of(entidade);
  }

  // Example: id 5 with entity id 2 gives "?id=5&entidade=2"; an incomplete key gives an empty
  // string instead.
  public String getKey() {
    if(isValidKey()) {
      return String.format(
          "?id=%d&entidade=%d",
          this.id,
          this.entidade.getId()
          );
    }
    return "";
  }

  // True only when both id and entidade are set; the entity's own id is not checked.
  public Boolean isValidKey() {
    return Objects.nonNull(this.id)
        && Objects.nonNull(this.entidade);
  }

}
