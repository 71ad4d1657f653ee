/*
 * Entity holding a file's bytes in its own table, keyed by the owning Arquivo's id. It implements
 * Hibernate's interceptable interface itself, so Hibernate can attach an interceptor that loads
 * the binary lazily and tracks writes to it. With no interceptor attached, as on a new instance,
 * the getter and setter work on the plain field.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.core.metamodel.annotation.MetaModelIgnore;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.engine.spi.PersistentAttributeInterceptable;
import org.hibernate.engine.spi.PersistentAttributeInterceptor;

@ToString(of = "id")
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "eloarquivo.arquivo_content")
@DynamicUpdate
public class ArquivoContent implements EloEntity<Long>, PersistentAttributeInterceptable {
    @Id
    @MetaModelIgnore
    @JsonIgnore
    private Long id;
    @MapsId
    @OneToOne(optional = false)
    @JoinColumn(name = "id")
    @MetaModelIgnore
    @JsonIgnore
    private Arquivo arquivo;

    /**
     * Declared lazy: the bytes are fetched only when read through an attached interceptor, not
     * when the row is loaded.
     */
    @Caption(value = "Arquivo")
    @Column(name = "arquivo")
    @Basic(fetch = FetchType.LAZY)
    private byte[] binary;

    @Transient
    private PersistentAttributeInterceptor interceptor;

    /**
     * On a managed instance, reading goes through the interceptor, which fetches the lazy bytes on
     * first access.
     */
    public byte[] getBinary() {

        if (interceptor != null)
            return (byte[]) interceptor.readObject(this, "binary", binary);
        return binary;
    }

    /**
     * Routing writes through the interceptor lets Hibernate see the change, so the dynamic update
     * includes this column.
     */
    public void setBinary(byte[] binary) {

        if (interceptor != null) {
            this.binary = (byte[]) interceptor.writeObject(this, "binary", this.binary, binary);
        } else {
            this.binary = binary;
        }

    }


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public ArquivoContent withArquivo(Arquivo arquivo) {
        this.arquivo = arquivo;
        return this;
    }

    public Arquivo getArquivo() {
        return arquivo;
    }

    /**
     * Hibernate calls these accessors to attach and read the interceptor used by getBinary and
     * setBinary.
     */
    @Override
    public PersistentAttributeInterceptor $$_hibernate_getInterceptor() {
        return interceptor;
    }

    @Override
    public void $$_hibernate_setInterceptor(PersistentAttributeInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
