/*
 * Querydsl path model of the embeddable key ItemEmpenhoPK, holding a Long ordem path and a link to
 * QEmpenho. As a BeanPath it is reached from QItemEmpenho.id(), and whether its empenho path is
 * created eagerly depends on the inits passed down from there.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QItemEmpenhoPK is a Querydsl query type for ItemEmpenhoPK
 */
public class QItemEmpenhoPK extends BeanPath<ItemEmpenhoPK> {

    private static final long serialVersionUID = 478649129L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Standalone instance with alias "itemEmpenhoPK", for use without an owning entity path.
     */
    public static final QItemEmpenhoPK itemEmpenhoPK = new QItemEmpenhoPK("itemEmpenhoPK");

    protected QEmpenho empenho;

    public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

    public QItemEmpenhoPK(String variable) {
        this(ItemEmpenhoPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QItemEmpenhoPK(Path<? extends ItemEmpenhoPK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QItemEmpenhoPK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QItemEmpenhoPK(PathMetadata metadata, PathInits inits) {
        this(ItemEmpenhoPK.class, metadata, inits);
    }

    public QItemEmpenhoPK(Class<? extends ItemEmpenhoPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QEmpenho receives inits.get("empenho"), so it gets whatever nesting depth is left; when
        // the inits don't mark "empenho", the field stays null until empenho() is called.
        this.empenho = inits.isInitialized("empenho") ? new QEmpenho(forProperty("empenho"), inits.get("empenho")) : null;
    }

    /**
     * Builds the QEmpenho path on first call when the constructor left it null, then caches it in
     * the field.
     */
    public QEmpenho empenho() {
        if (empenho == null) {
            empenho = new QEmpenho(forProperty("empenho"));
        }
        return empenho;
    }

}
