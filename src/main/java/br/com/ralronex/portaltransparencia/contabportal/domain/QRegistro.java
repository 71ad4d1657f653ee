/*
 * Describes the Registro entity for type-checked Querydsl queries: each public field is a path
 * that renders as the root variable plus a property name, and the composite key is reached through
 * a nested QRegistroPK. All constructors funnel into the three-argument form, which reads the path
 * inits to decide whether the key path is built up front. The id() accessor covers the case where
 * the inits left it null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QRegistro is a Querydsl query type for Registro
 */
public class QRegistro extends EntityPathBase<Registro> {

    private static final long serialVersionUID = -40977974L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias; a query that joins Registro to itself needs a second instance with
     * another variable name, since both would otherwise render as "registro".
     */
    public static final QRegistro registro = new QRegistro("registro");

    /**
     * With the default instance this renders as registro.codigo; the other property paths follow
     * the same pattern.
     */
    public final StringPath codigo = createString("codigo");

    public final DatePath<java.time.LocalDate> dataLiberacao = createDate("dataLiberacao", java.time.LocalDate.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final StringPath hash = createString("hash");

    protected QRegistroPK id;

    public final NumberPath<Long> qtdEntidades = createNumber("qtdEntidades", Long.class);

    public final StringPath senha = createString("senha");

    public QRegistro(String variable) {
        this(Registro.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRegistro(Path<? extends Registro> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRegistro(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRegistro(PathMetadata metadata, PathInits inits) {
        this(Registro.class, metadata, inits);
    }

    public QRegistro(Class<? extends Registro> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QRegistroPK(forProperty("id")) : null;
    }

    // Created on first use when not initialized by the path inits
    public QRegistroPK id() {
        if (id == null) {
            id = new QRegistroPK(forProperty("id"));
        }
        return id;
    }

}
