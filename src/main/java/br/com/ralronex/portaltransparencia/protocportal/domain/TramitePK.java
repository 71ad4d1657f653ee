/*
 * Embeddable composite key for a Tramite, made of the owning Processo plus a sequence number. The
 * processo reference is resolved through the four columns of Processo's own key (entidade, tipo,
 * numero, ano). Equality and hash cover both fields.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.metamodel.annotation.MetaModelIgnore;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * toString leaves out processo, so printing a key does not touch the lazy association.
 */
@Getter
@Setter

@NoArgsConstructor

@ToString(exclude = "processo")

@EqualsAndHashCode
@Embeddable
public class TramitePK implements Serializable {

  /**
   * All four join columns are non-insertable and non-updatable, so this mapping only reads them;
   * with lazy fetch, the Processo is loaded on first access.
   */
  @NotNull
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumns({
      @JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false,
          updatable = false),
      @JoinColumn(name = "tipo", referencedColumnName = "tipo", insertable = false, updatable = false),
      @JoinColumn(name = "numero", referencedColumnName = "numero", insertable = false, updatable = false),
      @JoinColumn(name = "ano", referencedColumnName = "ano", insertable = false, updatable = false)
  })
  @MetaModelIgnore
  private Processo processo;

  @NotNull
  private Long sequencia;

  /**
   * Factory that sets both parts: two calls of(p, 2L) give equal keys, while of(p, 3L) differs
   * from them.
   */
  public static TramitePK of(Processo processo, Long sequencia) {
    var pk = new TramitePK();
    pk.setProcesso(processo);
    pk.setSequencia(sequencia);
    return pk;
  }

}
