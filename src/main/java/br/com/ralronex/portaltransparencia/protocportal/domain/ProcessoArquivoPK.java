/*
 * Embeddable composite key for a process attachment, made of the owning Processo plus a sequence
 * number. The processo reference is read through four columns that mirror ProcessoPK's fields.
 * Because those columns are marked insertable=false and updatable=false, this mapping never writes
 * them. The reference loads lazily and is left out of JSON, which keeps serialisation from looping
 * back through Processo's arquivos list.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.metamodel.annotation.MetaModelIgnore;

import com.fasterxml.jackson.annotation.JsonIgnore;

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
import lombok.ToString;

@Embeddable
@Getter
@NoArgsConstructor
@ToString
@EqualsAndHashCode
public class ProcessoArquivoPK implements Serializable {

    private static final long serialVersionUID = 4089798969145710259L;

    @NotNull
    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumns({
        // The four column names match ProcessoPK's entidade, tipo, numero and ano, so one
        // attachment key points to exactly one process key.
        @JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
        @JoinColumn(name = "tipo", referencedColumnName = "tipo", insertable = false, updatable = false),
        @JoinColumn(name = "numero", referencedColumnName = "numero", insertable = false, updatable = false),
        @JoinColumn(name = "ano", referencedColumnName = "ano", insertable = false, updatable = false)
    })
    @MetaModelIgnore
    @JsonIgnore
    private Processo processo;

    /**
     * Numbers the files within one process; the generated equals compares processo (by its id)
     * together with sequencia.
     */
    @NotNull
    private Long sequencia;

    public Long getSequencia() {
        return sequencia;
    }

    public void setSequencia(Long sequencia) {
        this.sequencia = sequencia;
    }

    public Processo getProcesso() {
        return processo;
    }

    public void setProcesso(Processo processo) {
        this.processo = processo;
    }
       
}
