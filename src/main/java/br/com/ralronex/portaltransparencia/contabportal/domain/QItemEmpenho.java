/*
 * Querydsl path model of ItemEmpenho for building type-checked queries. Each public field is the
 * path for one property, and the composite key is reached through id(), whose QItemEmpenhoPK leads
 * on to QEmpenho. Every constructor funnels into the three-argument one, which uses the PathInits
 * to decide whether the key path is built at once or left for id().
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QItemEmpenho is a Querydsl query type for ItemEmpenho
 */
public class QItemEmpenho extends EntityPathBase<ItemEmpenho> {

    private static final long serialVersionUID = -1040841554L;

    /**
     * DIRECT2 asks for nested paths two levels deep from a root variable, so from itemEmpenho both
     * id and id.empenho are created up front.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance, rendered in queries under the alias "itemEmpenho"; to use the entity
     * twice in one query, create a second instance with another name.
     */
    public static final QItemEmpenho itemEmpenho = new QItemEmpenho("itemEmpenho");

    public final StringPath especificacao = createString("especificacao");

    /**
     * Null when the inits did not request it, so read it through id() rather than directly.
     */
    protected QItemEmpenhoPK id;

    /**
     * BigDecimal number paths allow arithmetic and comparisons typed as BigDecimal, for example
     * valorUnitario.multiply(quantidade).
     */
    public final NumberPath<java.math.BigDecimal> quantidade = createNumber("quantidade", java.math.BigDecimal.class);

    public final StringPath unidadeItem = createString("unidadeItem");

    public final NumberPath<java.math.BigDecimal> valorTotal = createNumber("valorTotal", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> valorUnitario = createNumber("valorUnitario", java.math.BigDecimal.class);

    public QItemEmpenho(String variable) {
        this(ItemEmpenho.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QItemEmpenho(Path<? extends ItemEmpenho> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QItemEmpenho(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QItemEmpenho(PathMetadata metadata, PathInits inits) {
        this(ItemEmpenho.class, metadata, inits);
    }

    public QItemEmpenho(Class<? extends ItemEmpenho> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The key gets inits.get("id"), so the depth left in the settings carries on into
        // QItemEmpenhoPK and decides there whether empenho is built.
        this.id = inits.isInitialized("id") ? new QItemEmpenhoPK(forProperty("id"), inits.get("id")) : null;
    }

    /**
     * Returns the eager key path if there is one, otherwise builds and caches it, so repeated
     * calls return the same object.
     */
    public QItemEmpenhoPK id() {
        if (id == null) {
            id = new QItemEmpenhoPK(forProperty("id"));
        }
        return id;
    }

}
