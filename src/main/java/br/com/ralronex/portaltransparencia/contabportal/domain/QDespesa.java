/*
 * Querydsl query type for Despesa, whose id is the embedded key QDespesaPK rather than a plain
 * number. Every constructor ends in the last one. That constructor builds the id path only when
 * the PathInits mark "id" as initialized, and the static despesa instance uses INITS, so its id is
 * ready.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import static com.querydsl.core.types.PathMetadataFactory.*;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QDespesa is a Querydsl query type for Despesa
 */
public class QDespesa extends EntityPathBase<Despesa> {

    private static final long serialVersionUID = -1807542017L;

    /**
     * Default init depth for this type, two levels of direct properties, which is enough to create
     * the embedded id path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QDespesa despesa = new QDespesa("despesa");

    public final StringPath descricao = createString("descricao");

    public final StringPath esfera = createString("esfera");

    public final QDespesaPK id;

    public QDespesa(String variable) {
        this(Despesa.class, forVariable(variable), INITS);
    }

    public QDespesa(Path<? extends Despesa> path) {
        // PathInits.getFor derives the inits for this path from INITS, so a QDespesa reached as a
        // property of another query type still gets its id path when INITS allows it.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDespesa(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDespesa(PathMetadata metadata, PathInits inits) {
        this(Despesa.class, metadata, inits);
    }

    public QDespesa(Class<? extends Despesa> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With inits that leave "id" out, id stays null on that instance and despesa.id cannot be
        // used to build expressions.
        this.id = inits.isInitialized("id") ? new QDespesaPK(forProperty("id")) : null;
    }

}
