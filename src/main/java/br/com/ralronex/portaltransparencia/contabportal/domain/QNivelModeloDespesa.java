/*
 * Querydsl path model of NivelModeloDespesa, with nivelLei, posicao and tamanho paths and a
 * composite key reached through id(). All constructors end in the three-argument form. That form
 * builds the QNivelModeloDespesaPK path eagerly when the PathInits mark "id" as initialised, and
 * otherwise leaves it for id().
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
 * QNivelModeloDespesa is a Querydsl query type for NivelModeloDespesa
 */
public class QNivelModeloDespesa extends EntityPathBase<NivelModeloDespesa> {

    private static final long serialVersionUID = 1589955780L;

    /**
     * DIRECT2 only matters for the key path here, since it is the one nested query type.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QNivelModeloDespesa nivelModeloDespesa = new QNivelModeloDespesa("nivelModeloDespesa");

    /**
     * Null until either the constructor or id() sets it.
     */
    protected QNivelModeloDespesaPK id;

    public final StringPath nivelLei = createString("nivelLei");

    public final NumberPath<Long> posicao = createNumber("posicao", Long.class);

    public final NumberPath<Long> tamanho = createNumber("tamanho", Long.class);

    public QNivelModeloDespesa(String variable) {
        this(NivelModeloDespesa.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses the type and metadata of an existing path, taking the inits for that metadata from
     * PathInits.getFor with INITS as the root setting.
     */
    public QNivelModeloDespesa(Path<? extends NivelModeloDespesa> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNivelModeloDespesa(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNivelModeloDespesa(PathMetadata metadata, PathInits inits) {
        this(NivelModeloDespesa.class, metadata, inits);
    }

    public QNivelModeloDespesa(Class<? extends NivelModeloDespesa> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The key type takes no PathInits, so only the property metadata is passed.
        this.id = inits.isInitialized("id") ? new QNivelModeloDespesaPK(forProperty("id")) : null;
    }

    /**
     * Returns the cached key path, or builds and stores it on first call.
     */
    public QNivelModeloDespesaPK id() {
        if (id == null) {
            id = new QNivelModeloDespesaPK(forProperty("id"));
        }
        return id;
    }

}
